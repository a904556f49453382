package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), written from the app's calls: a request to
 * WeChat (IWXAPI.sendReq).
 */
public abstract class BaseReq {
    public String transaction;
}
