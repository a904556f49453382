package com.tencent;

import android.util.Log;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Stand-in for the QQ and WeChat SDKs (com.tencent), written from the app's calls: the test
 * identity that their sign-in answers with, read from sdk-identity.properties on the class path
 * (stubs/sdk).
 */
public final class TestIdentity {
    private static final String FILE = "sdk-identity.properties";
    private static Properties identity;

    private TestIdentity() {
    }

    /** The value of key (qq.openid, wx.code ...), "" when the file lacks it. */
    public static synchronized String get(String key) {
        if (identity == null) {
            identity = new Properties();
            try (InputStream in = TestIdentity.class.getClassLoader().getResourceAsStream(FILE)) {
                identity.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            } catch (Exception e) {
                Log.e("TestIdentity", "cannot read " + FILE, e);
            }
        }
        return identity.getProperty(key, "");
    }
}
