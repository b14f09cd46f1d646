/*
 * Holds the per-draw inputs for one Pipeline: a float view of each uniform block's buffer with its
 * offset, and a sampler and a texture for each sampler slot. Array sizes come from the pipeline's
 * block and sampler counts, so every index must stay below them.
 */
package com.taobao.taopai.opengl;

import android.support.annotation.NonNull;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public class PipelineBinding
{
  final FloatBuffer[] uniformBufferF;
  final int[] uniformBufferOffset;
  final Sampler[] samplerList;
  final Texture[] textureList;

  public PipelineBinding(Pipeline p) {
    int uniformBlockCount = p.uniformBlockCount;
    this.uniformBufferF = new FloatBuffer[uniformBlockCount];
    this.uniformBufferOffset = new int[uniformBlockCount];
    int samplerCount = p.samplerList.length;
    this.samplerList = new Sampler[samplerCount];
    for (int i = 0; i < samplerCount; ++i) {
      // Sampler slots start at Sampler.DEFAULT, and textures start null.
      this.samplerList[i] = Sampler.DEFAULT;
    }
    this.textureList = new Texture[samplerCount];
  }

  public void setUniformBuffer(int uniformBlockIndex, ByteBuffer buffer) {
    // The view shares the ByteBuffer's content and byte order and starts at the buffer's current
    // position.
    this.uniformBufferF[uniformBlockIndex] = buffer.asFloatBuffer();
  }

  public void setUniformBufferOffset(int uniformBlockIndex, int offset) {
    this.uniformBufferOffset[uniformBlockIndex] = offset;
  }

  public void putUniformData(int uniformBlockIndex, int index, float[] value) {
    FloatBuffer uniform = this.uniformBufferF[uniformBlockIndex];
    // index is in bytes, the buffer position in floats
    ((Buffer) uniform).position(index / 4);
    // A byte offset of 64 (one MAT4_SIZE) lands at float 16. The put then advances the position
    // past the written values.
    uniform.put(value);
  }

  public void setSampler(int samplerIndex, @NonNull Sampler s) {
    this.samplerList[samplerIndex] = s;
  }

  public void setSamplers(@NonNull Sampler s) {
    for (int i = 0; i < this.samplerList.length; ++i) {
      this.samplerList[i] = s;
    }
  }

  public void setTexture(int samplerIndex, Texture texture) {
    this.textureList[samplerIndex] = texture;
  }
}
