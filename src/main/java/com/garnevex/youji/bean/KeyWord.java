/*
 * Wraps a single name string, one keyword per instance.
 */
package com.garnevex.youji.bean;

public class KeyWord {

    public  String name;

}
