/*
 * Builds a dialog from one inflated base layout holding a title bar, a divider and a content
 * container, with a button area appended below them. Builder gathers the title, a message or
 * custom view, the button texts and the cancel behaviour, and create() builds a new dialog and
 * passes each of these to the dialog's own setters. The inherited setContentView and setTitle
 * throw, so content and title go through setDialogContentView and setDialogTitle. Every button tap
 * reaches a single DialogInterface.OnClickListener, with the button's index as the which value.
 */
package com.taobao.android.publisher.publish.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.ihomed.R;

/**
 * Dialog with a title bar, a content area and up to three buttons,
 * built through {@link Builder}.
 */
public class TMDialog extends Dialog {
    
    /**
     * Set true only after super.show() runs in show(), and reset in dismiss().
     */
    protected boolean isShow = false;
    private LayoutInflater mInflater;
    private Resources mResources;
    private Context mContext;
    private LinearLayout mBaseView;
    private ImageView mTitleIcon;
    private TextView mTitleText;
    private View divider;
    private LinearLayout mContentContainer;
    private LinearLayout mTitle;
    /**
     * The current button area, kept so that a later setDialogButtons can remove it before adding
     * its replacement.
     */
    private LinearLayout mButtonArea = null;
    private Button mTitleBtn;

    /**
     * Colour codes for setDialogButtons; addBtn handles every value the same way and picks the
     * layout from button count and index alone.
     */
    public static final int DEFAULT_BUTTON = 0;

    public static final int WHITE_BUTTON = 1;

    public static final int RED_BUTTON = 2;

    private Object mTag = null;

    public static final int GRI_BUTTON = 3;

    /**
     * Button ids equal their index, because addBtn sets each id to index + DEFAULT_BUTTON (0), so
     * these are the which values the listener receives.
     */
    public static final int BUTTON0_ID = 0;

    public static final int BUTTON1_ID = 1;

    public static final int BUTTON2_ID = 2;

    private OnClickListener mButtonsListener = null;
    
