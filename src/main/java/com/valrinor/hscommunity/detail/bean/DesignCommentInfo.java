package com.valrinor.hscommunity.detail.bean;

import androidx.annotation.Keep;

import com.valrinor.hscommunity.comment.Comment;

import java.io.Serializable;

/**
 * One entry of a design's comment list.
 */
@Keep
public class DesignCommentInfo implements Serializable {

    public Comment comment;
}
