/*
 * Receives the circle the user picks from CirclePopupWindow's list.
 */
package com.taobao.taopai.business.module.upload.circle;

import com.taobao.taopai.business.request.circle.Circle;

public interface ICircleCallBack {
    void onItemClick(Circle circle);
}
