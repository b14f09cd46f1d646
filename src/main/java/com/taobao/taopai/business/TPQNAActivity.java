/*
 * Hosts a Weex page for choosing a question-and-answer item and returns the choice as a
 * serializable "qna_info" extra. getInitData passes the page a JSON map holding the biz type and
 * any current selection. The page's finish callback fills the model from its result map. Backing
 * out, from the page or the back key, returns the current model unchanged, still with RESULT_OK.
 */
package com.taobao.taopai.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.alibaba.aliweex.bundle.WeexPageFragment;
import com.alibaba.fastjson.JSON;
import com.taobao.ihomed.R;
import com.taobao.taopai.business.util.OrangeUtil;
import com.taobao.taopai.business.util.TPUTUtil;
import com.taobao.taopai.business.util.ToastUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class TPQNAActivity extends ShareBaseActivity {
    public static final String K_QNA_TITLE = "title";
    public static final String K_QNA_ID = "id";
    public static final String K_BIZ_TYPE = "bizType";
    private WeexPageFragment weexPageFragment;
    private QNAModel model;


    public static QNAModel getSelectedInfo(Intent data) {
        // Returns null when the result intent carries no "qna_info" extra.
        return (QNAModel) data.getSerializableExtra("qna_info");
    }

    public static class QNAModel implements Serializable {
        public String id;
        public String title;
    }


    /**
     * Also stores the incoming selection in model, which the callbacks later update or return. A
     * selection with an empty title sends neither id nor title, for example only
     * {"bizType":"guang"}.
     */
    private String getInitData() {
        Map<String, String> input = new HashMap<>();
        input.put(K_BIZ_TYPE, "guang");

        //如果当前已经存在选择的问答，添加参数
        model = (QNAModel) getIntent().getSerializableExtra("qna_info");
        if (model != null) {
            if (!TextUtils.isEmpty(model.title)) {
                input.put(K_QNA_ID, model.id);
                input.put(K_QNA_TITLE, model.title);
            }
        }

        return JSON.toJSONString(input);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taopai_qna_activity);
        String url = OrangeUtil.getQNAPageUrl();
        // Falls back to a built-in page address when the configured one is empty.
        if (TextUtils.isEmpty(url)) {
            url = "https://market.example/app/mtb/taopai-gohi/pages/questions?wh_weex=true";
        }

        jsCallback = new JsFinishedCallback() {
            @Override
            public void jsFinished(Map<String, String> params) {
                // An empty result keeps the user on the page with a toast instead of returning.
                if (params == null || params.isEmpty()) {
                    ToastUtil.toastShow(TPQNAActivity.this, getResources().getString(R.string.tp_gohi_link_item_no_result));
                    return;
                }
                Intent intent = new Intent();
                if(model ==null){
                    model = new QNAModel();
                }

                String qnaId = params.get(K_QNA_ID);

                // An empty id is stored as "-1" with an empty title, which returns a cleared
                // selection rather than null.
                if(!TextUtils.isEmpty(qnaId)){
                    model.id = params.get(K_QNA_ID);
                    model.title = params.get(K_QNA_TITLE);
                }else{
                    model.id = "-1";
                    model.title = "";
                }
                intent.putExtra("qna_info", model);
                setResult(RESULT_OK, intent);
                finish();

            }

            @Override
            public void jsBack() {
                processBack();
            }
        };

        weexPageFragment = (WeexPageFragment) WeexPageFragment.newInstanceWithUrl(
                this, WeexPageFragment.class, url, url, null, getInitData(), R.id.fl_weex_root);

    }

    private void processBack() {
        // The model may still be null here, and getSelectedInfo then yields null to the caller.
        Intent intent = new Intent();
        intent.putExtra("qna_info", model);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            processBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TPUTUtil.QNA.onPageAppear(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TPUTUtil.QNA.onPageDisappear(this);
    }
}
