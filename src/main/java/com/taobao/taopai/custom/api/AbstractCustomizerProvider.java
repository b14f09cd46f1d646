/*
 * Serializable base for a business's customization provider. Callers store the session params,
 * drive load and release through final wrappers around the hooks, and ask for a customizer per
 * feature; each customizer handed out receives the stored params.
 */
package com.taobao.taopai.custom.api;

import android.support.annotation.IdRes;

import com.taobao.taopai.business.common.model.TaopaiParams;

import java.io.Serializable;

public abstract class AbstractCustomizerProvider implements Serializable {
    /**
     * Sentinel that getResourceId returns when a provider maps no resource to the given name.
     */
    public static final int INVALIED_RESID = Integer.MIN_VALUE;

    protected TaopaiParams taopaiParams;

    public void setTaopaiParameters(TaopaiParams taopaiParams) {
        this.taopaiParams = taopaiParams;
    }

    public final void load() {
        onLoaded();
    }

    public final void release() {
        onRelease();
    }

    protected abstract void onLoaded();

    protected abstract void onRelease();

    public abstract String getBizName();

    @IdRes
    public int getResourceId(String resName) {
        return INVALIED_RESID;
    }

    /**
     * Call setTaopaiParameters first, or customizers receive null params. A null from
     * onGetCustomizer is returned unchanged.
     */
    public final TaopaiCustomizer getCustomizer(@TaopaiCustomizer.CustomFeature int feature) {
        TaopaiCustomizer customizer = onGetCustomizer(feature);
        if (customizer != null) {
            customizer.setTaopaiParams(taopaiParams);
        }
        return customizer;
    }

    public abstract TaopaiCustomizer onGetCustomizer(
            @TaopaiCustomizer.CustomFeature int feature);

}
