/*
 * Serializable bean for the content the media viewer shows: the posts, plus shared settings for
 * the comment box and the vote control. BaseImageViewerDataParser picks a post by
 * MediaViewerModel's current post index. It chooses between the two vote text colors by whether
 * that post is liked. The comment placeholder is passed to the comment input when it opens.
 * Accessors store and return references as given, with no null checks.
 */
package com.taobao.android.community.biz.imageviewer.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class MediaViewerContentModel implements Serializable {

    /**
     * Indexed by MediaViewerModel's current post index. If this list is null or the index is out
     * of range, the parser returns an empty string and getCurrentPost returns null.
     */
    private List<MediaPostModel> posts;
    private String commentPlaceholder;
    private String leftIconUrl;
    private String rightIconUrl;
    private String commentIconUrl;
    private String voteNormalIconUrl;
    private String voteSelectedIconUrl;
    /**
     * Colors are kept as strings. The parser passes them through String.valueOf, so a null color
     * reaches the template as the text null.
     */
    private String voteNormalTextColor;
    private String voteSelectedTextColor;
    private HashMap<String, Object> ext;

    public List<MediaPostModel> getPosts() {
        return posts;
    }

    public void setPosts(List<MediaPostModel> posts) {
        this.posts = posts;
    }

    public String getLeftIconUrl() {
        return leftIconUrl;
    }

    public void setLeftIconUrl(String leftIconUrl) {
        this.leftIconUrl = leftIconUrl;
    }

    public String getRightIconUrl() {
        return rightIconUrl;
    }

    public void setRightIconUrl(String rightIconUrl) {
        this.rightIconUrl = rightIconUrl;
    }

    public String getCommentPlaceholder() {
        return commentPlaceholder;
    }

    public void setCommentPlaceholder(String commentPlaceholder) {
        this.commentPlaceholder = commentPlaceholder;
    }

    public String getCommentIconUrl() {
        return commentIconUrl;
    }

    public void setCommentIconUrl(String commentIconUrl) {
        this.commentIconUrl = commentIconUrl;
    }

    public String getVoteNormalIconUrl() {
        return voteNormalIconUrl;
    }

    public void setVoteNormalIconUrl(String voteNormalIconUrl) {
        this.voteNormalIconUrl = voteNormalIconUrl;
    }

    public String getVoteSelectedIconUrl() {
        return voteSelectedIconUrl;
    }

    public void setVoteSelectedIconUrl(String voteSelectedIconUrl) {
        this.voteSelectedIconUrl = voteSelectedIconUrl;
    }

    public String getVoteNormalTextColor() {
        return voteNormalTextColor;
    }

    public void setVoteNormalTextColor(String voteNormalTextColor) {
        this.voteNormalTextColor = voteNormalTextColor;
    }

    public String getVoteSelectedTextColor() {
        return voteSelectedTextColor;
    }

    public void setVoteSelectedTextColor(String voteSelectedTextColor) {
        this.voteSelectedTextColor = voteSelectedTextColor;
    }

    public HashMap<String, Object> getExt() {
        return ext;
    }

    public void setExt(HashMap<String, Object> ext) {
        this.ext = ext;
    }
}
