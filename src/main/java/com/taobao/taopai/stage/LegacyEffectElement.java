/*
 * Native element that applies one of the numbered effects below; setEffect passes the type to the
 * native object, so the element must be initialized first, as GroupElement.addChild does.
 */
package com.taobao.taopai.stage;

public class LegacyEffectElement extends Element {

	/**
	 * Jitter effect.
	 */
	public static final int EFFECT_TYPE_VIBRATO_JITTER = 402;

	/**
	 * SoulStuff effect.
	 */
	public static final int EFFECT_TYPE_VIBRATO_SOULSTUFF = 401;

	/**
	 * Graffiti effect.
	 */
	public static final int EFFECT_TYPE_VIBRATO_GRAFFITI = 403;


	@Override
	long doInitialize() {
		return nInitialize();
	}

	public void setEffect(int type) {
		nSetEffect(nPtr, type);
	}

	private static native long nInitialize();

	private static native void nSetEffect(long nPtr, int id);
}
