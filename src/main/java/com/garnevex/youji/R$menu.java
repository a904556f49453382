/*
 * Holds one menu resource ID, main, as a hex compile-time constant.
 */
package com.garnevex.youji;

public final class R$menu {
    public static final int main = 0x7f0f0000;
}
