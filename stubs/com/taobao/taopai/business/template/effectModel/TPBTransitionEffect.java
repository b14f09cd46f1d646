package com.taobao.taopai.business.template.effectModel;

/** Stand-in for the video editor's template transition into a slice. */
public class TPBTransitionEffect extends TPBVideoEffectModel {
}
