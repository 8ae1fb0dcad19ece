package com.dorratro.request.base;

/**
 * The name the screen callbacks implement; it is a ResultCallback, so they can be handed to
 * ApiRequest.execute.
 */
public interface RequestCallback<T> extends ResultCallback<T> {
}
