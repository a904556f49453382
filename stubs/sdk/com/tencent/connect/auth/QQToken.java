package com.tencent.connect.auth;

/**
 * Stand-in for the QQ SDK (com.tencent.connect), written from the app's calls: the openid and
 * access token of the signed-in user; empty when no one is signed in.
 */
public class QQToken {
    private String openId = "";
    private String accessToken = "";

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void set(String openId, String accessToken) {
        this.openId = openId;
        this.accessToken = accessToken;
    }
}
