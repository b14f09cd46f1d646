/*
 * Carries one post for the image viewer as plain fields with getters and setters and no logic of
 * its own. The class is Serializable, and its Tag and MediaModel elements are Serializable too, so
 * a post, its tags and its media can be written as one object. Every field starts null, 0 or false
 * until a setter fills it.
 */
package com.taobao.android.community.biz.imageviewer.data;

import com.taobao.android.community.biz.imageviewer.view.Tag;
import com.taobao.android.community.imageviewer.data.MediaModel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * One post shown in the image viewer: its text, its media in order, its counts and whether the
 * viewer likes it.
 */
public class MediaPostModel implements Serializable {

    private String postId;
    private String postTitle;
    private String postContent;
    /**
     * Each tag keeps its own text and styling.
     */
    private List<Tag> postTags;
    private List<MediaModel> mediaList;
    private int voteNum;
    private int commentNum;
    /**
     * Counts start at 0 and like starts at false until a setter changes them.
     */
    private boolean like;
    /**
     * Free-form string pairs; the field is null unless setExt is called.
     */
    private HashMap<String, String> ext;

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    public String getPostContent() {
        return postContent;
    }

    public void setPostContent(String postContent) {
        this.postContent = postContent;
    }

    /**
     * The stored list itself is returned rather than a copy, so changes through it alter this
     * post.
     */
    public List<Tag> getPostTags() {
        return postTags;
    }

    public void setPostTags(List<Tag> postTags) {
        this.postTags = postTags;
    }

    /**
     * Like the tags, the stored media list is returned as is and may be null.
     */
    public List<MediaModel> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<MediaModel> mediaList) {
        this.mediaList = mediaList;
    }

    public int getVoteNum() {
        return voteNum;
    }

    public void setVoteNum(int voteNum) {
        this.voteNum = voteNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public HashMap<String, String> getExt() {
        return ext;
    }

    public void setExt(HashMap<String, String> ext) {
        this.ext = ext;
    }

    /**
     * The navigation title that the immersion viewer's payload gives the post.
     */
    private String naviTitle;

    public String getNaviTitle() {
        return naviTitle;
    }

    public void setNaviTitle(String naviTitle) {
        this.naviTitle = naviTitle;
    }
}
