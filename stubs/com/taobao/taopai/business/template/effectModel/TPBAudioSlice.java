package com.taobao.taopai.business.template.effectModel;

/** Stand-in for the video editor's template music slice: the stretch from start to end, in seconds. */
public class TPBAudioSlice extends TPBMediaSlice {
}
