package com.garnevex.youji;

public final class R {
}
