/*
 * Holds a record with ids, creation times, a title, int status and double money.
 */
package com.garnevex.youji.bean;

import java.io.Serializable;

public class Hongbao implements Serializable {

    public String id, user_id, ctime,format_ctime,title;
    public int status;
    public double money;
    
}
