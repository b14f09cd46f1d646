/*
 * Base for per-feature customizers, selected by the two feature constants below, holding the
 * params that its provider injects.
 */
package com.taobao.taopai.custom.api;

import com.taobao.taopai.business.common.model.TaopaiParams;

public abstract class TaopaiCustomizer {

    public static final int EDITOR_MODULE_CUSTOMIZER = 0;
    public static final int MEDIA_CAPTURE_TOOL_CUSTOMIZER = 1;
    protected TaopaiParams taopaiParams;

    public @interface CustomFeature {}

    /**
     * After the call the field always refers to the given params.
     */
    protected void setTaopaiParams(TaopaiParams taopaiParams) {
        if (this.taopaiParams == null || taopaiParams != this.taopaiParams) {
            this.taopaiParams = taopaiParams;
        }
    }
}
