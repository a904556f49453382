/*
 * Names one explanation with its list of Rule items; ScoreRule keeps several.
 */
package com.garnevex.youji.bean;

import java.io.Serializable;
import java.util.List;

public class Explain implements Serializable {
    public String name;
    public List<Rule> rule;
}
