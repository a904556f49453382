package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK (com.tencent.tauth), written from the app's calls: a failed request.
 */
public class UiError {
    public final int errorCode;
    public final String errorMessage;

    public UiError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
