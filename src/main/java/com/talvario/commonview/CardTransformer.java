/*
 * Page transformer that stacks ViewPager pages like cards. Pages at or to the right of the current
 * position are shifted back onto it. Each page within range is pushed down, shrunk and faded
 * according to its distance from the current page.
 */
package com.talvario.commonview;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.taobao.homeai.foundation.utils.LtDimensionUtils;

/**
 * @brief:ViewPager卡片堆叠式的翻页动画
 */
public class CardTransformer implements ViewPager.PageTransformer {

    /**
     * Stored in pixels, converted from the dp value passed in.
     */
    private int mOffset;
    private float mMinAppha;

    public CardTransformer() {
        // By default the offset is 12dp and the alpha floor is 0.6.
        this(12, 0.6f);
    }

    public CardTransformer(int offset, float minAlpha) {
        mOffset = LtDimensionUtils.dip2px(offset);
        mMinAppha = minAlpha;

    }

    /**
     * The position is the page's offset from the current page, in page widths. Transforms apply
     * for position -1 to 2, and pages outside that range get alpha 0. Alpha example with the alpha
     * floor at 0.6: at position 0.5 it is 1 - 0.5 + 0.3 = 0.8, and at position 1 it reaches 0.6.
     */
    @Override
    public void transformPage(View page, float position) {
        //抵消position>=0的页面的横向位移，使其叠放在当前页面的位置上
        if (position >= 0) {
            page.setTranslationX(-position * page.getWidth());
        }
        //防止动画在范围外还执行
        if (position < -1 || position > 2) {

        } else {
            //纵向位移随position的绝对值按mOffset递增
            page.setTranslationY(Math.abs(position) * mOffset);
            //宽度减去两侧21dp边距与偏移量后，相对于减去21dp的宽度求缩放比例
            float w = page.getWidth() - LtDimensionUtils.dip2px(21f) * 2 - mOffset * Math.abs(position);
            // Suppose 21dp is 63px, the width is 1080 and mOffset is 36px. At position 1, w = 1080
            // - 126 - 36 = 918 and s = 918/1017 ≈ 0.90. Even at position 0, s = 954/1017, so the
            // current page is slightly shrunk too.
            float s = w / (page.getWidth() - LtDimensionUtils.dip2px(21f));
            page.setScaleX(s);
            page.setScaleY(s);
        }
        //透明度问题，
        if (position > 1 && position <= 2) {
            //向左超过一个page是保持不变了
            page.setAlpha(mMinAppha);
        } else if (position <= 1 && position >= 0) {
            //向左不超过一个的时候范围是 mMinAppha~1之间,放大系数为1-mMinAppha
            page.setAlpha(1 - position + mMinAppha * position);
        } else if (position < 0 && position >= -1) {
            //向右不超过一个的时候从mMinAppha~1变化，放大系数为1-mMinAppha
            page.setAlpha(1 + position - mMinAppha * position);
        } else {
            //超出范围的page透明度为0
            page.setAlpha(0);
        }

    }
}
