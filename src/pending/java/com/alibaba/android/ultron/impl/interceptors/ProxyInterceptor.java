/*
 * Answers a network request with mock data when it names an ultronDataId. If k() is GET, the id
 * comes from exParams inside the URL's data parameter; otherwise it comes from the data= payload
 * of d(), which may also carry ultronDataParam. HttpUtil fetches the mock endpoint, and only a
 * JSON reply with a data object is handed to the callback with a 200 finish event, returning null.
 * Any other outcome or thrown error continues the chain with the unchanged request.
 */
package com.alibaba.android.ultron.impl.interceptors;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;

import anet.channel.bytes.ByteArray;
import anet.channel.request.Request;

import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.interceptor.Callback;

import com.alibaba.android.ultron.impl.util.HttpUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.Future;

public class ProxyInterceptor extends BaseInterceptor {

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    @Override
    public Future a(Chain chain) {
        final Request request = chain.b();
        final Callback callback = chain.a();

        try {
            String ultronUrl = request.q();
            final String path = request.p().getPath();

            String url = null;
            if ("GET".equals(request.k())) {
                url = extractMockUrl(ultronUrl);
            } else {
                url = buildMockUrl(request);
            }

            // A null url means no ultronDataId was found.
            if (!TextUtils.isEmpty(url)) {
                Log.e("ProxyInterceptor", "remoteUrl = " + url);
                String response = HttpUtil.fetch(url, false);
                if (!TextUtils.isEmpty(response)) {
                    JSONObject temp = JSON.parseObject(response);
                    //只有easymock的返回接口返回成功并且返回值中有data字段，则使用easymock返回值返回
                    if (temp != null && temp.getJSONObject("data") != null) {
                        // Only the data object is returned, as UTF-8 JSON; the mock reply's outer
                        // fields are dropped.
                        byte[] bytes = JSON.toJSONString(temp.getJSONObject("data")).getBytes(Charset.forName("utf-8"));
                        callback.b(0, bytes.length, ByteArray.g(bytes));
                        callback.a(new DefaultFinishEvent(HttpURLConnection.HTTP_OK));
                        return null;
                    }
                }
            }
        } catch (Throwable e) {
        }
        // The request is passed down the chain only when no mock data was delivered.
        return chain.c(request, callback);
    }

    private String extractMockUrl(String ultronUrl) {
        // The data parameter must decode to a JSON object of string values whose exParams entry is
        // itself a JSON string, e.g. {"exParams":"{\"ultronDataId\":\"42\"}"} gives mockId=42.
        if (!TextUtils.isEmpty(ultronUrl) && ultronUrl.contains("ultronDataId")) {
            String[] split = ultronUrl.split("data=");
            if (split.length > 1) {
                Map<String, String> params = JSON.parseObject(URLDecoder.decode(split[1]), new TypeReference<Map<String, String>>() {
                });
                if (params.containsKey("exParams")) {
                    JSONObject exParams = JSON.parseObject(params.get("exParams"));
                    if (exParams.containsKey("ultronDataId")) {
                        return "https://mock.example/api/v3/easymock/mockData?mockId=" + URLEncoder.encode((String) exParams.get("ultronDataId"));
                    }
                }
            }
        }
        return null;
    }

    private String buildMockUrl(Request request){
        String url = null;
        // The payload is assumed to start with data=; its first five characters are cut off
        // unchecked before the rest is parsed as a string map.
        String str = URLDecoder.decode(new String(request.d()));
        Map<String, String> map = JSON.parseObject(str.substring("data=".length(), str.length()), new TypeReference<Map<String, String>>() {
        });
        if (request != null && map != null && map.containsKey("ultronDataId")) {
            // For example, {"ultronDataId":"7","ultronDataParam":"a b"} yields
            // mockId=7&ultronDataParam=a+b, since URLEncoder writes spaces as plus signs.
            url = "https://mock.example/api/v3/easymock/mockData?mockId=" + URLEncoder.encode(map.get("ultronDataId"));
            if (map.containsKey("ultronDataParam")) {
                // ultronDataParam is URL-encoded before it is appended.
                url = url + "&ultronDataParam=" + URLEncoder.encode(map.get("ultronDataParam"));
            }
        }
        return url;
    }
}
