/*
 * Adapts a Page to the console view contract. Events go to the page's render through
 * EngineUtils.sendToRender, and the view shown is the render's view. destroy tears down the whole
 * page, not just the console.
 */
package com.alibaba.triver.inside.impl;

import android.view.View;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.console.view.IConsoleView;
import com.alibaba.ariver.engine.api.EngineUtils;
import com.alibaba.fastjson.JSONObject;

public class TriverConsoleView implements IConsoleView {

    private Page page;

    public TriverConsoleView(Page page) {
        this.page = page;
    }

    @Override
    public void a(String event, JSONObject params) {
        EngineUtils.sendToRender(page.getRender(), event , params, null);
    }

    @Override
    public void destroy() {
        page.destroy();
    }

    @Override
    public View getView() {
        return page.getRender().getView();
    }
}
