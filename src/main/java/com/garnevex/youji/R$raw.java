/*
 * Holds six raw resource IDs as hex constants, consecutive from 0x7f060000 through 0x7f060005, one
 * per name.
 */
package com.garnevex.youji;

public final class R$raw {
    public static final int beep = 0x7f060000;
    public static final int m1 = 0x7f060001;
    public static final int m2 = 0x7f060002;
    public static final int m3 = 0x7f060003;
    public static final int m4 = 0x7f060004;
    public static final int splash_video = 0x7f060005;
}
