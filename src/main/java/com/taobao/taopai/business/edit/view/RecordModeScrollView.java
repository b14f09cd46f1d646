/*
 * Horizontal mode picker that centers the chosen label instead of letting the user scroll freely.
 * initView wraps a new RadioGroup in the scroll view, and loadMode fills it with one padded
 * TextView per feature string, using the index as the view id. loadMode also records, per index,
 * the scroll offset that brings that label to the first label's centered spot. A click, or a call
 * to setMode, recolors the labels and smooth-scrolls to that offset. A click also notifies the
 * listener. With exactly two modes on first install, a tip is floated above the second label until
 * that label is chosen or five seconds pass.
 */
package com.taobao.taopai.business.edit.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.util.ScreenUtils;
import com.taobao.taopai.utils.TPViewUtil;

public class RecordModeScrollView extends HorizontalScrollView {
    /**
     * Scroll x that centers item i: the distance from item 0's center to item i's center. Example:
     * widths 100, 80 and 120 give 0, 50+40=90 and 90+40+60=190.
     */
    int[] itemSumLength;
    int[] itemScrollSumLength;
    /**
     * Index of the highlighted item. It starts at 0, matching the default selection in loadMode.
     */
    int mCheckedId;
    /**
     * Width of the previous item while loadMode walks the list, used for half of each
     * center-to-center step.
     */
    int mLastviewWidth;
    private Context mContext;
    private RecodeModeScrollListener listener;
    private RadioGroup mRadioGroup;
    /**
     * 未选中字体颜色
     */
    private int mColorUnSelected;
    /**
     * 选中字体颜色
     */
    private int mColorSelected;
    /**
     * item间距
     */
    private static final int ITEM_PADDING = 30;
    private TextView viewTips;

    /**
     * 设置自定义监听器，接收用户的模式切换的点击事件
     *
     * @param listener
     */
    public void setRecordModeListener(RecodeModeScrollListener listener) {
        this.listener = listener;
    }

    public RecordModeScrollView(Context context) {
        super(context);
        this.mContext = context;
    }

