/*
 * Holds one entry of a comment's activity log. The action code and user id are given at
 * construction; the activity id, comment id and time are filled in afterwards through setters.
 */
package com.zoho.writer.zeditor.comments.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CommentActivityInfo {
    /**
     * Action codes run from 1 to 12 with UNKNOWN last, and each constant has a distinct value, so
     * getAction can be compared against them directly.
     */
    public static final int REPLY_ADD = 1;
    public static final int RESOLVE  = 2;
    public static final int REOPEN = 3;
    public static final int DELETE  = 4;
    public static final int REPLY_DELETE  = 5;
    public static final int EDIT = 6;
    public static final int REPLY_EDIT = 7;
    public static final int LIKE  = 8;
    public static final int REPLY_LIKE  = 9;
    public static final int UNLIKE  = 10;
    public static final int REPLY_UNLIKE  = 11;
    public static final int UNKNOWN = 12;

    /**
     * SOURCE retention means this annotation only guides lint checks at compile time. At runtime
     * the constructor accepts any int, including values outside 1 to 12.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef( value = { REPLY_ADD, RESOLVE, REOPEN, DELETE, REPLY_DELETE, EDIT, REPLY_EDIT,  LIKE, REPLY_LIKE,  UNLIKE,  REPLY_UNLIKE, UNKNOWN} )
    public @interface ACTIVITY_LOG_ACTION {}

    /**
     * activityId, commentId and time stay null until their setters are called. time is kept as a
     * string and never parsed here.
     */
    private int action;
    private String zuId;
    private String activityId;
    private String commentId;
    private String time;

    public CommentActivityInfo(@ACTIVITY_LOG_ACTION int action, String zuId) {
        this.action = action;
        this.zuId = zuId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getAction() {
        return action;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getZuId() {
        return zuId;
    }

    public String getTime() {
        return time;
    }
}
