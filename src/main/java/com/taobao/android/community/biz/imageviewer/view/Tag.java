/*
 * Describes one tag as plain fields with getters and setters and defaults for its styling.
 * CommunityTagView reads the text, colours, text size, radius, border width, element height and
 * xGap when it builds the tag's view. The id, action URL and left image with its size are not read
 * by that view. The class is Serializable, so tags travel inside a serialized post.
 */
package com.taobao.android.community.biz.imageviewer.view;

import android.graphics.Color;

import java.io.Serializable;

/**
 * One tag of a post in the image viewer: its text, where it leads, and how it is drawn. Sizes are
 * pixels except the text size (sp) and the element height and gaps (dp).
 */
public class Tag implements Serializable {

    private String id;
    private String text;
    private String actionUrl;
    private String leftImageUrl;

    /**
     * Colours are ARGB ints. These defaults apply until a setter replaces them, and a pressed tag
     * switches to the selected colours.
     */
    private int backgroundColor = Color.parseColor("#33000000");
    private int selectedBackgroundColor = Color.parseColor("#66000000");
    private int tagTextColor = Color.WHITE;
    private int selectedTagTextColor = Color.WHITE;
    /**
     * The text size is in sp; CommunityTagView passes it with COMPLEX_UNIT_SP.
     */
    private float tagTextSize = 12f;
    /**
     * Radius and border width are pixels. At 0 the corners are square and no border is drawn,
     * since the stroke is set only when the width is above 0.
     */
    private float radius;
    private float tagBorderWidth;
    /**
     * The element height is in dp and becomes the fixed pixel height of the tag's view.
     */
    private int elementHeight = 24;
    /**
     * xGap is in dp and is added to the left text padding only.
     */
    private int xGap = 4;
    /**
     * The image sizes start at 0 until set.
     */
    private int leftImageWidth;
    private int leftImageHeight;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public String getLeftImageUrl() {
        return leftImageUrl;
    }

    public void setLeftImageUrl(String leftImageUrl) {
        this.leftImageUrl = leftImageUrl;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getSelectedBackgroundColor() {
        return selectedBackgroundColor;
    }

    public void setSelectedBackgroundColor(int selectedBackgroundColor) {
        this.selectedBackgroundColor = selectedBackgroundColor;
    }

    public int getTagTextColor() {
        return tagTextColor;
    }

    public void setTagTextColor(int tagTextColor) {
        this.tagTextColor = tagTextColor;
    }

    public int getSelectedTagTextColor() {
        return selectedTagTextColor;
    }

    public void setSelectedTagTextColor(int selectedTagTextColor) {
        this.selectedTagTextColor = selectedTagTextColor;
    }

    public float getTagTextSize() {
        return tagTextSize;
    }

    public void setTagTextSize(float tagTextSize) {
        this.tagTextSize = tagTextSize;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public float getTagBorderWidth() {
        return tagBorderWidth;
    }

    public void setTagBorderWidth(float tagBorderWidth) {
        this.tagBorderWidth = tagBorderWidth;
    }

    public int getElementHeight() {
        return elementHeight;
    }

    public void setElementHeight(int elementHeight) {
        this.elementHeight = elementHeight;
    }

    public int getxGap() {
        return xGap;
    }

    public void setxGap(int xGap) {
        this.xGap = xGap;
    }

    public int getLeftImageWidth() {
        return leftImageWidth;
    }

    public void setLeftImageWidth(int leftImageWidth) {
        this.leftImageWidth = leftImageWidth;
    }

    public int getLeftImageHeight() {
        return leftImageHeight;
    }

    public void setLeftImageHeight(int leftImageHeight) {
        this.leftImageHeight = leftImageHeight;
    }
}
