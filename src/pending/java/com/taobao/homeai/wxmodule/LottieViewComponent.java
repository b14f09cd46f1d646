/*
 * Weex component that hosts an HPAnimationView and lets script drive Lottie playback, through
 * component properties and through JSMethods that each forward to the host view after a null
 * check. Animation data arrives as a JSONObject, as a JSON string that is parsed into one, or as a
 * URL handed to an IJsonFetch. The default FileFetch downloads on a Coordinator worker thread and
 * posts the parsed object back to the view thread through setAnimJson. Animator events and load
 * errors both go through notifyState, which calls the callback from setLottieCallback while it is
 * still reachable and otherwise fires a global event on the Weex instance.
 */
package com.taobao.homeai.wxmodule;

import android.animation.Animator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.taobao.android.task.Coordinator;
import com.taobao.homeai.view.HPAnimationView;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lottie动画组件
 */

public class LottieViewComponent extends WXComponent<HPAnimationView> {

    private static final String TAG = "LottieViewComponent";
    /**
     * Held softly, so the component does not keep the script callback alive; once destroy or the
     * garbage collector clears it, notifyState falls back to global events.
     */
    private SoftReference<JSCallback> softReference;
    /**
     * Set by setIJsonFetch, or created as a FileFetch on the first setAnimUrl call if still null.
     */
    private IJsonFetch mIJsonFetch;

