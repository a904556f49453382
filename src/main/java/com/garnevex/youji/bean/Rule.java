/*
 * Holds one rule's text and image list; Explain keeps several.
 */
package com.garnevex.youji.bean;

import java.io.Serializable;
import java.util.List;

public class Rule implements Serializable {
    public String text;
    public List<String> images;
}
