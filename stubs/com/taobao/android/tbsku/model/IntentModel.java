/**
 * Stand-in for the AliX sku library's IntentModel: what the sku page was opened with, read from its
 * link's query (else its extras): a item id, k wanted sku id, o the caller's "from" (the key of its
 * result callback), d bottom mode (b() too), j/g the whole query (as JSON / as the request's
 * parameters), q the query text, p the link itself, c sku token, e track id, f downgrade flag,
 * r auto close; l, m, n tell (flag, code, message) that the link can't open a sku page (no item id).
 */
package com.taobao.android.tbsku.model;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class IntentModel {
    public String a;
    public String c;
    public String d;
    public String e;
    public String f;
    public Map<String, String> g = new HashMap<>();
    public JSONObject j = new JSONObject();
    public String k;
    public boolean l;
    public int m;
    public String n;
    public String o;
    public String p;
    public String q = "";
    public String r;

    public IntentModel(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data != null && data.isHierarchical()) {
            for (String key : data.getQueryParameterNames()) {
                String value = data.getQueryParameter(key);
                if (value != null) {
                    g.put(key, value);
                }
            }
            p = data.toString();
            q = data.getEncodedQuery() == null ? "" : data.getEncodedQuery();
        }
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value != null && !g.containsKey(key)) {
                    g.put(key, String.valueOf(value));
                }
            }
        }
        j.putAll(g);
        a = g.get("itemId");
        k = g.get("skuId");
        o = g.get("from");
        d = g.get("bottomMode");
        c = g.get("skuToken");
        e = g.get("trackId");
        f = g.get("downgrade");
        r = g.get("autoClose");
        if (TextUtils.isEmpty(a)) {
            l = true;
            m = 10;
            n = "No item given for the sku page";
        }
    }

    public String b() {
        return d;
    }

    /** The sku token as a link query part ("skuToken=..."), or "" when there is none. */
    public String c() {
        return TextUtils.isEmpty(c) ? "" : "skuToken=" + Uri.encode(c);
    }
}
