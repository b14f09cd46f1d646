/*
 * Shows a text block cut to a set number of lines, with a tap target pinned at the bottom right
 * that opens the full text. setText on the outer view goes to the inner ExpandTextView, which
 * records the full text in mOriginalText. While collapsed, it waits for a pre-draw pass (and a
 * layout pass if needed) to count lines before choosing between the full text and a shortened
 * copy. The shortened copy leaves room at the end for the action view, which becomes visible only
 * then. A click on either child expands the view once, restores mOriginalText and notifies the
 * listener.
 */
package com.taobao.android.cmykit.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.taobao.homeai.foundation.utils.LtDimensionUtils;

/**
 * 可收缩TextView
 */

public class ExpandLayout extends FrameLayout implements View.OnClickListener {
    /**
     * 字符串显示的行数
     */

    private int initLineCount = 2;
    /**
     * 提示语文字
     */

    private String expandText = "展开";
    /**
     * Shown on the action view after expanding; it is empty by default, so the action view then
     * shows no text.
     */
    private String foldText = "";
    /**
     * 提示语文字颜色
     */

    private int actionColor = Color.parseColor("#0D94A3");
    /**
     * 展示的文本文字颜色
     */

    private int contentColor = Color.parseColor("#3C3C3C");
    /**
     * actionView 字体大小
     */

    private int actionSize = 12;
    /**
     * 展示内容的TextView
     */

    private ExpandTextView mContentView;
    /**
     * 展示Action的TextView
     */

    private TextView mActionView;
    /**
     * 直接展开
     */

    private boolean isExpanded = false;
    /**
     * Full, untruncated text last passed to the content view; the click handler and the truncation
     * code both read it, since the displayed text may be a shortened copy.
     */
    private CharSequence mOriginalText;
    private onTipClickListener mTipClickListener;

    public ExpandLayout(@NonNull Context context) {
        this(context, null);
    }

