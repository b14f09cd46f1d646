/*
 * Link that receives a reference-counted texture and its timestamp, along with the command queue
 * to use.
 */
package com.taobao.taopai.mediafw;

import com.taobao.taopai.opengl.CommandQueue;
import com.taobao.taopai.opengl.Texture;
import com.taobao.taopai.ref.AtomicRefCounted;
import com.taobao.taopai.ref.PassRef;

public interface TextureOutputLink {
    void write(CommandQueue commandQueue, @PassRef AtomicRefCounted<Texture> texture, long timestamp);
}
