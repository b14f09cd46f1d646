/*
 * Renders a page counter such as 3/5 as spanned text, giving the page number and the "/total" part
 * separate absolute pixel sizes. setPageIndex and setPageCount store their value and rebuild the
 * text at once. The two size setters only store theirs, so a new size shows after the next index
 * or count change.
 */
package com.talvario.dxcext.widget.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.talvario.utils.DimensionUtil;

public class DesignerSliderLayoutIndicator extends AppCompatTextView {

    /**
     * Converted to pixels once, when the class is initialized, and used as the starting size for
     * both parts.
     */
    private static final int DEFAULT_TEXT_SIZE = DimensionUtil.dpToPx(14);
    private int pageCount;
    private int pageIndex;
    private int pageCountTextSize = DEFAULT_TEXT_SIZE;
    private int pageIndexTextSize = DEFAULT_TEXT_SIZE;

    public DesignerSliderLayoutIndicator(Context context) {
        this(context, null);
    }

    public DesignerSliderLayoutIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DesignerSliderLayoutIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {


    }

    /**
     * With pageIndex 2 and pageCount 5 the text is "3/5": the span over [0,1) uses
     * pageIndexTextSize and the span over [1,3) uses pageCountTextSize. The index is zero-based,
     * hence the +1.
     */
    private void update() {

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(String.valueOf((pageIndex + 1)));

        int lengthOfIndex = stringBuilder.length();
        stringBuilder.setSpan(new AbsoluteSizeSpan(pageIndexTextSize), 0, lengthOfIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        stringBuilder.append("/").append(String.valueOf(pageCount));
        stringBuilder.setSpan(new AbsoluteSizeSpan(pageCountTextSize), lengthOfIndex, stringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        setText(stringBuilder);
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        update();
    }

    public void setPageCountTextSize(int pageCountTextSize) {
        this.pageCountTextSize = pageCountTextSize;

    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        update();
    }

    public void setPageIndexTextSize(int pageIndexTextSize) {
        this.pageIndexTextSize = pageIndexTextSize;
    }
}
