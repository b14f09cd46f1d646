/*
 * Receives face detection results for a source resource view, with an optional reference-counted
 * byte buffer as destination.
 */
package com.taobao.taopai.stage;

import android.support.annotation.Nullable;

import com.taobao.taopai.ref.AtomicRefCounted;
import com.taobao.taopai.stage.content.ResourceView;

import java.nio.ByteBuffer;

public interface OnFaceDetectedListener {
	void updateFaceInfo(ResourceView src, @Nullable final AtomicRefCounted<ByteBuffer> dst);
}
