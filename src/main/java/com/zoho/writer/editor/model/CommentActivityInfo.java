/*
 * Holds one entry of a comment's activity log: the action code and zuId fixed at construction,
 * plus an activity id, comment id and time that stay null until their setters are called. Action
 * codes are plain ints from 1 to 12, checked only at compile time through the ACTIVITY_LOG_ACTION
 * annotation.
 */
package com.zoho.writer.editor.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CommentActivityInfo {

    /**
     * With SOURCE retention the annotation only drives lint checks and is gone at runtime, so the
     * constructor will still store any int it is given.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({REPLY_ADD, RESOLVE, REOPEN, DELETE, REPLY_DELETE, EDIT, REPLY_EDIT, LIKE, REPLY_LIKE, UNLIKE, REPLY_UNLIKE})
    public @interface ACTIVITY_LOG_ACTION {

    }

    public static final int REPLY_ADD = 1;
    public static final int RESOLVE = 2;
    public static final int REOPEN = 3;
    public static final int DELETE = 4;
    public static final int REPLY_DELETE = 5;
    public static final int EDIT = 6;
    public static final int REPLY_EDIT = 7;
    public static final int LIKE = 8;
    public static final int REPLY_LIKE = 9;
    public static final int UNLIKE = 10;
    public static final int REPLY_UNLIKE = 11;
    /**
     * UNKNOWN is not listed in the IntDef, so lint flags it if it is passed to the constructor or
     * returned from getAction.
     */
    public static final int UNKNOWN = 12;

    private int action;

    private String activityId;

    private String commentId;

    private String zuId;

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

    public @ACTIVITY_LOG_ACTION int getAction() {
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
