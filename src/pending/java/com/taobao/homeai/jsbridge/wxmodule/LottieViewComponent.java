/*
 * Hosts a Lottie animation in an HPAnimationView as a Weex component. Animation data arrives as a
 * JSONObject, as a JSON string parsed here, or as a URL that JsonFetcher downloads on a worker and
 * posts back to the view; all three paths end in setAnimJson(JSONObject). Playback properties and
 * JS methods forward to the host view only when it exists. Animator events, "ready" and "error" go
 * through notifyState, either to the soft-held JS callback or, when there is none, to the SDK
 * instance. setLottieCallback only takes effect after the host view exists, and destroy drops both
 * the callback and the animator listener.
 */
package com.taobao.homeai.jsbridge.wxmodule;

import android.animation.Animator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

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

import tb.ErrorReporter;

/**
 * The host view type is HPAnimationView; initComponentHostView creates it, and every forwarding
 * method reads it again through getHostView().
 */
public class LottieViewComponent extends WXComponent<HPAnimationView> {
    private static final String TAG = "LottieViewComponent";

    /**
     * One listener instance is added in initComponentHostView and removed in destroy. It forwards
     * each animator event as a state name.
     */
    Animator.AnimatorListener Animator =new Animator.AnimatorListener() {
        // None of these callbacks passes data, so the callback message holds only the "state" key
        // and the fallback receives null data.
        @Override
        public void onAnimationStart(Animator animator) {
            notifyState("start");
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            notifyState("end");
        }

        @Override
        public void onAnimationCancel(Animator animator) {

            notifyState("cancel");

        }

        @Override
        public void onAnimationRepeat(Animator animator) {
            notifyState("repeat");
        }
    } ;

    @Override
    protected HPAnimationView initComponentHostView(@NonNull Context context) {
        HPAnimationView animationView = new HPAnimationView(context);
        // removeAnimatorListener in destroy needs this same instance, which is why it is a field
        // and not a new listener per view.
        animationView.addAnimatorListener(Animator);
        return animationView;
    }

    public LottieViewComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    /**
     * The two animJson overloads are bound to different prop names and delegate to the matching JS
     * methods, so a prop and a JS call behave alike.
     */
    @WXComponentProp(name ="animJson")
    public void animJson(JSONObject jsonObject){
        setAnimJson(jsonObject);
    }

    @WXComponentProp(name ="animString")
    public void animJson(String jsonString){
        setAnimJson(jsonString);
    }

    @WXComponentProp(name ="animUrl")
    public void animUrl(String url){
        // Each new animUrl value starts another download through setAnimUrl.
        setAnimUrl(url);
    }

    @WXComponentProp(name ="autoPlay")
    public void setAutoPlay(boolean autoPlay){
        // Without a host view the value is dropped, not stored for later.
        if (getHostView()!=null){
            getHostView().setAutoPlay(autoPlay);
        }
    }

    @WXComponentProp(name ="enableLoop")
    public void enableLoop(boolean enableLoop){
        setEnableLoop(enableLoop);
    }

