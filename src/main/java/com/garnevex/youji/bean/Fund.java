/*
 * Wraps one fund value kept as a String rather than a number.
 */
package com.garnevex.youji.bean;

public class Fund {

    public String fund;

}
