/*
 * Adapts an AMap UiSettings object to the IUiSettings interface, so map UI controls and gestures
 * can be toggled through one abstraction. Most setters forward straight to b and do nothing when b
 * is null, so calls made while it is missing are silently dropped. The logo margin is the
 * exception: it goes through the limited SDK factory held in MapSDKProxyPool, which is given this
 * wrapper rather than b.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d;

import com.alibaba.ariver.commonability.map.MapSDKProxyPool;
import com.alibaba.ariver.commonability.map.api.sdk.alipay.ILimitedMapSDKFactory;
import com.alibaba.ariver.commonability.map.api.sdk.alipay.ILimitedUiSettingsInvoker;
import com.alibaba.ariver.commonability.map.sdk.api.IUiSettings;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.amap.api.maps.UiSettings;

public class UiSettingsImpl extends AMap3DSDKNode<UiSettings> implements IUiSettings<UiSettings>{
    public UiSettingsImpl(UiSettings sdkNode) {
        super(sdkNode);
    }

    @Override
    public boolean isZoomGesturesEnabled() {
        // A null b yields false, so callers cannot tell a disabled zoom gesture from a missing
        // node.
        return null != b ? b.isZoomGesturesEnabled() : false;
    }

    @Override
    public void setAllGesturesEnabled2(boolean isEnabled) {
        // One flag covers every gesture at once; calling a single-gesture setter afterwards can
        // still change that one gesture.
        if(null != b){
            b.setAllGesturesEnabled(isEnabled);
        }
    }

    @Override
    public void setCompassEnabled2(boolean isEnabled) {
        if(null != b){
            b.setCompassEnabled(isEnabled);
        }
    }

    @Override
    public void setLogoEnabled(boolean isEnabled) {
        if(null != b){
            b.setZoomInByScreenCenter(isEnabled);
        }
    }

    @Override
    public void setLogoMargin(int horizontal, int vertical) {
        // The factory is fetched again on each call, so a proxy set or cleared later takes effect
        // from the next call.
        ILimitedMapSDKFactory limitedMapSDKFactory = MapSDKProxyPool.INSTANCE.limitedMapProxy.get();
        // With no factory or no invoker the margin request is dropped without any log entry.
        if(null != limitedMapSDKFactory){
            ILimitedUiSettingsInvoker uiSettingsInvoker = limitedMapSDKFactory.getUiSettingsInvoker();
            if(null != uiSettingsInvoker){
                // Any Throwable from the invoker is logged and swallowed, so the caller is never
                // told the margin failed to apply.
                try{
                    // The wrapper itself is handed over, not b.
                    uiSettingsInvoker.setLogoMargin(this, horizontal, vertical);
                }catch (Throwable e){
                    RVLogger.e("UiSettingsImpl", e);
                }
            }
        }
    }

    @Override
    public void setMyLocationButtonEnabled(boolean isEnabled) {
        if(null != b){
            b.setMyLocationButtonEnabled(isEnabled);
        }
    }

    @Override
    public void setRotateGesturesEnabled2(boolean isEnabled) {
        if(null != b){
            b.setRotateGesturesEnabled(isEnabled);
        }
    }

    @Override
    public void setScaleControlsEnabled2(boolean isEnabled) {
        if(null != b){
            b.setScaleControlsEnabled(isEnabled);
        }
    }

    @Override
    public void setScrollGesturesEnabled2(boolean isEnabled) {
        if(null != b){
            b.setScrollGesturesEnabled(isEnabled);
        }
    }

    @Override
    public void setTiltGesturesEnabled2(boolean isEnabled) {
        if(null != b){
            b.setTiltGesturesEnabled(isEnabled);
        }
    }

    @Override
    public void setZoomControlsEnabled2(boolean isEnabled) {
        if(null != b){
            b.setZoomControlsEnabled(isEnabled);
        }
    }

    @Override
    public void setZoomGesturesEnabled2(boolean isEnabled) {
        if(null != b){
            b.setZoomGesturesEnabled(isEnabled);
        }
    }

    @Override
    public void setIndoorSwitchEnabled2(boolean isEnabled) {
        if(null != b){
            b.setIndoorSwitchEnabled(isEnabled);
        }
    }
}
