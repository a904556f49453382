/*
 * Declares no fields, so an instance carries no data of its own.
 */
package com.garnevex.youji.bean;

public class CheckCodeResult {
}
