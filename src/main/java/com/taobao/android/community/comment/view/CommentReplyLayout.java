/*
 * A FrameLayout that fills itself with the layout_comment_reply layout when it is built, from code
 * or from XML.
 */
package com.taobao.android.community.comment.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.taobao.ihomed.R;

public class CommentReplyLayout extends FrameLayout {
    public CommentReplyLayout(@NonNull Context context) {
        this(context, null);
    }

    public CommentReplyLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentReplyLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The child layout is inflated whichever constructor created the view, with or without
        // attrs.
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as root with attachToRoot false lets the XML root's layout params be built
        // for this parent, and addView then attaches the view with them.
        View view = inflater.inflate(R.layout.layout_comment_reply, this, false);
        addView(view);
    }
}
