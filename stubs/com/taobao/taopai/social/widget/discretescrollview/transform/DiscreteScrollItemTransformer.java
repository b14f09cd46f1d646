package com.taobao.taopai.social.widget.discretescrollview.transform;

import android.view.View;

/**
 * Stand-in for the video SDK's item transformer of its snapping item strip: shapes an item by
 * its offset from the centre (0 at the centre, -1/1 one item to the left/right).
 */
public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
