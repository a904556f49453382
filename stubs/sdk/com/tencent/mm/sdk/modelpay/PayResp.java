package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), written from the app's calls: the answer to a
 * PayReq, handed to <package>.wxapi.WXPayEntryActivity.
 */
public class PayResp extends BaseResp {
}
