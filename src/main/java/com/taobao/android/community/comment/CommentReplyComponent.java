/*
 * Builds the bottom comment dialog: one edit field and a send button. The draft text and hint are
 * kept in fields, so they outlive any single dialog. Each show inflates a new view and creates a
 * new Dialog from the current mText, mHint and style. The text watcher then copies each edit back
 * into mText. The send button passes mText to the OnSendListener, and closing the dialog reports
 * mText to the OnDismissListener. The send listener is held strongly, while the dismiss listener
 * and the dialog are held through weak references.
 */
package com.taobao.android.community.comment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.android.community.comment.style.CommentReplyStyle;
import com.taobao.android.community.comment.view.CommentEditText;
import com.taobao.android.community.common.Globals;
import com.taobao.android.community.common.util.ContextUtils;
import com.taobao.ihomed.R;

import java.lang.ref.WeakReference;

@Keep
public class CommentReplyComponent {
    private OnSendListener onSendListener;
    /**
     * Held weakly, so the caller must keep its own reference to the listener or dismiss callbacks
     * silently stop.
     */
    private WeakReference<OnDismissListener> onDismissListenerRef;
    private WeakReference<Context> contextWeakReference;
    /**
     * Points to the most recently created dialog only; dismiss and isShowing act on that one.
     */
    private WeakReference<Dialog> commentDialogRef;
    private CommentReplyStyle commentReplyStyle = null;
    private boolean isAutoDismiss = true;
    private String mHint;
    /**
     * Survives dialog dismissal and is cleared only by reset, so reopening the dialog restores an
     * unsent draft.
     */
    private String mText;

    public void setOnSendListener(OnSendListener listener) {
        this.onSendListener = listener;

    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.onDismissListenerRef = new WeakReference<>(listener);
    }

    public void setCommentReplyStyle(CommentReplyStyle commentReplyStyle) {
        this.commentReplyStyle = commentReplyStyle;
    }

    public void setHint(String hint) {
        this.mHint = hint;
    }

    public void setText(String text) {
        this.mText = text;
    }

    public String getText() {
        return this.mText;
    }

