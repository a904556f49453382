/*
 * Wraps a single list of image name strings.
 */
package com.garnevex.youji.bean;

import java.util.List;

public class ConductImages {

    public List<String> imgNames;

}
