/*
 * Names one music track by string name and integer id.
 */
package com.garnevex.youji.bean;

import java.io.Serializable;

public class Music implements Serializable {

    private static final long serialVersionUID = 3654054231465131626L;

    public String name;
	
	public int musicId;

}
