/*
 * Wraps a MediaCodec encoder node that copies the crop values of its input format into each output
 * format and, in surface input mode, offers a sink port whose render callbacks do nothing. Sink
 * port linking accepts index 0 only and keeps no reference to the linked port.
 */
package com.taobao.taopai.mediafw.impl;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Looper;

import com.taobao.taopai.media.MediaFormatSupport;
import com.taobao.taopai.mediafw.MediaNodeHost;
import com.taobao.taopai.mediafw.MediaPort;
import com.taobao.taopai.mediafw.SurfaceImageConsumerPort;

public class DefaultVideoEncoder extends MediaCodecEncoder
{
  /**
   * In surface mode this port is returned for sink index 0; it always allows rendering to begin
   * and ignores the begin and end events.
   */
  private SurfaceImageConsumerPort surfaceSinkPort = new SurfaceImageConsumerPort()
  {
    @Override
    public void onBeginRender()
    {
    }

    @Override
    public boolean onBeforeBeginRender()
    {
      return true;
    }

    @Override
    public void onEndRender()
    {
    }
  };

  public DefaultVideoEncoder(MediaNodeHost host, Looper workerLooper, MediaCodec codec) {
    super(host, workerLooper, codec);
  }

  @Override
  protected MediaFormat onOutputFormatAvailable(MediaFormat format)
  {
    // Each crop edge read from the input format is copied to the output format only when non-zero,
    // so a crop of 0 leaves the output key untouched.
    MediaFormat input = getInputFormat();
    int cropLeft = MediaFormatSupport.getCropLeft(input, 0);
    int cropRight = MediaFormatSupport.getCropRight(input, 0);
    int cropTop = MediaFormatSupport.getCropTop(input, 0);
    int cropBottom = MediaFormatSupport.getCropBottom(input, 0);

    if (0 != cropLeft) {
      format.setInteger("crop-left", cropLeft);
    }
    if (0 != cropTop) {
      format.setInteger("crop-top", cropTop);
    }
    if (0 != cropRight) {
      format.setInteger("crop-right", cropRight);
    }
    if (0 != cropBottom) {
      format.setInteger("crop-bottom", cropBottom);
    }

    return format;
  }

  @Override
  public void setSinkPortLink(int index, MediaPort port)
  {
    // Any index other than 0 throws; the port passed for index 0 is not stored.
    if (0 != index) {
      throw new IndexOutOfBoundsException();
    }
  }

  @Override
  public MediaPort getSinkPort(int index)
  {
    // Surface mode uses the local no-op port for index 0; other indexes and buffer mode fall back
    // to the superclass.
    if (0 == index && isSurfaceModeInput()) {
      return surfaceSinkPort;
    } else {
      return super.getSinkPort(index);
    }
  }
}
