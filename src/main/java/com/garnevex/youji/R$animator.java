/*
 * Holds the one animator resource identifier, 2131034112, which is 0x7F050000: package 0x7F, type
 * 0x05, entry 0.
 */
package com.garnevex.youji;

public final class R$animator {
    public static final int scale_with_alpha = 2131034112;
}
