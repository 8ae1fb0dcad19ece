// Stand-in for the old AMap location SDK's com.amap.api.location.core.AMapLocException (the old
// LocationManagerProxy SDK is not on Maven Central). Carries the error code of a fix: 0 means the fix is good.
package com.amap.api.location.core;

public class AMapLocException extends Exception {

    private static final long serialVersionUID = 1L;

    private final int errorCode;

    public AMapLocException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