    public LottieViewComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);

    }

    /**
     * This one instance is registered in initComponentHostView and removed in destroy, so both
     * calls must use this same field for the removal to match.
     */
    Animator.AnimatorListener Animator = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            notifyState("start");
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            notifyState("end");
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            notifyState("cancel");
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            notifyState("repeat");
        }
    };

    @Override
    protected HPAnimationView initComponentHostView(@NonNull Context context) {
        HPAnimationView lottie = new HPAnimationView(context);
        lottie.addAnimatorListener(Animator);
        return lottie;
    }

    /**
     * json文件
     *
     * @param json
     */
    @WXComponentProp(name = "animJson")
    public void animJson(JSONObject json) {
        // The JSONObject and String property setters share a method name and are told apart only
        // by their prop names, animJson and animString.
        setAnimJson(json);
    }

    /**
     * json string
     *
     * @param jsonString
     */
    @WXComponentProp(name = "animString")
    public void animJson(String jsonString) {
        setAnimJson(jsonString);
    }

    @WXComponentProp(name = "animUrl")
    public void animUrl(String json) {
        setAnimUrl(json);
    }

    @WXComponentProp(name = "autoPlay")
    public void setAutoPlay(boolean autoPlay) {
        // Like every setter here, this does nothing while the host view is null, so a value
        // applied before the view exists is dropped, not stored for later.
        if (getHostView() != null) {
            getHostView().setAutoPlay(autoPlay);
        }
    }

    @WXComponentProp(name = "enableLoop")
    public void enableLoop(boolean enableLoop) {
        setEnableLoop(enableLoop);
    }

    /**
     * json string
     *
     * @param jsonString
     */
    @JSMethod
    public void setAnimJson(String jsonString) {
        // A malformed string only prints the stack trace: unlike the JSONObject overload, no error
        // state is sent, and the log line runs in either case.
        try {
            setAnimJson(new JSONObject(jsonString));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "setAnimJson: " + jsonString);
    }

    /**
     * json url
     *
     * @param urlString
     */
    @JSMethod
    public void setAnimUrl(String urlString) {
        if (mIJsonFetch == null) {
            mIJsonFetch = new FileFetch();
        }
        // The fetch returns nothing, so any result must come back through setAnimJson or
        // notifyState inside the fetcher.
        mIJsonFetch.fecth(urlString);
    }

    /**
     * json文件
     *
     * @param json
     */
    @JSMethod
    public void setAnimJson(JSONObject json) {
        // A failure thrown by setAnimation is reported as state "error" with errorMsg and errorDes
        // keys; the loaded listener is empty, so a successful load sends no state.
        if (getHostView() != null) {
            try {
                getHostView().setAnimation(json, new OnCompositionLoadedListener() {
                    @Override
                    public void onCompositionLoaded(LottieComposition composition) {
                    }
                });
            } catch (Exception e) {
                Map<String, Object> data = new HashMap<>();
                data.put("errorMsg", e.getMessage());
                data.put("errorDes", "json->lottie解释异常");
                notifyState("error", data);
            }
        }
    }

    /**
     * setEnableLoop
     *
     * @param enableLoop
     */
    @JSMethod
    public void setEnableLoop(boolean enableLoop) {
        if (getHostView() != null) {
            getHostView().loop(enableLoop);
        }
    }

    @WXComponentProp(name = "loopDelay")
    public void loopDelay(long time) {
        setLoopDelay(time);
    }

    /**
     * This speed property and the setSpeed JSMethod make the same host call.
     */
    @WXComponentProp(name = "speed")
    public void setPlaySpeed(int speed) {
        if (getHostView() != null) {
            getHostView().setSpeed(speed);
        }
    }

    /**
     * loop delay
     *
     * @param time
     */
    @JSMethod
    public void setLoopDelay(long time) {
        if (getHostView() != null) {
            getHostView().setLoopDelay(time);
        }
    }

    /**
     * 播放速度
     *
     * @param speed
     */
    @JSMethod
    public void setSpeed(int speed) {
        if (getHostView() != null) {
            getHostView().setSpeed(speed);
        }

    }

    /**
     * 设置进度
     *
     * @param process
     */
    @JSMethod
    public void setProgress(int process) {
        if (getHostView() != null) {
            getHostView().setProgress(process);
        }
    }

    /**
     * 按进度区间播放
     *
     * @param minProgress
     * @param maxProgress
     */
    @JSMethod
    public void playSegmentWithProgress(int minProgress, int maxProgress) {
        if (getHostView() != null) {
            getHostView().playSegment(minProgress, maxProgress);
        }

    }

    /**
     * 按帧区间播放
     *
     * @param minFrame
     * @param maxFrame
     */
    @JSMethod
    public void playSegmentWithFrame(int minFrame, int maxFrame) {
        if (getHostView() != null) {
            getHostView().playSegmentWithFrame(minFrame, maxFrame);
        }
    }

    /**
     * 获取动画总时长
     */
    @JSMethod
    public long getDuration() {
        // 0 is returned both when there is no host view and when the host reports zero, so a
        // caller cannot tell the two apart.
        return getHostView() == null ? 0 : getHostView().getDuration();
    }

    /**
     * 设置硬件加速使能
     *
     * @param enable
     */
    @JSMethod
    public void setHardwareEnable(boolean enable) {
        if (getHostView() != null) {
            getHostView().setHardwareEnable(enable);
        }
    }

    @JSMethod
    public void stop() {
        if (getHostView() != null) {
            getHostView().cancelAnimation();
        }
    }

    /**
     * 组件销毁时释放回调并移除动画监听
     */
    @JSMethod
    @Override
    public void destroy() {
        // Clearing the callback and detaching the shared listener before super.destroy stops later
        // animator events from reaching notifyState through this component.
        if (softReference != null) {
            softReference.clear();
        }
        if (getHostView() != null) {
            getHostView().removeAnimatorListener(Animator);
        }
        super.destroy();
    }

    /**
     * 暂停
     */
    @JSMethod
    public void pause() {
        if (getHostView() != null) {
            getHostView().pauseAnimation();
        }
    }

    /**
     * 播放
     */
    @JSMethod
    public void play() {
        if (getHostView() != null) {
            getHostView().playAnimation();
        }
    }

    /**
     * 重置
     */
    @JSMethod
    public void reset() {
        if (getHostView() != null) {
            getHostView().reset();
        }

    }

    @JSMethod
    public float getProgress() {
        return getHostView() == null ? 0 : getHostView().getProgress();
    }

    @JSMethod
    public boolean isAnimating() {
        return getHostView() == null ? false : getHostView().isAnimating();
    }

    /**
     * 继续
     */
    @JSMethod
    public void resume() {
        if (getHostView() != null) {
            getHostView().resumeAnimation();

        }
    }

    @JSMethod
    public void setLottieCallback(JSCallback callback) {
        // The callback is stored only when the host view exists; one passed earlier is discarded,
        // and events then go out as global events.
        if (getHostView() != null) {
            softReference = new SoftReference<JSCallback>(callback);
        }
    }


    private void notifyState(String state) {
        notifyState(state, null);
    }

    /**
     * The callback receives "state" merged with data, but the global fallback uses state as the
     * event name and passes only data, which is null for plain playback states. For example, a
     * fetch error gives the callback {state: "error", errorMsg, errorDes}, while the global
     * "error" event carries just {errorMsg, errorDes}.
     */
    private void notifyState(String state, Map<String, Object> data) {
        Map<String, Object> response = new HashMap<>();
        response.put("state", state);
        if (data != null) {
            response.putAll(data);
        }
        if (softReference != null && softReference.get() != null) {
            softReference.get().invoke(response);
        } else {
            getInstance().fireGlobalEventCallback(state, data);
        }
    }

    /**
     * 设置获取json数据接口
     *
     * @param fetch
     */
    public void setIJsonFetch(IJsonFetch fetch) {
        mIJsonFetch = fetch;
    }

    /**
     * An implementation gets the raw URL and must load the animation itself, since fecth returns
     * nothing to the component.
     */
    public interface IJsonFetch {
        void fecth(String fileUrl);
    }

    class FileFetch implements IJsonFetch {

        @Override
        public void fecth(final String fileUrl) {
            // A null or empty URL is ignored without any error state.
            if (TextUtils.isEmpty(fileUrl)) {
                return;
            }
            Coordinator.execute(new Runnable() {
                @Override
                public void run() {
                    String url;
                    try {
                        // Percent-escapes are decoded first, so "a%2Fb" becomes "a/b" and "+"
                        // becomes a space; if decoding fails, an error is reported but the
                        // download still goes ahead with the raw string.
                        url = URLDecoder.decode(fileUrl, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        url = fileUrl;
                        Map<String, Object> data = new HashMap<>();
                        data.put("errorMsg", e.getMessage());
                        data.put("errorDes", "url解码异常");
                        notifyState("error", data);
                    }
                    HttpURLConnection urlConnection = null;
                    try {
                        URL u = new URL(url);
                        urlConnection =
                                (HttpURLConnection) u.openConnection();
                        // The connect attempt is limited to 3000 ms.
                        urlConnection.setConnectTimeout(3000);
                        urlConnection.setRequestProperty("Accept", "application/json");
                        urlConnection.connect();
                        // A non-200 response is skipped silently: the body is not read and no
                        // error state is sent.
                        if (HttpURLConnection.HTTP_OK == urlConnection.getResponseCode()) {
                            InputStream is = urlConnection.getInputStream();
                            StringBuilder sb = new StringBuilder();
                            // readLine strips line breaks and the lines are joined without them,
                            // which keeps valid JSON parseable because raw newlines cannot occur
                            // inside JSON strings.
                            try (BufferedReader br = new BufferedReader(new InputStreamReader(is))) {
                                String result;
                                while ((result = br.readLine()) != null) {
                                    sb.append(result);
                                }
                            }
                            // Parsing happens on the worker thread; only the setAnimation call is
                            // posted to the view's thread.
                            final JSONObject lottieJson = new JSONObject(sb.toString());
                            // If the host view is already gone, the parsed animation is discarded
                            // without notice.
                            if (getHostView() != null) {
                                getHostView().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        setAnimJson(lottieJson);
                                    }
                                });
                            }
                        }
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                        Map<String, Object> data = new HashMap<>();
                        data.put("errorMsg", e.getMessage());
                        data.put("errorDes", "IO或JSON解析异常");
                        notifyState("error", data);
                    } finally {
                        // The connection is released on every path, including non-200 responses
                        // and exceptions.
                        if (urlConnection != null) {
                            urlConnection.disconnect();
                        }
                    }
                }
            });
        }
    }

}
