package com.garnevex.youji.views;

/**
 * 只是 unnamed/LegacyScrollEngine 与 unnamed/OverScrollEngine（ScrollEngine2）的所有者类型；
 * 没有谁创建这两个引擎，也不用它的成员。
 */
public class shareQzone {
}
