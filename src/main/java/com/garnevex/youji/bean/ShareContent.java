/*
 * Declares no fields, so an instance carries no data, only its type.
 */
package com.garnevex.youji.bean;

import java.io.Serializable;

public class ShareContent implements Serializable {
}
