/*
 * Creates a video view through the registered video adapter and passes it the playback settings
 * from the template attributes. setAttributes hands the adapter a config map under the adapter's
 * own key names. It then sizes the view from whichever dimension is fixed, together with
 * tAspectRatio. checkViewState returns true, so the base class subscribes this view to attach and
 * detach events.
 */
package com.taobao.android.bifrost.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.taobao.android.bifrost.protocal.Protocal;
import com.taobao.android.bifrost.protocal.core.IVideoAdapter;
import com.taobao.android.bifrost.util.AspectRatioUtil;
import com.taobao.android.dinamic.model.DinamicParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CMYVideoViewConstructor extends BtBaseViewConstructor {
    @Override
    public View initializeView(String identify, Context context, AttributeSet set) {
        IVideoAdapter videoAdapter = Protocal.getVideoAdapter();
        // Without a registered adapter, no view is produced.
        return videoAdapter != null ? videoAdapter.getVideoView(context, set) : null;
    }

    @Override
    public void setAttributes(View view, Map<String, Object> attributes,
                              ArrayList<String> modifiedKeys, DinamicParams params) {
        super.setAttributes(view, attributes, modifiedKeys, params);
        IVideoAdapter videoAdapter = Protocal.getVideoAdapter();
        String dWidth = (String) attributes.get("dWidth");
        String dHeight = (String) attributes.get("dHeight");
        // Every value is cast to String, so each attribute must be a string or absent.
        String tResPath = (String) attributes.get("tResPath");
        String tCoverImgUrl = (String) attributes.get("tCoverImgUrl");
        String tPlayButtonImgUrl = (String) attributes.get("tPlayButtonImgUrl");
        String tScaleType = (String) attributes.get("tScaleType");
        String tAspectRatio = (String) attributes.get("tAspectRatio");
        String tCornerRadius = (String) attributes.get("dCornerRadius");

        // video private properties
        String tVoiceMuted = (String) attributes.get("tVoiceMuted");
        String tAutoLoopPlay = (String) attributes.get("tAutoLoopPlay");
        String tShowNetTip = (String) attributes.get("tShowNetTip");

        // The adapter is configured only when a resource path is present; the other values go in
        // as raw strings and may be null.
        if (videoAdapter != null && !TextUtils.isEmpty(tResPath)) {
            HashMap<String, Object> config = new HashMap<String, Object>();
            config.put("videoView", view);
            config.put("cover", tCoverImgUrl);
            config.put("scaleType", tScaleType);
            config.put("playBtnUrl", tPlayButtonImgUrl);
            config.put("cornerRadius", tCornerRadius);
            config.put("isMuted", tVoiceMuted);
            config.put("loopAuto", tAutoLoopPlay);
            config.put("showNetTip", tShowNetTip);
            videoAdapter.setVideoConfig(tResPath, config);
        }

        // Width wins when both dimensions are fixed; when both are null or match modes, the view
        // is not resized.
        if (dWidth != null && !dWidth.equals("match_content") && !dWidth.equals("match_parent")) {
            // 如果宽度设定了具体值，高度使用自动计算替代
            AspectRatioUtil.setAspectRatio(view, true, dWidth, tAspectRatio);
        } else if (dHeight != null && !dHeight.equals("match_content") && !dHeight.equals("match_parent")) {
            // 如果高度设定了具体值，宽度使用自动计算替代
            AspectRatioUtil.setAspectRatio(view, false, dHeight, tAspectRatio);
        }
    }

    @Override
    public boolean checkViewState() {
        // Returning true makes the base class register for item view-state events on every
        // setAttributes call.
        return true;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}
