/*
 * Loads pages through TacMtopRequestHelper, keyed by the ms code, and drives LiquidUI with the
 * results. Each response is parsed as an object with a "page" object and a "data" array. The first
 * request sends no parameters. Each later request sends the previous "page" object back as its
 * parameters, and only while that object reports hasNextPage. Every callback checks getUi() for
 * null first. A failed request shows the full error view on the first page and the load-more error
 * on later pages.
 */
package com.taobao.android.cmykit.liquid.activity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.cmykit.mtop.TacMtopRequestHelper;
import com.taobao.liquid.baseui.BasePresenter;
import com.taobao.liquid.baseui.IBaseUI;

import java.util.HashMap;

public class LiquidPresenter extends BasePresenter<LiquidPresenter.LiquidUI> {

    private String mTacMsCode;
    /**
     * Null until a response arrives. It is both the paging state checked by requestNextPage and
     * the parameter set for the next request.
     */
    private JSONObject mLastPageParams;

    public interface LiquidUI extends IBaseUI {
        void renderFirstPage(JSONArray jsonArray);
        void renderNextPage(JSONArray jsonArray);
        void showEmptyView();
        void showErrorView();
        void hideErrorView();
        void showLoadMoreEnd(boolean show);
        void showLoadMoreError();
    }

    public void init(String code) {
        mTacMsCode = code;
        // With no ms code there is nothing to request, so the empty view is shown at once.
        if (TextUtils.isEmpty(mTacMsCode)) {  //错误页面
            if(getUi() != null) {
                getUi().showEmptyView();
            }
        } else {
            requestFirstPage();
        }
    }

    public void requestFirstPage() {
        TacMtopRequestHelper.request(mTacMsCode, null, new TacMtopRequestHelper.TacRequestListener() {
            @Override
            public void success(Object obj) {
                if(getUi() == null) {
                    return;
                }
                try {
                    getUi().hideErrorView();

                    // A reply that is not a JSON object, or one without a "data" array, throws
                    // inside this try and ends in the error view.
                    JSONObject result = JSONObject.parseObject(obj.toString());
                    mLastPageParams = result.getJSONObject("page");
                    JSONArray jsonArray = result.getJSONArray("data");
                    if (jsonArray.size() == 0) { //错误页面 空数据
                        getUi().showEmptyView();
                    } else {  //正常
                        getUi().renderFirstPage(jsonArray);
                        // hasNextPage decides between re-enabling load-more and showing the end
                        // cell; a missing "page" counts as the last page.
                        if(mLastPageParams != null && mLastPageParams.getBooleanValue("hasNextPage")) {
                            getUi().showLoadMoreEnd(false);
                        } else {
                            getUi().showLoadMoreEnd(true);
                        }
                    }
                } catch (Exception e) {
                    getUi().showErrorView();  //错误页面 页面代码错误
                    e.printStackTrace();
                }
            }

            @Override
            public void faile(String msg) {  //错误页面 接口错误
                if(getUi() != null) {
                    getUi().showErrorView();
                }
            }
        });
    }

    public void requestNextPage() {
        // 加载下一页数据
        if(mLastPageParams == null || !mLastPageParams.getBooleanValue("hasNextPage")) {
            return;
        }
        // The JSON round trip turns the page object into a plain map: every key of the previous
        // "page" object, hasNextPage included, is sent back unchanged.
        HashMap paramMap = JSONObject.parseObject(mLastPageParams.toJSONString(), HashMap.class);
        TacMtopRequestHelper.request(mTacMsCode, paramMap, new TacMtopRequestHelper.TacRequestListener() {
            @Override
            public void success(Object obj) {
                if(getUi() == null) {
                    return;
                }
                try {
                    JSONObject result = JSONObject.parseObject(obj.toString());
                    mLastPageParams = result.getJSONObject("page");
                    JSONArray jsonArray = result.getJSONArray("data");
                    // Unlike the first page, an empty "data" array is still appended rather than
                    // shown as the empty view.
                    getUi().renderNextPage(jsonArray);
                    if(mLastPageParams != null && mLastPageParams.getBooleanValue("hasNextPage")) {
                        getUi().showLoadMoreEnd(false);
                    } else {
                        getUi().showLoadMoreEnd(true);
                    }
                } catch (Exception e) {
                    getUi().showErrorView();  //错误页面 页面代码错误
                    e.printStackTrace();
                }
            }

            @Override
            public void faile(String msg) {
                // A failed request leaves mLastPageParams unchanged, so a retry from the error
                // cell sends the same parameters again.
                if(getUi() != null) {
                    getUi().showLoadMoreError();
                }
            }
        });
    }

    @Override
    public void onUiLazyInit() {
        super.onUiLazyInit();
    }
}
