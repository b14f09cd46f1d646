/*
 * Handles a click by reading a target URL from the first element of the action list, appending the
 * event parameter to it as an "origindata" query parameter, and opening the result with Nav.
 * onHandleEvent stores the built URL and a transition switch in fields, and startActivity reads
 * both later, sometimes only after an animation has finished. If the clicked view holds a view
 * tagged "TransitionImageView", the switch decides between a shared-element activity transition
 * and a scale-down-and-back animation before navigating. trackEvent is called by hand once
 * navigation or the animation has started, and needAutoTrack returns false.
 */
package com.taobao.android.cmykit.event;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.net.Uri;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.nav.Nav;
import com.taobao.homeai.utils.ResourceHelper;
import com.taobao.ihomed.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.List;

public class OpenUrlEventHandler extends BaseEventHandler {
    /**
     * Written by onHandleEvent and read by startActivity, which on the animation path runs about
     * 600 ms later, so it holds whatever URL was built last.
     */
    private String targetUrl;
    private boolean enableTransitionAnim = false;

    @Override
    public void onHandleEvent(View view, String moduleName, Object actionModel, Object param, Object extraData){
        // Read again on every event, so a config change applies to the next click without
        // rebuilding the handler.
        enableTransitionAnim = ResourceHelper.getBoolean(R.bool.homepage_image_transition_switch, "home_config");
        if (actionModel != null && actionModel instanceof List) {

            String openUrlFrom = null;
            // An empty list leaves openUrlFrom null, so the later check fails and nothing is
            // opened or tracked.
            if (((List) actionModel).size() > 0) {
                if (((List) actionModel).get(0) instanceof String) {
                    openUrlFrom = (String) ((List) actionModel).get(0);
                } else {
                    // A first element that is not a String is taken as a JSONObject and kept in
                    // the inherited mClickObject, which trackEvent can report.
                    mClickObject = (JSONObject) (((List) actionModel).get(0));
                    openUrlFrom = mClickObject.getString("targetUrl");
                }
                targetUrl = openUrlFrom;
            }
            if(param!=null && !TextUtils.isEmpty(openUrlFrom)){
            }

            // Both a parameter and a non-empty URL are needed; without either, the event is
            // dropped without navigation or tracking.
            if(param!=null && !TextUtils.isEmpty(openUrlFrom)){
                String unescapeContent = param.toString();
                Uri.Builder builder = Uri.parse(openUrlFrom).buildUpon();
                builder.appendQueryParameter("origindata", unescapeContent);
                targetUrl = builder.build().toString();
                View imageView = view.findViewWithTag("TransitionImageView");
                if (imageView != null) {
                    // Every path opens the built URL in targetUrl. The transition branch also adds
                    // "imageUrl" to it. Here the image's parent scales down and
                    // back, and navigation waits for that.
                    if (!enableTransitionAnim) {
                        // Navigation on this path happens only from the animation callback, so a
                        // null parent means no animation and no navigation.
                        ViewGroup parentView = (ViewGroup) imageView.getParent();
                        if(parentView != null) {
                            playAnim(parentView);
                        }
                    } else {
                        // The builder still holds origindata, so imageUrl is appended after it,
                        // and the image view itself becomes the shared element.
                        builder.appendQueryParameter("imageUrl", ((TUrlImageView) imageView).getLoadingUrl());
                        targetUrl = (builder.build().toString());
                        startActivity(imageView);
                    }
                } else {
                    startActivity(view);
                }
                trackEvent();
            }
        }
    }

    @Override
    public boolean needAutoTrack(){
        return false;
    }

    /**
     * Scales the view to 0.9 over 300 ms, then back to 1 over another 300 ms, and only then
     * navigates from that view.
     */
    private void playAnim(View targetView){
        if (targetView != null){
            Animator animator1 = ObjectAnimator.ofFloat(targetView,"scaleX",1f,0.9f).setDuration(300);
            Animator animator2 = ObjectAnimator.ofFloat(targetView,"scaleY",1f,0.9f).setDuration(300);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animator1, animator2);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    Animator animator3 = ObjectAnimator.ofFloat(targetView,"scaleX",0.9f,1f).setDuration(300);
                    Animator animator4 = ObjectAnimator.ofFloat(targetView,"scaleY",0.9f,1f).setDuration(300);
                    AnimatorSet animatorSet2 = new AnimatorSet();
                    animatorSet2.playTogether(animator3, animator4);
                    animatorSet2.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            startActivity(targetView);
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                        }
                    });
                    animatorSet2.start();
                }
            });
            animatorSet.start();
        }
    }

    /**
     * With the switch on, the view is paired with the transition name "content_feeds_image" and
     * its context must be an Activity for the cast; otherwise Nav opens the URL with no options.
     */
    private void startActivity(View view){
        if(enableTransitionAnim) {
            ActivityOptionsCompat options = null;
            options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) view.getContext(), new Pair<View, String>(view, "content_feeds_image"));
            Nav.from(view.getContext()).withOptions(options.toBundle()).toUri(targetUrl);
        } else {
            Nav.from(view.getContext()).toUri(targetUrl);
        }
    }
}
