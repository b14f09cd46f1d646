/*
 * Base for render targets that carry a frame timestamp in nanoseconds, which stays at
 * INVALID_TIMESTAMP until set. Subclasses decide what close releases.
 */
package com.taobao.taopai.opengl;

import java.io.Closeable;

public abstract class RenderOutput implements Closeable {

  /**
   * invalid timestamp
   */
  public static final long INVALID_TIMESTAMP = Long.MIN_VALUE;
  /**
   * timestamp
   */
  private long timestampNanos = Long.MIN_VALUE;

  public long getTimestamp() {
    return this.timestampNanos;
  }

  public void setTimestamp(long timestampNano) {
    this.timestampNanos = timestampNano;
  }

  @Override
  public abstract void close();
}
