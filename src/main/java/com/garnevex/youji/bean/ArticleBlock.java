/*
 * Groups a titled list of articles with a more value and a template number.
 */
package com.garnevex.youji.bean;

import java.util.List;

public class ArticleBlock {
    public String title, more;
    public List<Article> articles;
    public int template;

}
