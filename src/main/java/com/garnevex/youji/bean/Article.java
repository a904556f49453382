/*
 * Describes one article and offers three factory methods that build one from a TravelNote, from an
 * Act, or from four plain values. The first two hand construction to WebJS.getArticle and then
 * copy across the fields that call does not take.
 */
package com.garnevex.youji.bean;

import com.garnevex.common.constant.URLFactory;
import com.garnevex.youji.js.WebJS;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 文章bean 类
 */
public class Article implements Serializable {
    private static final long serialVersionUID = 348080368344900842L;
    public String title, url, face, short_title, comment_type;
    public int id, show_footer = 0, open_type, face_type, is_collection = 0, is_contribute = 0;
    public ArrayList<ResourceImg> resource;
    public int type;

    //文章描述
    public String description;

    //文章浏览数
    public int browse_nr, comment_nr;

    public int agree_nr, disagree_nr;

    public String address;

    public boolean mCanShare = true;

    public String share_url;

    /**
     * Returns url mapped through URLFactory.getUrl, so the result can differ from the raw url
     * field that the factories assign.
     */
    public String getUrl() {
        return URLFactory.getUrl(url);
    }

    /**
     * tn.title is passed in two argument positions, second and sixth. The int comment_type becomes
     * a String by concatenation, so 3 becomes "3".
     */
    public static Article getArtFromTn(TravelNote tn) {
        Article art = WebJS.getArticle(tn.url, tn.title, tn.id,
                tn.show_footer, tn.comment_type + "", tn.title, tn.face, tn.browse_nr, tn.comment_nr);
        art.type = tn.type;
        art.is_collection = tn.is_collection;
        art.share_url = tn.share_url;
        art.is_contribute = tn.is_contribute;
        return art;
    }

    /**
     * Sets only url, title, face and description; every other field keeps its default, such as
     * mCanShare true and show_footer 0.
     */
    public static Article getArt(String url,String title,String face,String description){
        Article art = new Article();
        art.url = url;
        art.title = title;
        art.face = face;
        art.description = description;
        return art;
    }

    public static Article getArtFromAct(Act act){
        // Passes 0 for show_footer, and comment type plus "" turns a null type into the text
        // "null". Both values are overwritten from act right after, so the article ends with act's
        // raw values.
        Article artcile = WebJS.getArticle(act.getDetail_url(), act.getTitle(), act.getId(), 0, act.getComment_type() + "", act.description, act.getFace());
        artcile.type = act.getType();
        artcile.show_footer = act.getShow_footer();
        artcile.comment_type = act.getComment_type();
        return  artcile;
    }

}
