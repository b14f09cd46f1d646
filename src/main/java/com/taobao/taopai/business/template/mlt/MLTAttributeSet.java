/*
 * Attributes of an MLT producer, read by MLTProducer's getters and by ParameterizedItemFinder.
 */
package com.taobao.taopai.business.template.mlt;

import android.support.annotation.Keep;

@Keep
public class MLTAttributeSet {
    public int type;
    public String cover;
    public String desc;
    public Object name;
    public String tag;
    public String resourceId; // 音频素材tid
}
