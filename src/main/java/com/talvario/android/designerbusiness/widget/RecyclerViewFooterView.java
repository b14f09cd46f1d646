/*
 * Footer row for a list: it inflates a footer layout and adds it at full width with content
 * height; setHomeShow can add bottom spacing.
 */
package com.talvario.android.designerbusiness.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.taobao.ihomed.R;
import com.talvario.utils.DimensionUtil;

public class RecyclerViewFooterView extends RelativeLayout {
    Context context;

    public RecyclerViewFooterView(Context context) {
        this(context,null);
    }

    public RecyclerViewFooterView(Context context, AttributeSet attrs) {
        this(context, attrs,0);

    }

    public RecyclerViewFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    View view;

    public void initView() {

        // Inflated without a parent, so addView below supplies the RelativeLayout params that
        // setHomeShow later casts.
        view = LayoutInflater.from(context).inflate(R.layout.layout_footer_view, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(view, layoutParams);
    }

    public void setHomeShow(boolean show) {
        // Only true adds a 90dp bottom margin, and false leaves any earlier margin in place. The
        // params are changed in place and take effect at the next layout pass.
        if (show){
            LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
            layoutParams.bottomMargin = DimensionUtil.dpToPx(90.0F);
        }
    }
}