    @JSMethod
    public void setAnimJson(String json){
        try {
            // A parse failure is reported but sends no "error" state. The input is logged at error
            // level on both paths.
            JSONObject jsonObject=new JSONObject(json);
            setAnimJson(jsonObject);
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        android.util.Log.e(TAG, "setAnimJson: "+ json );
    }

    @JSMethod
    public void setAnimUrl(String url){
        // The fetcher is created lazily and kept; setIJsonFetch can replace it.
        if (this.mIJsonFetch==null){
            mIJsonFetch=new JsonFetcher();
        }
        // Earlier fetches are not cancelled, so when two URLs are set quickly the animation that
        // finishes downloading last is the one applied.
        mIJsonFetch.fetch(url);

    }

    @JSMethod
    public void setAnimJson(JSONObject json){
        // Without a host view the JSON is ignored and no state is sent.
        if (getHostView()!=null){
            try {
                // On "ready" the payload carries duration, durationFrame, bounds and the source
                // JSON as a string.
                getHostView().setAnimation(json,new OnCompositionLoadedListener() {

                    @Override
                    public void onCompositionLoaded(@Nullable LottieComposition composition) {
                        // A null composition sends an "error" state with errorDes only; unlike the
                        // exception path below, it carries no errorMsg.
                        if (composition == null) {
                            Map<String,Object> error=new HashMap<>();
                            error.put("errorDes","json->lottie解释异常");
                            notifyState("error",error);
                            return;
                        }
                        // For example, the callback receives state "ready" plus these four keys,
                        // while the fallback receives only the four keys.
                        Map<String,Object> data=new HashMap<>();
                        data.put("duration",composition.getDuration());
                        data.put("durationFrame",composition.getDurationFrames());
                        data.put("bounds",composition.getBounds());
                        // json is the method parameter captured by the listener, so jsonData
                        // echoes the input object, not the composition.
                        data.put("jsonData",json.toString());
                        notifyState("ready",data);
                    }
                });
            } catch (Exception e) {
                // Any exception while setting the animation becomes an "error" state with its
                // message.
                Map<String,Object> error=new HashMap<>();
                error.put("errorMsg",e.getMessage());
                error.put("errorDes","json->lottie解释异常");
                notifyState("error",error);
            }
        }
    }

    @JSMethod
    public void setEnableLoop(boolean enableLoop){
        if (getHostView()!=null){
            getHostView().loop(enableLoop);
        }
    }

    @WXComponentProp(name ="loopDelay")
    public void loopDelay(long delay){
        setLoopDelay(delay);
    }

    @WXComponentProp(name ="speed")
    public void setPlaySpeed(int speed){
        if (getHostView()!=null){
            getHostView().setSpeed(speed);
        }
    }

    @JSMethod
    public void setLoopDelay(long delay){
        if (getHostView()!=null){
            getHostView().setLoopDelay(delay);
        }
    }

    @JSMethod
    public void setSpeed(int speed) {
        if (getHostView()!=null){
            getHostView().setSpeed(speed);
        }
    }

    @JSMethod
    public void setProgress(int progress){
        // Progress is taken as an int here, while getProgress returns a float.
        if (getHostView()!=null){
            getHostView().setProgress(progress);
        }
    }

    @JSMethod
    public void playSegmentWithProgress(int start,int end){
        if (getHostView()!=null){
            // Segment by progress maps to playSegment; the frame variant below maps to
            // playSegmentWithFrame.
            getHostView().playSegment(start,end);
        }
    }

    @JSMethod
    public void playSegmentWithFrame(int start,int end){
        if (getHostView()!=null){
            getHostView().playSegmentWithFrame(start,end);
        }
    }

    @JSMethod
    public long getDuration(){
        // Getters return 0 or false when there is no host view.
        return getHostView()==null? 0L: getHostView().getDuration();
    }

    @JSMethod
    public void setHardwareEnable(boolean enable){
        if (getHostView()!=null){
            getHostView().setHardwareEnable(enable);
        }
    }

    @JSMethod
    public void stop(){
        // stop maps to cancelAnimation, whereas pause maps to pauseAnimation, and resume to
        // resumeAnimation.
        if (getHostView()!=null){
            getHostView().cancelAnimation();
        }
    }

    @JSMethod
    @Override
    public void destroy() {
        // After the callback is cleared, later states go to the SDK instance. Removing the
        // listener stops animator events.
        if (this.softReference!=null) {
            this.softReference.clear();
        }
        if (getHostView()!=null) {
            getHostView().removeAnimatorListener(Animator);
        }
        // super.destroy runs last, after both cleanups that still read softReference and
        // getHostView().
        super.destroy();
    }

    @JSMethod
    public void pause(){
        if (getHostView()!=null){
            getHostView().pauseAnimation();
        }
    }

    @JSMethod
    public void play(){
        if (getHostView()!=null){
            getHostView().playAnimation();
        }
    }

    @JSMethod
    public void reset(){
        if (getHostView()!=null){
            getHostView().reset();
        }
    }

    @JSMethod
    public float getProgress(){
        return getHostView()==null?0: getHostView().getProgress();
    }

    @JSMethod
    public boolean isAnimating(){
        return getHostView()==null?false: getHostView().isAnimating();
    }

    @JSMethod
    public void resume(){
        if (getHostView()!=null){
            getHostView().resumeAnimation();
        }
    }


    /**
     * Held softly, so the callback may be cleared under memory pressure; notifications then fall
     * back to the instance.
     */
    private SoftReference<JSCallback> softReference;
    @JSMethod
    public void setLottieCallback(JSCallback jsCallback){
        // The callback is kept only when a host view exists; otherwise the call is ignored.
        if (getHostView()!=null){
            // A later call replaces the earlier callback with a new soft reference.
            softReference = new SoftReference<>(jsCallback);
        }
    }

    private void notifyState(String state){
        // Passing null data gives a message with only "state" and a null-data fallback.
        notifyState(state,null);
    }

    private void notifyState(String state,Map<String,Object> data){
        // The message always has "state". Keys in data are merged after it and can overwrite it.
        Map<String,Object> messageMap =new HashMap<>();
        messageMap.put("state",state);
        if (data!=null) {
            messageMap.putAll(data);
        }
        if (softReference != null && softReference.get()!=null) {
            // For example, notifyState("error", {errorMsg, errorDes}) hands the callback one map
            // with three keys: state, errorMsg and errorDes.
            softReference.get().invoke(messageMap);
        } else {
            // The fallback gets the state and the unmerged data, not messageMap.
            getInstance().a(state ,data);
        }
    }

    /**
     * Null until setAnimUrl or setIJsonFetch sets it; setting it to null makes the next setAnimUrl
     * create a fresh JsonFetcher.
     */
    private JsonFetcher mIJsonFetch;
    public void setIJsonFetch(JsonFetcher mIJsonFetch ) {
        this.mIJsonFetch = mIJsonFetch;
    }

    /**
     * As an inner class each fetcher is bound to one component, whose notifyState, getHostView and
     * setAnimJson it calls.
     */
    public class JsonFetcher{
        public void fetch(String url){
            // A null or empty URL does nothing and sends no error state.
            if (!TextUtils.isEmpty(url)){
                Coordinator.execute(new Runnable() {
                    @Override
                    public void run() {
                        String decode;
                        try {
                            // Percent escapes and '+' are decoded before the URL is opened, so
                            // "a%20b+c" becomes "a b c".
                            decode = URLDecoder.decode(url, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            ErrorReporter.report(e);
                            // After this error the fetch still goes on with the raw URL, so a
                            // later IO failure can send a second "error" state.
                            decode=url;
                            Map<String,Object> error=new HashMap<>();
                            error.put("errorMsg",e.getMessage());
                            error.put("errorDes","url解码异常");
                            notifyState("error",error);
                        }
                        HttpURLConnection connection=null;
                        try {
                            // A malformed address such as "abc" throws MalformedURLException, an
                            // IOException, and ends in the catch below.
                            connection=(HttpURLConnection) new URL(decode).openConnection();
                            // Only connecting is limited to 3000 ms; no read timeout is set here.
                            connection.setConnectTimeout(3000);
                            connection.setRequestProperty("Accept", "application/json");
                            connection.connect();
                            // Non-200 responses are dropped without an error state.
                            if (200 == connection.getResponseCode()) {
                                InputStream inputStream = connection.getInputStream();
                                // No charset is given, so the body is decoded with the platform
                                // default charset.
                                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                                StringBuilder builder = new StringBuilder();
                                try {
                                    String line;
                                    while ((line=reader.readLine())!=null){
                                        // Lines are joined without separators; JSON parsing is
                                        // unaffected because newlines are only whitespace.
                                        builder.append(line);
                                    }
                                } finally {
                                    // Closing in finally releases the stream even when readLine
                                    // throws; that IOException still reaches the outer catch.
                                    reader.close();
                                }
                                // A body that is not a JSON object throws JSONException here and
                                // is reported as an "error" state.
                                final JSONObject object=new JSONObject(builder.toString());
                                if (getHostView()!=null){
                                    // Fetching and parsing run on a worker; the animation is
                                    // applied on the view's thread through post. If there is no
                                    // host view, the result is discarded.
                                    getHostView().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            setAnimJson(object);
                                        }
                                    });
                                }
                            }
                        } catch (JSONException |IOException e) {
                            ErrorReporter.report(e);
                            Map<String,Object> error=new HashMap<>();
                            error.put("errorMsg",e.getMessage());
                            error.put("errorDes","IO或JSON解析异常");
                            // This error state is sent from the worker thread, not posted to the
                            // view.
                            notifyState("error",error);
                        } finally {
                            if (connection!=null) {
                                // The connection is disconnected on every path: success, non-200,
                                // and caught exceptions.
                                connection.disconnect();
                            }
                        }
                    }
                });
            }
        }
    }
}
