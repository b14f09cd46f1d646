/*
 * Refresh layout subclass that adds one helper, which ends a load-more and marks that no more data
 * exists in a single chainable call.
 */
package com.talvario.commonview;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * @brief:继承自smartLayout,添加自己需要的功能和方法
 */
public class TalvarioSmartRefreshLayout extends SmartRefreshLayout {
    /**
     * The constructors pass straight through to SmartRefreshLayout.
     */
    public TalvarioSmartRefreshLayout(Context context) {
        super(context);
    }

    public TalvarioSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TalvarioSmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 完成加载并标记没有更多数据
     *
     * @param delayed 延迟时间
     * @return 当前布局
     */
    public SmartRefreshLayout finishLoadmoreWithNoMoreData(int delayed) {
        // Finishes with the given delay first, then sets the finished flag. It returns this so
        // calls can be chained.
        finishLoadmore(delayed);
        setLoadmoreFinished(true);//false为缺省状态（显示提示Footer），true为加载结束（显示无更多数据Footer）
        return this;
    }
}