    public RecordModeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public RecordModeScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;

    }

    /**
     * Colors are read before loadMode because loadMode's setViewChecked(0) applies them.
     */
    public void initView(String[] feature) {
        mColorSelected = getResources().getColor(R.color.taopai_white);
        mColorUnSelected = getResources().getColor(R.color.taopai_white_2percent);
        this.setHorizontalScrollBarEnabled(false);
        mRadioGroup = new RadioGroup(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        this.addView(mRadioGroup, layoutParams);
        loadMode(feature);
        mRadioGroup.setOrientation(LinearLayout.HORIZONTAL);
    }

    private void loadMode(String[] features) {

        // Items are built only into an empty group, so a repeated call on the same group adds
        // nothing.
        if (mRadioGroup.getChildCount() == 0) {
            mLastviewWidth = 0;
            // ITEM_PADDING is in dp; each label gets half of it on the left and half on the right.
            int ITEM_PADDING_LEFT_RIGHT = TPViewUtil.dip2px(getContext(), ITEM_PADDING);
            int size = features.length;
            itemSumLength = new int[size];
            itemScrollSumLength = new int[size];
            for (int i = 0; i < size; i++) {
                TextView feature = new TextView(getContext());
                feature.setText(features[i]);
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, TPViewUtil.dip2px(getContext(), 30));
                if (i == 0) {
                    // The first label's left margin places it about at the screen center, so
                    // scroll offset 0 shows item 0 centered. The last label's right margin leaves
                    // room to scroll the last item to the center.
                    layoutParams.leftMargin = TPViewUtil.getScreenWidth(mContext) / 2 - TPViewUtil.getTextViewWidth(feature) / 2 - ITEM_PADDING_LEFT_RIGHT / 2;
                } else if (i == size - 1) {
                    layoutParams.rightMargin = TPViewUtil.getScreenWidth(mContext) / 2 - TPViewUtil.getTextViewWidth(feature) / 2;
                }
                layoutParams.gravity = Gravity.CENTER;
                feature.setPadding(ITEM_PADDING_LEFT_RIGHT / 2, 0, ITEM_PADDING_LEFT_RIGHT / 2, 0);
                // The id doubles as the array index used by the click handler, setMode and
                // setViewChecked.
                feature.setId(i);
                mRadioGroup.addView(feature, layoutParams);
                int textViewWidth = TPViewUtil.getTextViewWidth(feature);
                if (i == 0) {
                    itemSumLength[i] = 0;
                } else {
                    itemSumLength[i] = itemSumLength[i - 1] + (textViewWidth / 2) + (mLastviewWidth / 2);
                }
                if (i == 0) {
                    itemScrollSumLength[i] = textViewWidth / 2;
                } else {
                    itemScrollSumLength[i] = itemScrollSumLength[i - 1] + textViewWidth;
                }
                mLastviewWidth = textViewWidth;
                feature.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int checkedId = v.getId();
                        setViewChecked(v.getId());
                        mCheckedId = checkedId;
                        // The first-run tip points at item 1, so choosing that item dismisses it.
                        if (mCheckedId == 1) {
                            hideFirstTips();
                        }
                        int x = itemSumLength[mCheckedId];
                        smoothScrollTo(x, 0);
                        // Unlike setMode, a click notifies the listener even when the item is
                        // already selected.
                        if (RecordModeScrollView.this.listener != null) {
                            RecordModeScrollView.this.listener.itemCentered(mCheckedId);
                        }
                    }
                });
            }
            //默认的选中第一个
            setViewChecked(0);

            //首次需要加提示
            if (size == 2 && ScreenUtils.firstInstall(getContext())) {
                // 直接添加在activity内部
                final ViewGroup decorView = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
                viewTips = new TextView(getContext());
                final int width = TPViewUtil.dip2px(getContext(), 69);
                final int height = TPViewUtil.dip2px(getContext(), 22);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
                viewTips.setLayoutParams(params);
                decorView.addView(viewTips);
                viewTips.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.tp_qna_tips));
                viewTips.setText(getContext().getResources().getString(R.string.tp_qan_first_tips));
                viewTips.setTextColor(Color.parseColor("#FFFFFF"));
                viewTips.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                viewTips.setGravity(Gravity.CENTER_HORIZONTAL);

                // The tip is positioned by hand on every layout pass: centered over item 1 and 2
                // px above its top. Example: item at window x 300 and width 100 gives center 350,
                // so left = 350 minus half the tip width.
                final View base = mRadioGroup.getChildAt(1);
                base.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener stays registered after the tip is removed, so this check
                        // turns later passes into no-ops.
                        if (viewTips != null) {
                            int[] pos = new int[2];
                            base.getLocationInWindow(pos);
                            int centerWindowX = pos[0] + base.getWidth() / 2;
                            int left = centerWindowX - width / 2;
                            int top = pos[1] - height - 2;
                            viewTips.layout(left, top, left + width, top + height);
                        }
                    }
                });
                // Removes the tip after 5000 ms if a click on item 1 has not already done so.
                viewTips.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // hide the tips
                        hideFirstTips();
                    }
                }, 5000);
            }
        }
    }
    /**
     * 设置Mode
     */
    public void setMode(int index) {
        // Repeating the current index does nothing. Unlike a click, this path never notifies the
        // listener. The index must lie within the built items or the array read fails.
        if (index != mCheckedId) {
            setViewChecked(index);
            mCheckedId = index;
            int x = itemSumLength[mCheckedId];
            smoothScrollTo(x, 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false disables drag scrolling, so the position changes only through
        // smoothScrollTo. Labels still get their own clicks.
        return false;
    }

    public interface RecodeModeScrollListener {
        void itemCentered(int index);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

    }
    /**
     * Removes the tip from its parent and clears the field, so a later call, or the delayed hide,
     * does nothing.
     */
    private void hideFirstTips() {
        // hide the tips
        if (viewTips != null && viewTips.getParent() != null) {
            ((ViewGroup) viewTips.getParent()).removeView(viewTips);
            viewTips = null;
        }
    }

    /**
     * The children are plain TextViews, not radio buttons, so selection exists only as text color.
     * An index outside the range leaves every label unselected.
     */
    private void setViewChecked(int checkedIndex) {
            for (int i = 0; i < mRadioGroup.getChildCount(); i++) {
                if (i == checkedIndex) {
                    ((TextView) mRadioGroup.getChildAt(i)).setTextColor(mColorSelected);
                } else {
                    ((TextView) mRadioGroup.getChildAt(i)).setTextColor(mColorUnSelected);
                }
            }
    }
}
