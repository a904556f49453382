/*
 * Describes one goods item with id, type, face, name and integer score.
 */
package com.garnevex.youji.bean;

public class Goods{
    public String id;
    public String type;
    public String face;
    public String name;
    public int score;

}
