/*
 * Pairs an id with a name; Act keeps a list of these.
 */
package com.garnevex.youji.bean;

import java.io.Serializable;

public class ActType implements Serializable {

    public String id;
    public String name;

}