    /**
     * Used by setSingleDismissButton: any click on that button closes the dialog.
     */
    private DialogInterface.OnClickListener dismissListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };

    protected TMDialog(Context context) {
        super(context, R.style.custom_dialog);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mResources = context.getResources();

        // Inflated without a parent; it becomes the window content through super.setContentView,
        // because this class's own setContentView overrides throw.
        mBaseView = (LinearLayout) mInflater.inflate(R.layout.tm_dialog_base, null);
        mTitleIcon = (ImageView) mBaseView.findViewById(R.id.tmDialog_titleIcon);
        mTitleText = (TextView) mBaseView.findViewById(R.id.tmDialog_titleText);
        mTitleBtn = (Button)mBaseView.findViewById(R.id.tmDialog_titleBtn);
        mTitle = (LinearLayout) mBaseView.findViewById(R.id.tmDialog_titleBar);
        divider = mBaseView.findViewById(R.id.tmDialog_divider);

        mContentContainer = (LinearLayout) mBaseView.findViewById(R.id.tmDialog_contentView);

        super.setContentView(mBaseView);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        isShow = false;
        
    }

    @Override
    public void show() {
        CharSequence csq = mTitleText.getText();
        // A null or empty title hides both the title bar and the divider; show() never makes them
        // visible again.
        if (csq == null || csq.length() == 0) {

            mTitle.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        // Records the base view's edges at every show() call, before the window is shown;
        // onTouchEvent tests touches against this rectangle.
        baseViewBounds.set(mBaseView.getLeft(), mBaseView.getTop(), mBaseView.getRight(), mBaseView.getBottom());
        // Shows only for an Activity that is not finishing; with any other context, such as an
        // application context, show() does nothing and isShow stays false.
        if (mContext != null && mContext instanceof Activity && !((Activity)mContext).isFinishing()) {
            super.show();
            isShow = true;
        }
    }

    private Rect baseViewBounds = new Rect();
    
    private boolean disabled = false;
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled is true, a touch outside the recorded bounds dismisses the dialog; the
        // event is still passed to super in every case.
        if(disabled) {
            float x = event.getX();
            float y = event.getY();
            // The comparisons are strict, so a touch exactly on an edge counts as inside.
            if (x < baseViewBounds.left || x > baseViewBounds.right || y < baseViewBounds.top || y > baseViewBounds.bottom)
                dismiss();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setContentView(View view) {
        // Blocked so that content goes into the content container through setDialogContentView.
        throw new UnsupportedOperationException("this method is not support");
    }

    @Override
    public void setContentView(int layoutResID) {
        throw new UnsupportedOperationException("this method is not support");
    }

    @Override
    public void setTitle(int resId) {
        throw new UnsupportedOperationException("this method is not support");
    }

    @Override
    public void setTitle(CharSequence title) {
        throw new UnsupportedOperationException("this method is not support");
    }

    public void setDialogTitle(CharSequence charseq) {
        // A null title is ignored and the current text stays; an empty one clears the text, and
        // show() then hides the title bar.
        if (charseq == null) {
            return;
        }
        mTitleText.setText(charseq);
    }

    public void setDialogTitleBtn(CharSequence charseq, View.OnClickListener l)
    {
        // A null or empty text hides the button and returns without changing its click listener.
        if(charseq == null || charseq.length() == 0){
            mTitleBtn.setVisibility(View.GONE);
            return;
        }
        mTitleBtn.setVisibility(View.VISIBLE);
        mTitleBtn.setText(charseq);
        mTitleBtn.setOnClickListener(l);
    }
    
    public void setDialogContentView(View view, LinearLayout.LayoutParams params) {
        // A null view leaves the current content in place.
        if (view == null) {
            return;
        }

        mContentContainer.removeAllViews();

        // With params, the view itself fills the container (the given params are not applied to
        // it), and params are instead applied to the base view as it is set again as the window
        // content. Without params, the view takes the container's default layout params.
        if (params != null) {
            LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            mContentContainer.addView(view, viewParams);
            super.setContentView(mBaseView, params);
        } else {
            mContentContainer.addView(view);
        }
    }

    /**
     * Adds one button whose click dismisses the dialog; with no colour array, the colour defaults
     * to 0.
     */
    public void setSingleDismissButton(CharSequence buttonText) {
        this.setDialogButtons(new CharSequence[] {
            buttonText
        }, null, dismissListener);
    }

    public void setDialogButtons(CharSequence[] mButtonsText, int[] mButtonsColor, OnClickListener listener) {
        // A null or empty array returns early, keeping the existing buttons and listener.
        if (mButtonsText == null) {
            return;
        }
        int mLength = mButtonsText.length;
        // Only the first three texts are used. For example, texts {A, B, C, D} with colours {2}
        // give three buttons with colours 2, 0 and 0.
        if (mLength > 3) {
            mLength = 3;
        }
        if (mLength <= 0) {
            return;
        }

        LinearLayout buttonArea = (LinearLayout) mInflater.inflate(R.layout.tm_dialog_button_area, null);
        // One listener shared by all buttons, replaced on every call that gets past the checks
        // above.
        mButtonsListener = listener;

        for (int i = 0; i < mLength; i++) {
            int mColor = 0;
            if (mButtonsColor != null && mButtonsColor.length > i) {
                mColor = mButtonsColor[i];
            }
            addBtn(mButtonsText[i], mColor, i, mLength, buttonArea);
        }

        // Removing the old area makes repeated calls replace the buttons instead of stacking them.
        if (mButtonArea != null) {
            mBaseView.removeView(mButtonArea);
        }
        mButtonArea = buttonArea;

        mBaseView.addView(buttonArea);
    }

    private void addBtn(CharSequence sequence, int color, int index, int mLength, LinearLayout buttonArea) {
        View rootView = null;
        Button btn = null;
        // Every colour takes the same branch. A single button gets the recommend layout; with two
        // or three, index 0 gets the unrecommend layout and the rest get recommend.
        switch (color) {
            case DEFAULT_BUTTON:
            case WHITE_BUTTON:
            case RED_BUTTON:
            case GRI_BUTTON:
            default:
                if (mLength == 1) {
                    // Inflating with buttonArea as root attaches the button and returns buttonArea
                    // itself. The lookup finds the new button only because earlier buttons have
                    // already been given new ids below, so only the newest one still has btnId.
                    rootView = mInflater.inflate(R.layout.tm_dialog_button_recommend, buttonArea);
                    btn = (Button) rootView.findViewById(R.id.btnId);
                } else {
                    if (index == 0) {
                        rootView = mInflater.inflate(R.layout.tm_dialog_button_unrecommend, buttonArea);
                        btn = (Button) rootView.findViewById(R.id.btnId);
                    } else {
                        rootView = mInflater.inflate(R.layout.tm_dialog_button_recommend, buttonArea);
                        btn = (Button) rootView.findViewById(R.id.btnId);
                    }
                }
                break;
        }

        btn.setId(index + DEFAULT_BUTTON);
        btn.setText(sequence);
        btn.setOnClickListener(handleBtnClickListener);

        // With three buttons, each gets weight 1 and no padding so they share the row equally. The
        // cast holds because the button's parent, buttonArea, is a LinearLayout.
        if (mLength == 3) {
            LinearLayout.LayoutParams layouts = (android.widget.LinearLayout.LayoutParams) btn.getLayoutParams();
            layouts.weight = 1.0f;
            btn.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Passes the dialog and the clicked button's index to the shared listener. With no listener, a
     * click does nothing and the dialog stays open.
     */
    private View.OnClickListener handleBtnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (mButtonsListener != null) {
                mButtonsListener.onClick(TMDialog.this, v.getId());
            }
        }
    };

    /**
     * Holds settings until create(). Each create() call builds a fresh dialog and keeps it in the
     * dialog field.
     */
    public static class Builder {
        private LayoutInflater mInflater;
        private Resources mResources;
        private Context mContext = null;

        private CharSequence title = null;

        private OnDismissListener onDismissListener = null;

        private CharSequence message = null;

        private CharSequence titleBtnText = null;
        
        private View.OnClickListener titleBtnListener = null;

        private View contentView = null;

        private LinearLayout.LayoutParams params = null;

        private CharSequence[] buttonsText = null;

        private int[] buttonsColor = null;

        private OnClickListener btnsListener = null;

        private boolean cancellable = true;
        
        private boolean singleLine = true;

        private boolean singleDismissButton = false;
        
        /**
         * By default, message text is centred both horizontally and vertically.
         */
        private int mMsgTextViewGravity = Gravity.CENTER_HORIZONTAL
                | Gravity.CENTER_VERTICAL;

        TMDialog dialog = null;

        public Builder(Context context) {
            this.mContext = context;
            mInflater = LayoutInflater.from(context);
            mResources = context.getResources();
        }

        /**
         * 支持string和Spanned
         */
        public Builder setMessage(CharSequence charseq) {
            // Clears any custom content view; in create() a message also takes precedence over
            // contentView.
            this.contentView = null;
            this.message = charseq;
            return this;
        }

        public Builder setDialogButtons(CharSequence[] btnsText, OnClickListener listener) {
            this.singleDismissButton = false;
            buttonsText = btnsText;
            this.btnsListener = listener;
            return this;
        }

        /**
         * Resolves each resource id to its string right away; a null array fails on length.
         */
        public Builder setDialogButtons(int[] btnsTextResIds, OnClickListener listener) {
            int len = btnsTextResIds.length;
            String[] btnsText = new String[len];
            for (int i = 0; i < len; i++) {
                btnsText[i] = mResources.getString(btnsTextResIds[i]);
            }
            return setDialogButtons(btnsText, listener);
        }

        public TMDialog create() {
            dialog = new TMDialog(mContext);
            dialog.setDialogTitle(title);
            dialog.setDialogTitleBtn(titleBtnText, titleBtnListener);
            // When not cancellable, the key listener below also consumes BACK and SEARCH presses.
            dialog.setCancelable(cancellable);

            if(!singleLine)
                ((TextView) dialog.mTitleText).setSingleLine(false);

            if (!cancellable) {
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        switch (keyCode) {

                            case KeyEvent.KEYCODE_SEARCH:
                            case KeyEvent.KEYCODE_BACK:
                                return true;
                            default:
                                break;
                        }
                        return false;
                    }
                });
            }

            if (singleDismissButton) {
                // This path reads buttonsText[0], so it needs a non-empty array.
                dialog.setSingleDismissButton(buttonsText[0]);
            } else {
                // A null buttonsText leaves the dialog without any button area.
                dialog.setDialogButtons(buttonsText, buttonsColor, btnsListener);
            }

            if (message != null) {
                TextView messageView = (TextView) this.mInflater.inflate(R.layout.tm_dialog_message, null);
                if (messageView != null) {
                    messageView.setText(message);
                    messageView.setGravity(mMsgTextViewGravity);
                    messageView.setAutoLinkMask(1);
                    try {
                        // LinkMovementMethod makes links in the message respond to taps.
                        messageView.setMovementMethod(android.text.method.LinkMovementMethod
                                .getInstance());
                    } catch (NullPointerException e) {
                        // If this fails, the message still shows, only without link handling.
                        e.printStackTrace();
                    }
                }
                // Null params add the message with the container's default params and leave the
                // base view's params as they are.
                dialog.setDialogContentView(messageView, null);
            } else {
                dialog.setDialogContentView(contentView, params);
            }

            if (onDismissListener != null) {
                dialog.setOnDismissListener(onDismissListener);
            }
            return dialog;
        }
    }

}
