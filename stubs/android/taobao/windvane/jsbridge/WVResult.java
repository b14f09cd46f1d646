/** Stand-in for the WindVane web container's WVResult: the JSON answer a plugin sends to the page ({"ret":..., ...data}). */
package android.taobao.windvane.jsbridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class WVResult {
    public static final String SUCCESS = "HY_SUCCESS";
    public static final String FAIL = "HY_FAILED";
    public static final String RET_FAIL = "HY_FAILED";
    public static final String RET_PARAM_ERR = "HY_PARAM_ERR";
    public static final String RET_NO_HANDLER = "HY_NO_HANDLER";
    public static final String RET_NO_PERMISSION = "HY_NO_PERMISSION";
    public static final String RET_CLOSED = "HY_CLOSED";

    private String ret;
    private JSONObject data = new JSONObject();

    public WVResult() {
        this(FAIL);
    }

    public WVResult(String ret) {
        this.ret = ret;
    }

    public void setResult(String ret) {
        this.ret = ret;
    }

    public void setSuccess() {
        this.ret = SUCCESS;
    }

    /** setSuccess */
    public void h() {
        setSuccess();
    }

    public void addData(String key, String value) {
        putValue(key, value);
    }

    public void addData(String key, Object value) {
        putValue(key, value);
    }

    /** addData */
    public void a(String key, Object value) {
        putValue(key, value);
    }

    /** addData */
    public void b(String key, String value) {
        putValue(key, value);
    }

    /** addData */
    public void d(String key, Object value) {
        putValue(key, value);
    }

    public void setData(JSONObject data) {
        this.data = data == null ? new JSONObject() : data;
    }

    /** setData */
    public void f(JSONObject data) {
        setData(data);
    }

    public JSONObject getData() {
        return data;
    }

    public String getResult() {
        return ret;
    }

    public String toJsonString() {
        JSONObject out = new JSONObject();
        try {
            Iterator<String> keys = data.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                out.put(k, data.get(k));
            }
            out.put("ret", ret);
        } catch (JSONException e) {
            return "{}";
        }
        return out.toString();
    }

    /** toJsonString */
    public String i() {
        return toJsonString();
    }

    @Override
    public String toString() {
        return toJsonString();
    }

    private void putValue(String key, Object value) {
        try {
            data.put(key, wrap(value));
        } catch (JSONException ignored) {
        }
    }

    static Object wrap(Object value) {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof JSONObject || value instanceof JSONArray || value instanceof String
                || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Map || value instanceof Collection || value.getClass().isArray()) {
            Object w = JSONObject.wrap(value);
            if (w != null) {
                return w;
            }
        }
        String text = String.valueOf(value);
        try {
            if (text.startsWith("{")) {
                return new JSONObject(text);
            }
            if (text.startsWith("[")) {
                return new JSONArray(text);
            }
        } catch (JSONException ignored) {
        }
        return text;
    }
}
