package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK (com.tencent.tauth), written from the app's calls: the answer of a
 * sign-in, profile or share request; onComplete gets a JSONObject.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
