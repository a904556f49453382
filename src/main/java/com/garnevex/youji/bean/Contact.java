/*
 * Holds one contact's id, address, name, telephone and owning user id.
 */
package com.garnevex.youji.bean;

import java.io.Serializable;

public class Contact implements Serializable {

    public String id, address, name, telephone,user_id;

}