    public ExpandLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContentView = new ExpandTextView(context);
        mContentView.setLineSpacing(0, 1.2f);
        mContentView.setTextColor(contentColor);
        mContentView.setIncludeFontPadding(false);
        mContentView.setPadding(0, 0, 0, 0);
        mContentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mContentView);

        mActionView = new TextView(context);
        mActionView.setText(expandText);
        mActionView.setTextSize(actionSize);
        mActionView.setTextColor(actionColor);
        mActionView.setOnClickListener(this);
        // Clicks on the content text also go to onClick, so tapping the text expands it just like
        // tapping the action.
        mContentView.setOnClickListener(this);
        // Hidden until translateText finds more lines than the limit; INVISIBLE rather than GONE
        // keeps it measured, so its width is known when room is reserved for it.
        mActionView.setVisibility(INVISIBLE);

        mActionView.setGravity(Gravity.CENTER);
        mActionView.setIncludeFontPadding(false);
        mActionView.setPadding(0, 0, 0, 0);

        // The action view is one content line tall, taken once here from the content paint's
        // ascent-to-descent span, so with bottom-right gravity it sits over the last visible line.
        Paint.FontMetrics fontMetrics = mContentView.getPaint().getFontMetrics();
        float lineHeight = fontMetrics.descent - fontMetrics.ascent;
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, (int) lineHeight);
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        addView(mActionView, params);
    }


    /**
     * Only stores the limit; it affects text set afterwards, so call it before setText.
     */
    public void setShowMaxLine(int showMaxLine) {
        this.initLineCount = showMaxLine;
    }

    public void setExpandText(String expandText) {
        // The four leading spaces become part of the displayed label; the default label has none.
        this.expandText = "    " + expandText;
    }

    private void updateActionViewText() {
        if (!isExpanded) {
            mActionView.setText(expandText);
        } else {
            mActionView.setText(foldText);
        }
        // While collapsed, one extra line is allowed so the layout can still report more lines
        // than initLineCount, which is the test translateText uses to decide on truncation.
        mContentView.setMaxLines(isExpanded ? Integer.MAX_VALUE : initLineCount + 1);
        mContentView.setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setFoldText(String foldText) {
        this.foldText = foldText;
    }

    public void setLineSpacing(float spaceMultiplier) {
        mContentView.setLineSpacing(0, spaceMultiplier);
        mActionView.setLineSpacing(0, spaceMultiplier);
    }

    public void setTipColor(int tipColor) {
        this.mActionView.setTextColor(tipColor);
    }

    public void setActionSize(int sp) {
        this.mActionView.setTextSize(sp);
    }

    public void setExpand(boolean expand) {
        this.isExpanded = expand;
        // Changes the label and line limit only; the current text is not re-formatted until
        // setText is called again.
        updateActionViewText();
    }

    public void setText(String content) {
        mContentView.setText(content);
    }


    public void setOnTipClickListener(onTipClickListener onTipClickListener) {
        this.mTipClickListener = onTipClickListener;
    }

    public void setTextColor(@ColorInt int color) {
        mContentView.setTextColor(color);
    }

    @Override
    public void onClick(View view) {
        // Only a collapsed view reacts; once expanded, clicks are ignored and clicking never folds
        // it back.
        if (!isExpanded) {
            isExpanded = !isExpanded;
            updateActionViewText();
            // Re-setting the saved text routes through ExpandTextView.setText, which now takes the
            // expanded branch and shows it in full without waiting for a draw.
            mContentView.setText(mOriginalText);
            if (mTipClickListener != null) {
                mTipClickListener.onTipClick(isExpanded);
            }
        }
    }


    /**
     * Content view whose setText keeps the full text and, while collapsed, defers shortening until
     * its width and line count are known.
     */
    class ExpandTextView extends AppCompatTextView {
        public ExpandTextView(Context context) {
            super(context);
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        public void setText(final CharSequence text, final BufferType type) {
            // Stored before any branch, so later truncation and expansion start from the full
            // text, not from a shortened copy.
            mOriginalText = text;
            // Empty text, or a limit of zero or less, is shown unchanged.
            if (TextUtils.isEmpty(mOriginalText) || initLineCount <= 0) {
                super.setText(text, type);
            } else {
                if (isExpanded) {
                    super.setText(text, type);
                } else {
                    // 需要再预渲染,否者第一次调用的时候，读取到的行数为0，可能计算有误
                    getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                        @Override
                        public boolean onPreDraw() {
                            // Removed first so the listener runs once per setText; returning false
                            // cancels this frame so the full text is not drawn before it is
                            // shortened.
                            getViewTreeObserver().removeOnPreDrawListener(this);
                            formatText(type);
                            return false;
                        }
                    });
                }
            }
        }

        private void formatText(final BufferType bufferType) {
            try {
                Layout layout = getLayout();
                // A missing layout, or one still holding an earlier shortened text, would give the
                // wrong line count, so the full text is laid out again first.
                if (layout == null || !layout.getText().equals(mOriginalText)) {
                    super.setText(mOriginalText, bufferType);
                    layout = getLayout();
                }

                if (layout == null) {
                    // With no layout yet, for example before the view has a width, measuring waits
                    // for the next global layout and removes its listener after one run.
                    getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            } else {
                                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }
                            translateText(getLayout(), bufferType);
                        }
                    });
                } else {
                    translateText(layout, bufferType);
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }

        private void translateText(Layout layout, BufferType bufferType) {
            try {
                CharSequence newText = null;
                // No layout, or no more lines than the limit, takes the else branch: full text
                // with the action hidden.
                if (layout != null && layout.getLineCount() > initLineCount) {
                    // Text with line breaks also gets a hard line limit with an end ellipsis on
                    // the view itself, on top of the width-based shortening below.
                    if (((String) mOriginalText).contains("\n")) {
                        setMaxLines(initLineCount);
                        setEllipsize(TextUtils.TruncateAt.END);
                    }
                    int tipWidth = mActionView.getMeasuredWidth();
                    // Reserves at least 40dp for the action even when its measured width is
                    // smaller.
                    tipWidth = Math.max(LtDimensionUtils.dip2px(40), tipWidth);
                    // The cast applies to the text size before doubling: a 13.5px size becomes 13,
                    // giving 26px of slack.
                    int extraTextLen = (int) getPaint().getTextSize() * 2;
                    float contentWith;
                    if (((String) mOriginalText).contains("\n")) {
                        String[] lineText = ((String) mOriginalText).split("\n");
                        float firstLineWidth = getPaint().measureText(lineText[0]);
                        // With line breaks, the budget is the first line's width plus one view
                        // width per further allowed line, minus the reserved space.
                        contentWith = firstLineWidth + getMeasuredWidth() * (initLineCount - 1) - tipWidth - extraTextLen - getPaddingLeft() - getPaddingRight();
                        newText = TextUtils.ellipsize(mOriginalText, getPaint(), contentWith, TextUtils.TruncateAt.END);
                    } else {
                        // Example: a 300px wide view, limit 2, tipWidth 120, extraTextLen 26 and
                        // no padding gives 600 - 120 - 26 = 454px of text, so the ellipsized copy
                        // ends before the action view on the last line.
                        contentWith = getMeasuredWidth() * initLineCount - tipWidth - extraTextLen - getPaddingLeft() - getPaddingRight();
                        newText = TextUtils.ellipsize(mOriginalText, getPaint(), contentWith, TextUtils.TruncateAt.END);
                    }

                    // The content view now shows the shortened copy, while mOriginalText keeps the
                    // full one for a later expand.
                    super.setText(newText, bufferType);
                    mActionView.setVisibility(View.VISIBLE);
                } else {
                    mActionView.setVisibility(View.INVISIBLE);
                    super.setText(mOriginalText, bufferType);
                }
            } catch (Throwable t) {
                ThrowableExtension.printStackTrace(t);
            }
        }

    }

    /**
     * Receives the new expanded state after a click; onClick only ever calls it with true.
     */
    public interface onTipClickListener {

        void onTipClick(boolean expand);
    }
}
