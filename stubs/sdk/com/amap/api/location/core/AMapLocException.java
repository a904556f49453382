package com.amap.api.location.core;

/**
 * Stand-in for the location and map SDK (com.amap.api), written from the app's calls: the state
 * of a fix; error code 0 is a good fix.
 */
public class AMapLocException extends Exception {
    private final int errorCode;

    public AMapLocException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
