/*
 * Encodes video frames that arrive on an ImageReader surface with a native encoder context, and
 * writes the encoded packets to a downstream sample writer. doStart creates the reader and a pool
 * of direct output buffers. Image-available callbacks and returned buffers both lead to doEncode,
 * which pairs one free buffer with one acquired image until either runs out. After the sink
 * reaches end of stream, a pass that finds no image flushes delayed frames through doEncodeDelayed
 * and then signals source end of stream. The free-buffer bitset and the status bits are shared by
 * all of these paths.
 */
package com.taobao.taopai.mediafw.impl;

import android.media.Image;
import android.media.ImageReader;
import android.media.MediaFormat;
import android.os.Looper;
import android.view.Surface;

import com.taobao.taopai.logging.Log;
import com.taobao.taopai.media.ff.AVSupport;
import com.taobao.taopai.media.ff.Packet;
import com.taobao.taopai.media.ff.VideoEncoderContext;
import com.taobao.taopai.mediafw.ConsumerPort;
import com.taobao.taopai.mediafw.IndexedSampleSourcePort;
import com.taobao.taopai.mediafw.MediaNodeHost;
import com.taobao.taopai.mediafw.MediaPort;
import com.taobao.taopai.mediafw.MediaSample;
import com.taobao.taopai.mediafw.SampleWriterPort;
import com.taobao.taopai.mediafw.SimplePullPort;
import com.taobao.taopai.mediafw.SurfaceImageProducerPort;
import com.taobao.taopai.util.MathUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.BitSet;

