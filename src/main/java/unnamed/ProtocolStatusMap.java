/*
 * Maps each protocol.f constant's ordinal to a fixed case number (SUCCESS 1, NOT_POP_TYPE 2,
 * POP_TYPE 3, TID_REFRESH 4) for use in a switch; unlisted constants stay 0.
 */
package unnamed;

// Switch indices for the protocol status constants
public final class ProtocolStatusMap {
    public static final int[] $SwitchMap$com$alipay$sdk$protocol$f = new int[com.alipay.sdk.protocol.f.values().length];

    static {
        // NoSuchFieldError is ignored, so a constant missing at run time leaves its slot 0 instead
        // of failing class initialisation.
        try {
            $SwitchMap$com$alipay$sdk$protocol$f[com.alipay.sdk.protocol.f.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$alipay$sdk$protocol$f[com.alipay.sdk.protocol.f.NOT_POP_TYPE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$alipay$sdk$protocol$f[com.alipay.sdk.protocol.f.POP_TYPE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$alipay$sdk$protocol$f[com.alipay.sdk.protocol.f.TID_REFRESH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
