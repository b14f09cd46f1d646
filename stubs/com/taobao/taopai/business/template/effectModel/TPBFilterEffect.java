package com.taobao.taopai.business.template.effectModel;

/** Stand-in for the video editor's template colour filter on a slice. */
public class TPBFilterEffect extends TPBVideoEffectModel {
}
