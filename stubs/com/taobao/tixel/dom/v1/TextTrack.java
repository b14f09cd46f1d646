package com.taobao.tixel.dom.v1;

/** Stand-in for the video document model's TextTrack: a text label over the video, with its look, its place (fractions of the frame) and its time (milliseconds). */
public class TextTrack {
    private String text;
    private float fontSize;
    private int textColor;
    private int typeface;
    private float left;
    private float top;
    private float right;
    private float bottom;
    private int startTime;
    private int endTime;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public float getFontSize() {
        return fontSize;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTypeface() {
        return typeface;
    }

    public void setTypeface(int typeface) {
        this.typeface = typeface;
    }

    public float getLeftValue() {
        return left;
    }

    public void setLeftValue(float left) {
        this.left = left;
    }

    public float getTopValue() {
        return top;
    }

    public void setTopValue(float top) {
        this.top = top;
    }

    public float getRightValue() {
        return right;
    }

    public void setRightValue(float right) {
        this.right = right;
    }

    public float getBottomValue() {
        return bottom;
    }

    public void setBottomValue(float bottom) {
        this.bottom = bottom;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }
}
