/**
 * Stand-in for the AliX sku library's TBXSkuCore, the sku engine: a PLAIN engine. It keeps the
 * page's link parameters (A), bottom mode (y), business name (w), downgrade (x) and action (z)
 * listeners; given the sku data (q, E) it shows (B) a plain sku view through the screen's presenter
 * (p().V): the item's title, its skus to choose from (skuBase.skus, each named by the values of its
 * propPath "pid:vid;..." in skuBase.props, with its price and stock from skuCore.sku2info), the
 * chosen sku's price, a count (1 up to the stock) and a confirm button that reports
 * CONFIRM_DISMISS with the chosen sku and count to the action listener (the link's skuId for an
 * item with no skus; the link's skuId is chosen at first where it is one of them); with no data it
 * downgrades.
 */
package com.taobao.android.tbsku;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.ultron.vfw.instance.UltronInstance;
import com.alibaba.fastjson.JSONArray;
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
        view.setBackgroundColor(Color.WHITE);
        TextView title = text(view);
        JSONObject item = data.getJSONObject("item");
        title.setText(item != null && item.getString("title") != null ? item.getString("title") : String.valueOf(o()));
        JSONObject skuBase = data.getJSONObject("skuBase");
        JSONArray skus = skuBase == null ? null : skuBase.getJSONArray("skus");
        JSONObject skuCore = data.getJSONObject("skuCore");
        JSONObject infos = skuCore == null ? null : skuCore.getJSONObject("sku2info");
        RadioGroup choices = new RadioGroup(context);
        view.addView(choices);
        TextView price = text(view);
        LinearLayout counter = new LinearLayout(context);
        view.addView(counter);
        Button less = new Button(context);
        less.setText("-");
        counter.addView(less);
        TextView count = text(counter);
        count.setText("1");
        Button more = new Button(context);
        more.setText("+");
        counter.addView(more);
        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        view.addView(confirm);
        String[] chosen = {skus == null || skus.isEmpty() ? params.getString("skuId") : null};
        int[] stock = {Integer.MAX_VALUE};
        for (int i = 0; skus != null && i < skus.size(); i++) {
            String skuId = skus.getJSONObject(i).getString("skuId");
            JSONObject info = infos == null ? null : infos.getJSONObject(skuId);
            JSONObject skuPrice = info == null ? null : info.getJSONObject("price");
            String priceText = skuPrice == null ? "" : skuPrice.getString("priceText");
            RadioButton choice = new RadioButton(context);
            choice.setTextColor(Color.BLACK);
            choice.setText(names(skuBase.getJSONArray("props"), skus.getJSONObject(i).getString("propPath")) + "  " + priceText);
            choices.addView(choice);
            choice.setOnCheckedChangeListener((button, checked) -> {
                if (checked) {
                    chosen[0] = skuId;
                    price.setText(priceText);
                    stock[0] = info != null && info.getIntValue("quantity") > 0 ? info.getIntValue("quantity") : Integer.MAX_VALUE;
                    count.setText(String.valueOf(Math.min(Integer.parseInt(count.getText().toString()), stock[0])));
                }
                confirm.setEnabled(chosen[0] != null);
            });
            choice.setChecked(skuId != null && skuId.equals(params.getString("skuId")));
        }
        confirm.setEnabled(chosen[0] != null);
        less.setOnClickListener(v -> count.setText(String.valueOf(Math.max(1, Integer.parseInt(count.getText().toString()) - 1))));
        more.setOnClickListener(v -> count.setText(String.valueOf(Math.min(stock[0], Integer.parseInt(count.getText().toString()) + 1))));
        confirm.setOnClickListener(v -> {
            if (engine.callback != null) {
                JSONObject buyNow = new JSONObject();
                buyNow.put("itemId", o());
                buyNow.put("skuId", chosen[0]);
                buyNow.put("quantity", count.getText().toString());
                JSONObject action = new JSONObject();
                action.put("actionFrom", "CONFIRM_DISMISS");
                action.put("buyNow", buyNow);
                engine.callback.a(action);
            }
            presenter.dismiss();
        });
        presenter.setSkuView(view);
        presenter.show();
    }

    private TextView text(LinearLayout parent) {
        TextView text = new TextView(context);
        text.setTextColor(Color.BLACK);
        text.setPadding(32, 16, 32, 16);
        parent.addView(text);
        return text;
    }

    /** The names of the values that a propPath ("pid:vid;pid:vid") picks from the props. */
    private static String names(JSONArray props, String propPath) {
        StringBuilder names = new StringBuilder();
        for (String pair : propPath == null ? new String[0] : propPath.split(";")) {
            String[] ids = pair.split(":");
            for (int p = 0; props != null && ids.length == 2 && p < props.size(); p++) {
                JSONArray values = ids[0].equals(props.getJSONObject(p).getString("pid")) ? props.getJSONObject(p).getJSONArray("values") : null;
                for (int v = 0; values != null && v < values.size(); v++) {
                    if (ids[1].equals(values.getJSONObject(v).getString("vid"))) {
                        names.append(names.length() > 0 ? " / " : "").append(values.getJSONObject(v).getString("name"));
                    }
                }
            }
        }
        return names.toString();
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