public class FFVideoEncoder
  extends AbstractHandlerNode
  implements
  IndexedSampleSourcePort,
  SimplePullPort,
  ImageReader.OnImageAvailableListener
{
  private final VideoEncoderContext context;

  /**
   * Pool of output buffers whose index becomes the sample id; its length is numberOfOutputBuffer,
   * and the buffers are allocated in doStart.
   */
  private final ByteBuffer[] bufferList;

  /**
   * A set bit means the buffer at that index is free; the bit stays cleared from acquisition until
   * downstream returns the buffer.
   */
  private final BitSet bufferSet;

  private Surface inputSurface;

  private MediaFormat inputFormat;

  private MediaFormat outputFormat;

  private ImageReader reader;

  private Packet packet;

  private SurfaceImageProducerPort consumerPortLink;

  private SampleWriterPort sourcePortLink;

  /**
   * Bit 0x1 is set on sink end of stream; bit 0x2 is set once the delayed-frame flush has
   * finished.
   */
  private int status = 0;

  public FFVideoEncoder(MediaNodeHost host, Looper looper, VideoEncoderContext context, int numberOfOutputBuffer)
  {
    super(host, looper);
    this.context = context;
    this.inputFormat = AVSupport.createInputFormat(context);
    this.outputFormat = AVSupport.createOutputFormat(context);
    this.bufferList = new ByteBuffer[numberOfOutputBuffer];
    this.bufferSet = new BitSet(numberOfOutputBuffer);
  }

  public Surface getInputSurface()
  {
    return inputSurface;
  }

  public MediaFormat getInputFormat()
  {
    return inputFormat;
  }

  public MediaFormat getOutputFormat()
  {
    return outputFormat;
  }

  private void onInputSurfaceCreated(final Surface surface)
  {
    inputSurface = surface;
    // The surface is stored before the host is notified, so getInputSurface is non-null when port
    // 0 reports configured.
    host.onSourcePortConfigured(0);
  }

  @Override
  public ConsumerPort getSinkPort(int index)
  {
    if (0 != index) {
      return null;
    }
    return this;
  }

  @Override
  public void setSinkPortLink(int index, MediaPort port)
  {
    if (0 != index) {
      throw new IndexOutOfBoundsException();
    }
    // A port that is not a SurfaceImageProducerPort fails here with ClassCastException.
    consumerPortLink = (SurfaceImageProducerPort)port;

  }

  @Override
   public MediaPort getSourcePort(int index)
    {
      if (0 == index) {
        return this;
      } else {
        return null;
      }
    }

  @Override
  public void setSourcePortLink(int index, MediaPort port)
  {
    if (0 != index) {
      throw new IndexOutOfBoundsException();
    }

    sourcePortLink = (SampleWriterPort)port;
  }

  @Override
  protected int onBeforeStart()
    throws Throwable
  {
    // Start is refused with -1 if either link is missing; when both are missing, only the source
    // message is logged.
    if (null == sourcePortLink) {
      Log.fi("FFVideoEncoder", "Node(%d, %s): source port not connected",host.getID(), host.getName());
    } else if (null == consumerPortLink) {
      Log.fi("FFVideoEncoder", "Node(%d, %s): sink port not connected",host.getID(), host.getName());
    } else {
      return super.onBeforeStart();
    }

    return -1;
  }

  @Override
  protected void doStart()
  {
    final int width = context.getWidth();
    final int height = context.getHeight();
    // YUV 4:2:0 frame packed into 4-byte pixels: width/4 columns, height*3/2 rows
    final int w = MathUtil.align2(width, 4)/4;
    // For a height of 720 this gives 1080 rows.
    final int h = height*3/2;
    // The reader can hold at most as many images as there are output buffers.
    reader = ImageReader.newInstance(w, h, 1, bufferList.length);
    reader.setOnImageAvailableListener(this, handler);
    final Surface surface = reader.getSurface();
    // The surface reaches inputSurface only through this posted host callback.
    host.postCallback(() -> onInputSurfaceCreated(surface));

    packet = new Packet();
    for (int i = 0; i < bufferList.length; i++) {
      // Each buffer holds 1 MiB of encoded output and starts marked free.
      bufferList[i] = ByteBuffer.allocateDirect(1048576);
      bufferList[i].order(ByteOrder.nativeOrder());
      bufferSet.set(i);
    }
  }

  @Override
  protected void doStop()
  {
    reader.close();
    reader = null;
  }

  @Override
  public void close()
  {
    // Releases the encoder context separately from doStop, which only closes the reader.
    this.context.close();
  }

  @Override
  protected void doSinkPortProgress(int sinkPort)
    throws Throwable
  {
    Log.fv("FFVideoEncoder", "Node(%d, %s) sink port progress %d", host.getID(), host.getName(), sinkPort);
    doEncode();
  }

  @Override
  protected void doProgress(int arg1, int arg2, Object callback)
    throws Throwable
  {
    // arg1 is treated as an output buffer index and returned to the pool.
    releaseOutputBuffer(arg1);
  }

  private Image guardedAcquireImage()
  {
    Image img = null;
    try {
      // A failure here is logged and reported as null, which doEncode handles the same way as an
      // empty queue.
      img = reader.acquireNextImage();
    } catch (Throwable ex) {
      Log.fe("FFVideoEncoder",ex,"Node(%d, %s)",host.getID(),host.getName());
    }
    return img;
  }

  private int acquireOutputBuffer()
  {
    final int index;
    // Hands out the lowest free index, or -1 when every buffer is in use.
    if (bufferSet.isEmpty()) {
      index = -1;
    } else {
      index = bufferSet.nextSetBit(0);
      bufferSet.clear(index);
    }
    return index;
  }

  private void releaseOutputBuffer(int index)
  {
    // Progress is signalled only when the pool goes from empty to one free buffer, the case where
    // doEncode stopped for lack of a buffer. With two buffers both in use, releasing index 1
    // signals progress; releasing index 0 afterwards does not.
    final boolean progress = bufferSet.isEmpty();
    bufferSet.set(index);
    if (progress) {
      notifySinkPortProgress(0);
    }
  }

  private void sendOutputSample(Packet packet, int outputIndex, ByteBuffer bb)
  {
    final MediaSample<ByteBuffer> sample = new MediaSample<>();
    sample.id = outputIndex;
    sample.pts = packet.getPresentationTimestamp();
    sample.dts = packet.getDecodeTimestamp();
    sample.buffer = bb;

    // key frame flag
    final int st = packet.getFlagSet();
    // Bit 0 of the packet flags is copied to bit 0 of the sample flags.
    if ((st & 1) > 0) {
      sample.flags |= 1;
    }

    final int size = packet.getSize();
    ((Buffer) sample.buffer).position(0);
    ((Buffer) sample.buffer).limit(size);

    Log.fv("FFVideoEncoder", "Node(%d, %s): encode video: sample size=%d pts=%d",
      host.getID(), host.getName(), size, sample.pts);
    // The buffer stays out of the pool until downstream calls releaseSample with sample.id.
    sourcePortLink.write(sample);
  }

  private void doEncode()
    throws Throwable
  {
    boolean encoded = false;

    for (;;) {
      final int outputIndex = acquireOutputBuffer();
      if (outputIndex < 0) {
        Log.fd("FFVideoEncoder", "Node(%d, %s): no idle output buffer", host.getID(), host.getName());
        break;
      }

      Log.fd("FFVideoEncoder","Node(%d, %s): acquiring input image",host.getID(),host.getName());
      Image image = guardedAcquireImage();
      if (null == image) {
        // The buffer goes back before the loop exits. A pass that encoded images signals progress
        // again, because the flush check below runs only on a pass that encodes nothing.
        releaseOutputBuffer(outputIndex);
        if (encoded) {
          notifySinkPortProgress(0);
        } else {
          Log.fd("FFVideoEncoder","Node(%d, %s): drained image queue",host.getID(),host.getName());
        }
        break;
      }

      // The producer is told of the consumed image before the encode step.
      consumerPortLink.notifyImageConsumed();
      encoded = true;

      ByteBuffer bb = bufferList[outputIndex];
      packet.setData(bb);

      // rv > 0 means a packet was produced. Otherwise the encoder kept the frame, and the buffer
      // is returned unused.
      int rv = context.encode(image, packet);
      // The image is closed right after encoding, which frees a reader slot for the next frame.
      image.close();

      if (rv > 0) {
        sendOutputSample(packet, outputIndex, bb);
      } else {
        Log.fd("FFVideoEncoder", "Node(%d, %s): frame is delayed", host.getID(), host.getName());
        releaseOutputBuffer(outputIndex);
      }
    }

    // Bit 0x1 marks sink end of stream, bit 0x2 a finished flush. Delayed frames are flushed once,
    // only on a pass that consumed no image, meaning the input queue is drained.
    if (!encoded && (0x01 == (status & 0x03))) {
      doEncodeDelayed();
    }
  }

  private void doEncodeDelayed()
  {
    Log.fd("FFVideoEncoder",
      "Node(%d, %s): encode delayed +",
      host.getID(), host.getName());
    for (;;) {
      final int outputIndex = acquireOutputBuffer();
      // When no buffer is free, the flush pauses. Status still reads 0x1, so a later pass resumes
      // it after a buffer is returned.
      if (outputIndex < 0) {
        break;
      }

      ByteBuffer bb = bufferList[outputIndex];
      packet.setData(bb);

      // Encoding without an image drains held frames. rv <= 0 means none remain, so 0x2 is set to
      // stop any repeat flush and end of stream is signalled once.
      int rv = context.encode(packet);
      if (rv <= 0) {
        releaseOutputBuffer(outputIndex);
        status |= 0x2;
        host.notifySourcePortEndOfStream(0);
        break;
      }

      sendOutputSample(packet, outputIndex, bb);
    }

    Log.fd("FFVideoEncoder",
      "Node(%d, %s): encode delayed -",
      host.getID(), host.getName());
  }

  @Override
  protected void doSinkPortLinkEndOfStream(int sinkPort)
  {
    // If the image queue is already empty, this pass starts the flush at once; errors are reported
    // to the host with code 1537 instead of being thrown.
    status |= 0x1;

    try {
      doEncode();
    } catch (Throwable ex) {
      host.sendError(ex, 1537);
    }
  }

  @Override
  public void releaseSample(int outputIndex, long ignored)
  {
    Log.fv("FFVideoEncoder","Node(%d, %s): release output buffer %d",host.getID(),host.getName(),outputIndex);
    // The buffer is not returned here; the request is deferred to doProgress.
    this.requestProgress(outputIndex);
  }

  @Override
  public void onImageAvailable(ImageReader ir)
  {
    Log.fv("FFVideoEncoder","Node(%d, %s): onImageAvailable",host.getID(),host.getName());
    // Only signals progress; images are acquired later in doEncode.
    notifySinkPortProgress(0);
  }

  @Override
  public void onSampleAvailable(MediaPort port)
  {

  }
}
