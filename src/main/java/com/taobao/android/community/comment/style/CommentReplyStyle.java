/*
 * Holds default style values for the comment reply component as public mutable fields. They cover
 * outer padding, input margins and padding, button text colours, sizes and padding, hint and input
 * text, input background and corner radius, and cursor colour; colours are hex strings.
 */
package com.taobao.android.community.comment.style;

import java.io.Serializable;

public class CommentReplyStyle implements Serializable {
    /**
     * 整个评论组件的 padding 默认：paddingLeft:4 paddingRright:0 paddingTop:0 paddingBottom:0
     */
    public int paddingLeft = 4;
    public int paddingRight = 0;
    public int paddingTop = 0;
    public int paddingBottom = 0;

    //默认的 inputMarginTop 和 inputMarginRight 为 18， 其他的 margin 为 0
    public int inputMarginTop = 18;
    public int inputMarginBottom = 0;
    public int inputMarginLeft = 0;
    public int inputMarginRight = 18;

    /**
     * These input paddings have no initialiser and default to 0, and cursorColor defaults to null.
     */
    public int inputPaddingTop;
    public int inputPaddingBottom;
    public int inputPaddingLeft;
    public int inputPaddingRight;

    public String disableButtonTextColor = "#9C9C9C";
    public String enabledButtonTextColor = "#14BAFF";

    public int buttonTextSize = 14;

    /**
     * buttonPadding 默认值 leftRight:20 top:20 bottom:29
     */
    public int buttonPaddingLeft = 20;
    public int buttonPaddingTop = 20;
    public int buttonPaddingRight = 20;
    public int buttonPaddingBottom = 29;

    public String hintTextColor = "#9C9C9C";

    public String inputTextColor = "#222222";
    public int inputTextSize = 14;
    public String inputBackgroundColor = "#F8F8F8";
    public int inputBackgroundRadius = 30;

    /**
     * 评论光标颜色
     */
    public String cursorColor;

}
