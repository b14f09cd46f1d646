package com.taobao.taopai.stage;

/** Stand-in for the video engine's JElement: an element whose settings live on the Java side; it has no native object. */
public abstract class JElement extends Element {
	@Override
	long doInitialize() {
		return 0;
	}
}
