/*
 * A compound label with a title, an amount text and an optional info icon, inflated from a layout
 * with a fixed background drawable. The title and the initial icon visibility come from XML
 * attributes; the amount is set only through setLabelAmountText. Icon visibility goes through
 * toggleInfoIcon, which both the attribute and setStatisticsInfoClickListener drive. Clicks on the
 * icon are forwarded to the listener when one is set.
 */
package com.talvario.designermywork.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvario.designermywork.R;
import com.taobao.phenix.request.SchemeInfo;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public class StatisticsLabelView extends RelativeLayout {

    private TextView mTitleView;
    private TextView mAmountView;
    private TUrlImageView mInfoIconView;
    private String mAmount;
    private CharSequence mTitle;
    private boolean mShowInfo;
    private StatisticsInfoClickListener statisticsInfoClickListener;

    public StatisticsLabelView(Context context) {
        this(context, null);
    }

    public StatisticsLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatisticsLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView must run first, because initAttr writes through the views it looks up.
        initView(context);
        initAttr(context, attrs);
    }

    private void initAttr(Context context, AttributeSet attrs) {
        // attrs is null when the one-argument constructor is used. The defaults then give a null
        // title and a hidden icon.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StatisticsLabelView);
        setLabelTitle(ta.getString(R.styleable.StatisticsLabelView_slv_title));
        toggleInfoIcon(ta.getBoolean(R.styleable.StatisticsLabelView_slv_show_info, false));
        ta.recycle();
    }

    private void initView(Context context) {
        View root = View.inflate(context, R.layout.layout_statistics_label, this);
        setBackgroundResource(R.drawable.bg_statistics_label);
        mTitleView = root.findViewById(R.id.tv_label_title);
        mAmountView = root.findViewById(R.id.tv_label_amount);
        mInfoIconView = root.findViewById(R.id.iv_info);
        mInfoIconView.setImageUrl(SchemeInfo.p(R.drawable.ic_label_hint));
        // The listener is read at click time, so a later setStatisticsInfoClickListener takes
        // effect without reattaching anything.
        mInfoIconView.setOnClickListener(v -> {
            if (statisticsInfoClickListener != null) {
                statisticsInfoClickListener.onClick(v);
            }
        });
    }

    private void toggleInfoIcon(boolean visible) {
        mShowInfo = visible;
        mInfoIconView.setVisibility(mShowInfo ? VISIBLE : GONE);
    }

    public void setLabelAmountText(String amountText) {
        mAmount = amountText;
        mAmountView.setText(amountText);
    }

    public void setLabelTitle(CharSequence title) {
        mTitle = title;
        mTitleView.setText(title);
    }

    /**
     * Setting a listener shows the icon and passing null hides it. This overrides whatever
     * slv_show_info set.
     */
    public void setStatisticsInfoClickListener(StatisticsInfoClickListener statisticsInfoClickListener) {
        this.statisticsInfoClickListener = statisticsInfoClickListener;
        toggleInfoIcon(statisticsInfoClickListener != null);
    }

    public interface StatisticsInfoClickListener {
        void onClick(View view);
    }
}
