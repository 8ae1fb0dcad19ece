/*
 * Orders Map entries by key, ignoring case; the raw Comparator casts each argument, so anything
 * but a Map.Entry throws ClassCastException, and a null key throws too.
 */
package com.cyrabex.sdk.common;

import java.util.Comparator;
import java.util.Map;

final class EntryKeyComparator implements Comparator {
	@Override
	public int compare(Object o1, Object o2) {
		return compareEntries((Map.Entry<String, Object>) o1, (Map.Entry<String, Object>) o2);
	}

	public int compareEntries(Map.Entry<String, Object> entry, Map.Entry<String, Object> entry2) {
		return entry.getKey().compareToIgnoreCase(entry2.getKey());
	}
}