    public void show(@NonNull Context context) {
        try {
            if (contextWeakReference == null || contextWeakReference.get() == null || contextWeakReference.get().equals(context)) {

                contextWeakReference = new WeakReference<>(context);
            }

            // The view is built before the dialog, so it captures mText, mHint and the style as
            // they are at this moment.
            View rootView = createView();
            Dialog commentDialog = new Dialog(context, R.style.CommunityCommentDialog);
            commentDialogRef = new WeakReference<>(commentDialog);
            Window window = commentDialog.getWindow();
            // isAutoDismiss is sampled here; changing it later affects only the next dialog.
            commentDialog.setCanceledOnTouchOutside(isAutoDismiss);
            // Full width and content height. Combined with bottom gravity, this places the input
            // bar along the bottom of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            commentDialog.setContentView(rootView);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.comment_pop_animation);
            // getText returns the latest typed draft, because afterTextChanged keeps mText
            // current.
            commentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                    if (onDismissListenerRef != null && onDismissListenerRef.get() != null) {
                        onDismissListenerRef.get().onDismiss(getText());
                    }
                }
            });
            commentDialog.show();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Before any show, or once the dialog has been collected, the null dereference is caught and
     * only logged.
     */
    public void dismiss() {
        try {
            commentDialogRef.get().dismiss();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns false before the first show, because the null reference error is caught.
     */
    public boolean isShowing() {
        try {
            if (commentDialogRef.get() != null) {
                return commentDialogRef.get().isShowing();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setAutoDismiss(boolean auto) {
        isAutoDismiss = auto;
    }

    /**
     * Clears only the fields; an open dialog's edit field keeps its text until the next show.
     */
    public void reset() {
        try {
            mText = "";
            mHint = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Inflates with the application context, not the dialog context. If any step throws, the
     * partly set up view, or null if inflation itself failed, is still returned.
     */
    private View createView() {
        View rootView = null;

        try {
            LayoutInflater layoutInflater = LayoutInflater.from(Globals.getApplication());

            rootView = layoutInflater.inflate(R.layout.popwindow_comment, null);
            final CommentEditText mEditText = (CommentEditText) rootView.findViewById(R.id.et_comment_content);
            final TextView mCommentSend = (TextView) rootView.findViewById(R.id.tv_comment_send);

            // Places the cursor after the restored draft so typing continues at its end.
            mEditText.setText(mText);
            if (!TextUtils.isEmpty(mText)) {
                try {
                    mEditText.setSelection(mText.length());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            // An empty hint leaves the layout's own hint in place rather than blanking it.
            if (!TextUtils.isEmpty(mHint)) {
                mEditText.setHint(mHint);
            }

            mEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Send is enabled for any non-empty text, including whitespace only.
                    mCommentSend.setEnabled(!TextUtils.isEmpty(s));

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Keeps mText in step with the field; send and dismiss both read mText.
                    mText = s == null ? "" : s.toString();
                }
            });

            // Handles back before the input method consumes it, so one back press closes the whole
            // dialog instead of just the keyboard.
            mEditText.setOnKeyPreImeListener(new CommentEditText.OnKeyPreImeListener() {
                @Override
                public void onKeyPreIme(int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        CommentReplyComponent.this.dismiss();
                    }
                }
            });

            // Sets the initial enabled state for a prefilled draft, since the watcher only fires
            // on later edits.
            mCommentSend.setEnabled(!TextUtils.isEmpty(mEditText.getText()));
            mCommentSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (onSendListener != null) {
                        onSendListener.onSend(mText);
                    }

                }
            });


            // Applied last so style values override those from the layout.
            applyStyle(rootView, mEditText, mCommentSend);


        } catch (Throwable e) {
            e.printStackTrace();
        }

        return rootView;
    }

    /**
     * Paddings are always applied whenever a style is set. Color.parseColor throws on a malformed
     * color, and the catch then skips every style step after it.
     */
    private void applyStyle(View rootView, CommentEditText mEditText, TextView mCommentSend) {
        try {
            if (commentReplyStyle != null) {
                rootView.setPadding(ContextUtils.dipToPx(commentReplyStyle.paddingLeft), ContextUtils.dipToPx(commentReplyStyle.paddingTop), ContextUtils.dipToPx(commentReplyStyle.paddingRight), ContextUtils.dipToPx(commentReplyStyle.paddingBottom));
                mEditText.setPadding(ContextUtils.dipToPx(commentReplyStyle.inputPaddingLeft), ContextUtils.dipToPx(commentReplyStyle.inputPaddingTop), ContextUtils.dipToPx(commentReplyStyle.inputPaddingRight), ContextUtils.dipToPx(commentReplyStyle.inputPaddingBottom));
                if (!TextUtils.isEmpty(commentReplyStyle.hintTextColor)) {
                    mEditText.setHintTextColor(Color.parseColor(commentReplyStyle.hintTextColor));
                }

                // The cast requires the edit field's parent in the layout to be a LinearLayout.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mEditText.getLayoutParams();

                if (lp != null) {
                    lp.setMargins(ContextUtils.dipToPx(commentReplyStyle.inputMarginLeft), ContextUtils.dipToPx(commentReplyStyle.inputMarginTop), ContextUtils.dipToPx(commentReplyStyle.inputMarginRight), ContextUtils.dipToPx(commentReplyStyle.inputMarginBottom));
                }

                // Both colors must be present; with only one of them, the layout's button color
                // stays.
                if (!TextUtils.isEmpty(commentReplyStyle.disableButtonTextColor) && !TextUtils.isEmpty(commentReplyStyle.enabledButtonTextColor)) {
                    mCommentSend.setTextColor(getColorStateList(Color.parseColor(commentReplyStyle.enabledButtonTextColor), Color.parseColor(commentReplyStyle.disableButtonTextColor)));
                }
                if (commentReplyStyle.buttonTextSize > 0) {
                    // TextView.setTextSize(float) takes scaled pixels, so the style's size is in
                    // sp.
                    mCommentSend.setTextSize(commentReplyStyle.buttonTextSize);
                }
                if (!TextUtils.isEmpty(commentReplyStyle.inputTextColor)) {
                    mEditText.setTextColor(Color.parseColor(commentReplyStyle.inputTextColor));
                }
                mCommentSend.setPadding(ContextUtils.dipToPx(commentReplyStyle.buttonPaddingLeft), ContextUtils.dipToPx(commentReplyStyle.buttonPaddingTop), ContextUtils.dipToPx(commentReplyStyle.buttonPaddingRight), ContextUtils.dipToPx(commentReplyStyle.buttonPaddingBottom));
                if (!TextUtils.isEmpty(commentReplyStyle.inputBackgroundColor)) {
                    // setBackground exists from API 16; older versions use setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT >= 16) {
                        mEditText.setBackground(getSelectorDrawable(Color.parseColor(commentReplyStyle.inputBackgroundColor), ContextUtils.dipToPx(commentReplyStyle.inputBackgroundRadius)));
                    } else {
                        mEditText.setBackgroundDrawable(getSelectorDrawable(Color.parseColor(commentReplyStyle.inputBackgroundColor), ContextUtils.dipToPx(commentReplyStyle.inputBackgroundRadius)));
                    }
                }
                if (commentReplyStyle.inputTextSize > 0) {
                    mEditText.setTextSize(commentReplyStyle.inputTextSize);
                }

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns one plain filled rounded rectangle, with no per-state variants.
     */
    private Drawable getSelectorDrawable(int bgColor, int radius) {
        GradientDrawable gdNormal = new GradientDrawable();
        gdNormal.setColor(bgColor);
        gdNormal.setCornerRadius(radius);
        return gdNormal;
    }

    /**
     * ColorStateList uses the first entry whose states match. An enabled view gets enableColor;
     * the empty set matches every other case, so a disabled view gets disableColor.
     */
    private ColorStateList getColorStateList(int enableColor, int disableColor) {
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_enabled};
        states[1] = new int[]{};

        int[] colors = new int[]{enableColor, disableColor};

        return new ColorStateList(states, colors);
    }

    /**
     * Receives the draft text at the moment the dialog closes, whether it was sent or not.
     */
    public interface OnDismissListener {
        void onDismiss(String content);
    }

    /**
     * Receives the current draft each time send is tapped.
     */
    public interface OnSendListener {
        void onSend(String content);
    }

}
