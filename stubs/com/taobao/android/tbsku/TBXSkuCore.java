/**
 * Stand-in for the AliX sku library's TBXSkuCore, the sku engine: a PLAIN engine. It keeps the
 * page's link parameters (A), bottom mode (y), business name (w), downgrade (x) and action (z)
 * listeners; given the sku data (q, E) it shows (B) a plain sku view through the screen's presenter
 * (p().V): the item's title and a confirm button that reports CONFIRM_DISMISS with the wanted sku
 * to the action listener; with no data it downgrades.
 */
package com.taobao.android.tbsku;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.ultron.vfw.instance.UltronInstance;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.sku.callback.ICallback;
import com.taobao.android.sku.presenter.AliXSkuPopupPresenter;
import com.taobao.android.tbsku.downgrade.IDowngrade;

public class TBXSkuCore {
    private final Context context;
    private final String token;
    private final Engine engine = new Engine();
    private JSONObject params = new JSONObject();
    private String bottomMode;
    private String bizName;
    private IDowngrade downgrade;
    private JSONObject data;

    public TBXSkuCore(Context context, String token) {
        this.context = context;
        this.token = token;
    }

    public void A(JSONObject params) {
        this.params = params == null ? new JSONObject() : params;
    }

    public void y(String bottomMode) {
        this.bottomMode = bottomMode;
    }

    public void x(IDowngrade downgrade) {
        this.downgrade = downgrade;
    }

    public void w(String bizName) {
        this.bizName = bizName;
    }

    public void z(ICallback callback) {
        engine.callback = callback;
    }

    public Engine p() {
        return engine;
    }

    /** The item the page shows. */
    public String o() {
        return params.getString("itemId");
    }

    public void q(JSONObject data) {
        this.data = data;
    }

    /** Shows the sku view of the data given; downgrades when there is none. */
    public void B() {
        if (data == null || data.isEmpty()) {
            if (downgrade != null) {
                downgrade.a("no sku data");
            }
            return;
        }
        AliXSkuPopupPresenter presenter = engine.presenter;
        if (presenter == null) {
            return;
        }
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.BOTTOM);
        TextView title = new TextView(context);
        JSONObject item = data.getJSONObject("item");
        title.setText(item != null && item.getString("title") != null ? item.getString("title") : String.valueOf(o()));
        title.setBackgroundColor(Color.WHITE);
        title.setTextColor(Color.BLACK);
        title.setPadding(32, 32, 32, 32);
        view.addView(title);
        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> {
            if (engine.callback != null) {
                JSONObject buyNow = new JSONObject();
                buyNow.put("itemId", o());
                buyNow.put("skuId", params.getString("skuId"));
                buyNow.put("quantity", "1");
                JSONObject action = new JSONObject();
                action.put("actionFrom", "CONFIRM_DISMISS");
                action.put("buyNow", buyNow);
                engine.callback.a(action);
            }
            presenter.dismiss();
        });
        view.addView(confirm);
        presenter.setSkuView(view);
        presenter.show();
    }

    /** New sku data (after the address changed): shown again. */
    public void E(JSONObject data) {
        if (data != null) {
            this.data = data;
            B();
        }
    }

    /** Lets go of the page. */
    public void m() {
        engine.presenter = null;
        engine.callback = null;
    }

    /** The engine's page: its presenter, its action listener and its Ultron page. */
    public static class Engine {
        private final UltronInstance instance = new UltronInstance();
        ICallback callback;
        AliXSkuPopupPresenter presenter;

        public ICallback t() {
            return callback;
        }

        public UltronInstance G() {
            return instance;
        }

        /** Marks the shown data as being reloaded: nothing to show in this plain engine. */
        public void U() {
        }

        public void V(AliXSkuPopupPresenter presenter) {
            this.presenter = presenter;
        }
    }
}
