/*
 * Checks that a CommentReplyLayout built in code from only a context holds one child group. The
 * first child of that group must be a text view showing the default comment-input string resource.
 */
package com.taobao.android.community.comment.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taobao.ihomed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommentReplyLayoutTest {

    @Test
    public void aReplyLayoutMadeInCodeShowsTheReplyInput() {
        Context context = RuntimeEnvironment.getApplication();

        // Uses the one-argument constructor, with no XML attributes.
        CommentReplyLayout layout = new CommentReplyLayout(context);

        assertEquals(1, layout.getChildCount());
        TextView hint = (TextView) ((ViewGroup) layout.getChildAt(0)).getChildAt(0);
        assertEquals(context.getString(R.string.comment_input_default), hint.getText().toString());
    }
}
