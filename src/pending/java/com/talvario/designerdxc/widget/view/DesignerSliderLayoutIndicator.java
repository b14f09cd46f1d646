/*
 * Shows a slider page label such as "3/5", where the current number and the "/count" part can each
 * have their own absolute text size. The label is built in a medium bold font. Setting the index
 * or the count rebuilds the text.
 */
package com.talvario.designerdxc.widget.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.talvario.designerdxc.R;
import com.talvario.utils.DimensionUtil;

public class DesignerSliderLayoutIndicator extends AppCompatTextView {

    /**
     * This is 14 dp converted to pixels once, when the class loads. It is the starting size for
     * both parts.
     */
    private static int DEFAULT_TEXT_SIZE = DimensionUtil.dip2px(14.0F);

    private int pageIndex;
    private int pageCount;
    private int pageCountTextSize = DEFAULT_TEXT_SIZE;
    private int pageIndexTextSize = DEFAULT_TEXT_SIZE;

    public DesignerSliderLayoutIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public DesignerSliderLayoutIndicator(Context context) {
        this(context, null);
    }

    public DesignerSliderLayoutIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        setTypeface(ResourcesCompat.getFont(getContext(), R.font.puhuiti_medium), Typeface.BOLD);
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        update();
    }

    /**
     * The index is zero-based. The label shows it plus one.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        update();
    }

    /**
     * The label is not rebuilt here, so a new size shows only after the next setPageIndex or
     * setPageCount call. The same holds for setPageCountTextSize.
     */
    public void setPageIndexTextSize(int pageIndexTextSize) {
        this.pageIndexTextSize = pageIndexTextSize;
    }

    public void setPageCountTextSize(int pageCountTextSize) {
        this.pageCountTextSize = pageCountTextSize;
    }

    /**
     * For index 2 and count 5 the text is "3/5". The index size covers offsets 0 to 1 ("3"), and
     * the count size covers offsets 1 to 3 ("/5").
     */
    private void update() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(String.valueOf(pageIndex + 1));
        int breakIndex = builder.length();
        builder.setSpan(new AbsoluteSizeSpan(pageIndexTextSize), 0, breakIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append("/").append(String.valueOf(pageCount));
        builder.setSpan(new AbsoluteSizeSpan(pageCountTextSize), breakIndex, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        setText(builder);
    }
}
