/*
 * Combines the composition, compositor control, progress and face detection interfaces into one
 * type with no members of its own.
 */
package com.taobao.taopai.stage;

import com.taobao.taopai.business.session.Composition0;
import com.taobao.taopai.business.session.CompositorControl;
import com.taobao.taopai.common.IVideoProgressListener;

public interface LegacyCompositor extends
		Composition0,
		CompositorControl,
		IVideoProgressListener,
		OnFaceDetectedListener
{

}
