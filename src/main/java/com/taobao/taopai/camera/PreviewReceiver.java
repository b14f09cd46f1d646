/*
 * Receives preview image descriptions, and preview frames as reference-counted buffers with
 * timestamps, the frame marked @PassRef.
 */
package com.taobao.taopai.camera;

import com.taobao.taopai.media.ImageDescriptor;
import com.taobao.taopai.ref.AtomicRefCounted;
import com.taobao.taopai.ref.PassRef;

import java.nio.ByteBuffer;

public interface PreviewReceiver {
    public void onPreviewConfigure(ImageDescriptor description);
    public void onPreviewFrame(@PassRef AtomicRefCounted<ByteBuffer> frame, long timestamp);
}
