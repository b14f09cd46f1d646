package com.taobao.taopai.stage;

/** Stand-in for the video engine's VideoElement: the camera or video picture of a composition; no native object is made. */
public class VideoElement extends Element {
	@Override
	long doInitialize() {
		return 0;
	}
}
