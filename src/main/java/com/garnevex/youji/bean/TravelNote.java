/*
 * Holds one travel note with its author, counters, integer flags, media, links and short comments.
 * Article.getArtFromTn copies its URL, title, id, face, counts and several flags into an Article.
 */
package com.garnevex.youji.bean;

import com.garnevex.common.local.bean.User;

import java.io.Serializable;
import java.util.List;

public class TravelNote implements Serializable {

    public String face, title, format_ctime;
    public long ctime, start_time;
    public User user;
    public List<CommentsEntity> comments;
    public int browse_nr, comment_nr, image_count, type, id, open_type,show_footer,video_play_type,comment_type,is_on_list, is_collection, is_contribute,agree_nr, is_agree;
    public int sub_type;
    public String share_url;
    public String url;
    public String video;
    /**
     * Kept as a String while agree_nr is an int, so code comparing the two must convert one of
     * them.
     */
    public String disagree_nr;

    /**
     * An inner, non-static class, so each comment entry keeps a reference to an enclosing
     * TravelNote.
     */
    public class CommentsEntity implements Serializable{

        public String content;
        public String user_id;
        public String target_id, user_logo;

    }

}
