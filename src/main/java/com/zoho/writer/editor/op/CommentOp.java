package com.zoho.writer.editor.op;

import com.zoho.writer.editor.EditorActivity;
import com.zoho.writer.editor.async.AsyncTaskManager;
import com.zoho.writer.editor.utils.WriterObjectsHolder;

import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentOp extends Op {

    private static final String ALPHA_NUMERIC_STRING = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private String editorText;
    private String commentText;
    private String parentCommentId;

    public CommentOp(String editorText, String commentText) {
        this.editorText = editorText;
        this.commentText = commentText;
        this.parentCommentId = generateCommentId();
    }

    @Override
    public String createOp(int startIndex, int range) {
        Stack<String> ops = new Stack<>();
        ops.push("{'r':" + startIndex + "}");
        ops.push("{'as':{'start':{'type':'comment','id':'" + parentCommentId + "'}}}");
        ops.push("{'is':'\u000E'}");
        ops.push("{'as':{'end':['type','id']}}");
        ops.push("{'r':" + range + "}");
        ops.push("{'as':{'start':{'type':'comment','id':'" + parentCommentId + "'}}}");
        ops.push("{'is':'\u000F'}");
        ops.push("{'as':{'end':['type','id']}}");
        return ops.toString();
    }

    private String getAddCommentData() throws JSONException {
        JSONArray commentArray = new JSONArray();
        JSONObject commentObject = new JSONObject();
        commentObject.put("action", "addComment");
        commentObject.put("rid", WriterObjectsHolder.getInstance().getCurrentDocInfo().getResourceId());
        commentObject.put("sid", EditorActivity.sid);
        JSONObject commentData = new JSONObject();
        commentData.put("id", parentCommentId);
        commentData.put("createdAt", "" + System.currentTimeMillis());
        commentData.put("zuid", WriterObjectsHolder.getInstance().getCurrentDocInfo().getuserZuid());
        commentData.put("activityLog", "[]");
        commentData.put("text", commentText);
        commentData.put("html", commentText);
        commentData.put("doctext", editorText);
        commentData.put("children", "{}");
        commentData.put("parentId", null);
        commentData.put("isResolved", false);
        commentData.put("contentUpdatedAt", System.currentTimeMillis());
        commentObject.put("commentData", commentData);
        commentArray.put(commentObject);
        return commentArray.toString();
    }

    private String getUpdateCommentData() throws JSONException {
        JSONArray commentArray = new JSONArray();
        JSONObject commentObject = new JSONObject();
        commentObject.put("action", "updateComment");
        commentObject.put("rid", WriterObjectsHolder.getInstance().getCurrentDocInfo().getResourceId());
        commentObject.put("sid", EditorActivity.sid);
        JSONObject commentData = new JSONObject();
        commentData.put("id", parentCommentId);
        commentData.put("text", commentText);
        commentData.put("activityId", generateCommentId());
        commentObject.put("commentData", commentData);
        commentArray.put(commentObject);
        return commentArray.toString();
    }

    private String getDeleteCommentData() throws JSONException {
        JSONArray commentArray = new JSONArray();
        JSONObject commentObject = new JSONObject();
        commentObject.put("action", "deleteComment");
        commentObject.put("rid", WriterObjectsHolder.getInstance().getCurrentDocInfo().getResourceId());
        commentObject.put("sid", EditorActivity.sid);
        JSONObject commentData = new JSONObject();
        commentData.put("id", parentCommentId);
        commentObject.put("commentData", commentData);
        commentObject.put("activityId", generateCommentId());
        commentArray.put(commentObject);
        return commentArray.toString();
    }

    private String getAddReplyCommentData() throws JSONException {
        JSONArray commentArray = new JSONArray();
        JSONObject commentObject = new JSONObject();
        commentObject.put("action", "addReplyComment");
        commentObject.put("rid", WriterObjectsHolder.getInstance().getCurrentDocInfo().getResourceId());
        commentObject.put("sid", EditorActivity.sid);
        JSONObject commentData = new JSONObject();
        commentData.put("id", generateCommentId());
        commentData.put("createdAt", "" + System.currentTimeMillis());
        commentData.put("updatedAt", "" + System.currentTimeMillis());
        commentData.put("zuid", WriterObjectsHolder.getInstance().getCurrentDocInfo().getuserZuid());
        commentData.put("activityLog", "[]");
        commentData.put("text", commentText);
        commentData.put("html", commentText);
        commentData.put("doctext", null);
        commentData.put("children", "{}");
        commentData.put("parentId", parentCommentId);
        commentData.put("isResolved", false);
        commentData.put("contentUpdatedAt", System.currentTimeMillis());
        commentData.put("activityId", generateCommentId());
        commentObject.put("commentData", commentData);
        commentArray.put(commentObject);
        return commentArray.toString();
    }

    public String getUpdateReplyCommentData(String commentId) throws JSONException {
        JSONArray commentArray = new JSONArray();
        JSONObject commentObject = new JSONObject();
        commentObject.put("action", "updateReplyComment");
        commentObject.put("rid", WriterObjectsHolder.getInstance().getCurrentDocInfo().getResourceId());
        commentObject.put("sid", EditorActivity.sid);
        JSONObject commentData = new JSONObject();
        commentData.put("id", commentId);
        commentData.put("text", commentText);
        commentData.put("parentId", parentCommentId);
        commentData.put("activityId", generateCommentId());
        commentObject.put("commentData", commentData);
        commentArray.put(commentObject);
        return commentArray.toString();
    }

    public String getDeleteReplyCommentData(String commentId) throws JSONException {
        JSONArray commentArray = new JSONArray();
        JSONObject commentObject = new JSONObject();
        commentObject.put("action", "deleteReplyComment");
        commentObject.put("rid", WriterObjectsHolder.getInstance().getCurrentDocInfo().getResourceId());
        commentObject.put("sid", EditorActivity.sid);
        JSONObject commentData = new JSONObject();
        commentData.put("parentId", parentCommentId); // Id of parent comment
        commentData.put("id", commentId); // Id of the reply comment to be deleted
        commentData.put("activityId", generateCommentId());
        commentObject.put("commentData", commentData);
        commentArray.put(commentObject);
        return commentArray.toString();
    }

    public String getResolveCommentData() throws JSONException {
        JSONArray commentArray = new JSONArray();
        JSONObject commentObject = new JSONObject();
        commentObject.put("action", "resolveComment");
        commentObject.put("rid", WriterObjectsHolder.getInstance().getCurrentDocInfo().getResourceId());
        commentObject.put("sid", EditorActivity.sid);
        JSONObject commentData = new JSONObject();
        commentData.put("id", parentCommentId);
        commentData.put("activityId", generateCommentId());
        commentObject.put("commentData", commentData);
        commentArray.put(commentObject);
        return commentArray.toString();
    }

    public String getReOpenCommentData() throws JSONException {
        JSONArray commentArray = new JSONArray();
        JSONObject commentObject = new JSONObject();
        commentObject.put("action", "reopenComment");
        commentObject.put("rid", WriterObjectsHolder.getInstance().getCurrentDocInfo().getResourceId());
        commentObject.put("sid", EditorActivity.sid);
        JSONObject commentData = new JSONObject();
        commentData.put("id", parentCommentId);
        commentData.put("activityId", generateCommentId());
        commentObject.put("commentData", commentData);
        commentArray.put(commentObject);
        return commentArray.toString();
    }

    public String getLikeCommentData() throws JSONException {
        JSONArray commentArray = new JSONArray();
        JSONObject commentObject = new JSONObject();
        commentObject.put("action", "likeComment");
        commentObject.put("rid", WriterObjectsHolder.getInstance().getCurrentDocInfo().getResourceId());
        commentObject.put("sid", EditorActivity.sid);
        JSONObject commentData = new JSONObject();
        commentData.put("id", parentCommentId);
        commentData.put("activityId", generateCommentId());
        commentObject.put("commentData", commentData);
        commentArray.put(commentObject);
        return commentArray.toString();
    }

    public String getUnLikeCommentData() throws JSONException {
        JSONArray commentArray = new JSONArray();
        JSONObject commentObject = new JSONObject();
        commentObject.put("action", "unlikeComment");
        commentObject.put("rid", WriterObjectsHolder.getInstance().getCurrentDocInfo().getResourceId());
        commentObject.put("sid", EditorActivity.sid);
        JSONObject commentData = new JSONObject();
        commentData.put("id", parentCommentId);
        commentData.put("activityId", generateCommentId());
        commentObject.put("commentData", commentData);
        commentArray.put(commentObject);
        return commentArray.toString();
    }

    public String getFollowCommentData() throws JSONException {
        JSONArray commentArray = new JSONArray();
        JSONObject commentObject = new JSONObject();
        commentObject.put("action", "followComment");
        commentObject.put("rid", WriterObjectsHolder.getInstance().getCurrentDocInfo().getResourceId());
        commentObject.put("sid", EditorActivity.sid);
        JSONObject commentData = new JSONObject();
        JSONArray list = new JSONArray();
        list.put(parentCommentId);
        commentData.put("idList", list); // comments ids list
        commentData.put("activityId", generateCommentId());
        commentObject.put("commentData", commentData);
        commentArray.put(commentObject);
        return commentArray.toString();
    }

    public void sendAddComment() throws JSONException {
        String commentData = getAddCommentData();
        AsyncTaskManager.getInstance().sendCommentData(WriterObjectsHolder.getInstance().getActivity(), commentData);
    }

    public void sendUpdateComment() throws JSONException {
        String commentData = getUpdateCommentData();
        AsyncTaskManager.getInstance().sendCommentData(WriterObjectsHolder.getInstance().getActivity(), commentData);
    }

    public void sendDeleteComment() throws JSONException {
        String commentData = getDeleteCommentData();
        AsyncTaskManager.getInstance().sendCommentData(WriterObjectsHolder.getInstance().getActivity(), commentData);
    }

    public void sendReplyComment() throws JSONException {
        String commentData = getAddReplyCommentData();
        AsyncTaskManager.getInstance().sendCommentData(WriterObjectsHolder.getInstance().getActivity(), commentData);
    }

    public void sendUpdateReplyComment(String commentId) throws JSONException {
        String commentData = getUpdateReplyCommentData(commentId);
        AsyncTaskManager.getInstance().sendCommentData(WriterObjectsHolder.getInstance().getActivity(), commentData);
    }

    public void sendDeleteReplyComment(String commentId) throws JSONException {
        String commentData = getDeleteReplyCommentData(commentId);
        AsyncTaskManager.getInstance().sendCommentData(WriterObjectsHolder.getInstance().getActivity(), commentData);
    }


    public static String randomAlphaNumeric(int count) {
        StringBuilder builder = new StringBuilder();
        while (count-- != 0) {
            int character = (int) (Math.random() * ALPHA_NUMERIC_STRING.length());
            builder.append(ALPHA_NUMERIC_STRING.charAt(character));
        }
        return builder.toString();
    }

    public String generateCommentId() {
        return "zw" + randomAlphaNumeric(12).toLowerCase();
    }
}
