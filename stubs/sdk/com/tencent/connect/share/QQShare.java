package com.tencent.connect.share;

/**
 * Stand-in for the QQ SDK (com.tencent.connect), written from the app's calls: the keys and values
 * of a share Bundle for Tencent.shareToQQ.
 */
public class QQShare {
    public static final String SHARE_TO_QQ_KEY_TYPE = "req_type";
    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
    public static final String SHARE_TO_QQ_APP_NAME = "appName";
    public static final String SHARE_TO_QQ_IMAGE_URL = "imageUrl";
    public static final String SHARE_TO_QQ_IMAGE_LOCAL_URL = "imageLocalUrl";
    public static final String SHARE_TO_QQ_EXT_INT = "cflag";
    public static final int SHARE_TO_QQ_TYPE_DEFAULT = 1;
    /** SHARE_TO_QQ_EXT_INT: the share goes to Qzone. */
    public static final int SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN = 1;
}
