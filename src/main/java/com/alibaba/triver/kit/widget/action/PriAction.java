/*
 * Gives action subclasses one helper that labels a page as "index", "reflux" or "subpage". It
 * returns an empty string when the page is null or FrameType.a returns false for the app's l()
 * value. A non-null backHomeAction chooses "reflux" over "subpage".
 */
package com.alibaba.triver.kit.widget.action;

import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.model.FrameType;
import com.alibaba.triver.kit.api.widget.Action;
import com.alibaba.triver.kit.api.widget.action.IHomeAction;

public abstract class PriAction extends Action {

    protected String getPageType(Page page, IHomeAction backHomeAction) {
        if (page != null && FrameType.a(page.getApp().l())) {
            if (page.b()) {
                return "index";
            } else {
                return backHomeAction != null ? "reflux" : "subpage";
            }
        } else {
            return "";
        }
    }
}
