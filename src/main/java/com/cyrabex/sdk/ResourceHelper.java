package com.cyrabex.sdk;

import android.content.Context;

/**
 * Looks up the SDK's resources by type and name in the host application's package, so the SDK
 * code needs no R class of its own. Returns 0 when no such resource exists.
 */
public class ResourceHelper {

	public static int getResourceId(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
