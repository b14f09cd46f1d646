/*
 * Turns decoded video frames into an OpenGL texture for a downstream pull consumer. Packets
 * written in from the decoder side are queued under the object lock; on the command queue thread
 * one at a time becomes pendingSample and is released by id to sinkPortLink with a render time in
 * nanoseconds, bound for the SurfaceTexture whose Surface getInputSurface exposes. When the
 * SurfaceTexture reports a frame, pendingSampleReady is set and the downstream port is told a
 * sample is available; its acquireNextImage call latches the image into the texture, promotes the
 * pending sample to currentSample and releases the next one. End of stream is passed on only after
 * upstream has ended and no pending or queued sample remains.
 */
package com.taobao.taopai.mediafw.impl;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Handler;
import android.support.annotation.GuardedBy;
import android.view.Surface;

import com.taobao.taopai.logging.Log;
import com.taobao.taopai.mediafw.IndexedSampleSourcePort;
import com.taobao.taopai.mediafw.MediaNodeHost;
import com.taobao.taopai.mediafw.MediaPort;
import com.taobao.taopai.mediafw.MediaSample;
import com.taobao.taopai.mediafw.SampleWriterPort;
import com.taobao.taopai.mediafw.SimplePullPort;
import com.taobao.taopai.mediafw.SurfaceTextureSourcePort;
import com.taobao.taopai.opengl.GraphicsDevice;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.concurrent.TimeUnit;

/**
 * Video Frame queue connecting to MediaCodec; exports SurfaceTexture output.
 */
public class DecoderTextureQueue extends AbstractGraphicsNode
        implements
        SurfaceTexture.OnFrameAvailableListener, // run-loop
        Handler.Callback,
        SampleWriterPort<ByteBuffer>, // video-packets, from decoder that refill output buffers
        SurfaceTextureSourcePort // transform associated buffers into gl-draw-able textures
{

    private static final String TAG = "DecoderTextureQueue";

    /**
     * Texture transform filled by each acquireNextImage; getTransformMatrix returns this same
     * array, so its contents change on the next acquire.
     */
    private final float[] matrix = new float[16];

    /**
     * Upstream that owns the decoded buffers; each sample goes back to it by id, with a render
     * time or with Long.MAX_VALUE when discarded.
     */
    private IndexedSampleSourcePort sinkPortLink;

    /**
     * Downstream consumer notified from onFrameAvailable, which then pulls through
     * acquireNextImage.
     */
    private SimplePullPort sourcePortLink;

    /**
     * Filled by write() on the caller's thread and drained on the command queue thread, hence the
     * lock.
     */
    @GuardedBy("this")
    private final ArrayDeque<MediaSample<?>> sampleQueue = new ArrayDeque<>();

    /**
     * Sample whose frame is latched in the texture now; null before the first acquire.
     */
    private MediaSample<?> currentSample;

    /**
     * Sample already released toward the surface but not yet latched; at most one exists, so
     * frames reach the SurfaceTexture one by one.
     */
    private MediaSample<?> pendingSample;

    /**
     * Set by onFrameAvailable once the surface holds the pending frame, cleared when
     * acquireNextImage latches it.
     */
    private boolean pendingSampleReady;

    /**
     * Optional; when set, write() may drop packets and remaps the timestamps of those it keeps.
     */
    private TimeEditor timeEditor;

    /**
     * Subtracted from sample pts to form the surface render time and to check SurfaceTexture
     * timestamps.
     */
    private long startTimeUs;

    /**
     * Bit 0x1 records that upstream reached end of stream.
     */
    private int status;

    private Surface inputSurface;

    private SurfaceTexture surfaceTexture;

    private int texture;

    public DecoderTextureQueue(MediaNodeHost host, GraphicsDevice device) {
        super(host, device);
    }

    public void setTimeEditor(TimeEditor editor) {
        this.timeEditor = editor;
    }

    /*================ SurfaceTextureSourcePort =======================*/

    @Override
    public SurfaceTextureSourcePort getSourcePort(int portID) {
        if (portID == 0) {
            return this;
        }
        return null;
    }

    public void setSourcePortLink(SimplePullPort link) {
        this.sourcePortLink = link;
    }

    @Override
    public void setSourcePortLink(int sourcePortID, MediaPort link) {
        if (sourcePortID == 0) {
            setSourcePortLink((SimplePullPort) link);
        } else {
            throw new IndexOutOfBoundsException();
        }
    }

    /*================= Media Port ===================*/

    @Override
    public SampleWriterPort getSinkPort(int portID) {
        if (portID == 0) {
            return this;
        }
        return null;
    }

    public void setSinkPortLink(IndexedSampleSourcePort link) {
        this.sinkPortLink = link;
    }

    @Override
    public void setSinkPortLink(int sinkPortID, MediaPort link) {
        if (sinkPortID == 0) {
            setSinkPortLink((IndexedSampleSourcePort) link);
        } else {
            throw new IndexOutOfBoundsException();
        }
    }

    /*================= MediaNode ===================*/

    /**
     * get the input surface
     */
    public Surface getInputSurface() {
        return inputSurface;
    }

    /**
     * Runs through host.postCallback from doRealize; the surface is stored before sink port 0 is
     * reported configured, so getInputSurface returns it once that report is seen.
     */
    private void onInputSurfaceCreated(Surface surf) {
        inputSurface = surf;
        host.onSinkPortConfigured(0);
    }

    @Override
    protected int onBeforeStart() {
        // Starting requires both links; otherwise -1.
        return (sinkPortLink != null && sourcePortLink != null) ? 0 : -1;
    }

    @Override
    protected void doRealize() {
        // GL calls here need a current context on the device; the texture backs a SurfaceTexture
        // whose frame callbacks are delivered on the command queue handler.
        int texs[] = new int[1];
        GLES20.glGenTextures(texs.length, texs, 0);
        texture = texs[0];

        surfaceTexture = new SurfaceTexture(texture);
        surfaceTexture.setOnFrameAvailableListener(this, commandQueue.getHandler());

        final Surface surf = new Surface(surfaceTexture);
        host.postCallback(() -> onInputSurfaceCreated(surf));
    }

    @Override
    protected void doUnrealize() {
        // Releases in reverse order of creation: the Surface, then the SurfaceTexture, then the GL
        // texture name.
        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }
        surfaceTexture.release();
        int texs[] = new int[] { texture };
        GLES20.glDeleteTextures(texs.length, texs, 0);
    }

    @Override
    protected void doStart() {
        // Kicks doProgress so a sample queued before start gets released toward the surface.
        requestProgress();
    }

    @Override
    protected void doSinkPortLinkEndOfStream(int portID) {
        status |= 0x1;
        doCheckedNotifyEndOfStream();
    }

    @Override
    protected void doStop() {
    }

    private boolean doCheckedNotifyEndOfStream() {
        // Notifies only when upstream has ended, no sample awaits latching and the queue is empty,
        // and returns true then so acquireNextImage reports no image.
        if ((status & 0x1) != 0) {
            if (pendingSample != null) {
                Log.fv(TAG, "Host(%d, %s): EOS check: sample pending", host.getID(), host.getName());
            } else if (!sampleQueue.isEmpty()) {
                Log.fv(TAG, "Host(%d, %s): EOS check: queue not empty", host.getID(), host.getName());
            } else {
                host.notifySourcePortEndOfStream(0);
                return true;
            }
        }
        return false;
    }

    private void doPrepareNext() {
        MediaSample<?> sample;
        synchronized (this) {
            // Only the poll is locked; the release call runs outside the lock so write() is not
            // held up by it.
            sample = sampleQueue.poll();
        }

        if (sample == null) {
            Log.fv(TAG, "Node(%d, %s): no next sample", host.getID(), host.getName());
        } else {
            Log.fv(TAG, "Host(%d, %s): queue sample to SurfaceTexture: pts=%d", host.getID(), host.getName(), sample.pts);
            pendingSample = sample;
            // Time relative to startTimeUs, e.g. pts 33366 with startTimeUs 0 is 33366 us,
            // converted below to 33366000 ns.
            long timeNs = sample.pts - startTimeUs;
            // the release timestamp is given in nanoseconds
            timeNs = TimeUnit.MICROSECONDS.toNanos(timeNs);
            sinkPortLink.releaseSample(sample.id, timeNs);
        }
    }

    /**
     * media codec packets
     */
    @Override
    public boolean write(MediaSample<ByteBuffer> pkt) {
        final long ptsUs = pkt.pts;
        if (timeEditor != null) {
            // A nonzero result from feedSample drops the packet, which is returned upstream at
            // once yet still counts as accepted; otherwise pts is replaced by the edited time
            // computed from the original pts saved above.
            if (0 != timeEditor.feedSample(pkt.pts, pkt.flags)) {
                // discard frame
                sinkPortLink.releaseSample(pkt.id, Long.MAX_VALUE);
                return true;
            }
            pkt.pts = timeEditor.getSampleTime(ptsUs);
        }

        final boolean wakeUp;
        synchronized (this) {
            // Progress is requested only when the queue goes from empty to non-empty; a queue that
            // already held samples is drained by acquireNextImage calling doPrepareNext.
            wakeUp = sampleQueue.isEmpty();

            sampleQueue.addLast(pkt);
        }
        Log.fv(TAG, "Node(%d, %s): queue frame %d wakeUp=%b", host.getID(), host.getName(), pkt.pts, wakeUp);
        if (wakeUp) {
            requestProgress();
        }
        return true;
    }

    /*================ SurfaceTextureSourcePort ======================*/

    /**
     * called within command queue thread.
     */
    @Override
    public int getTexture() {
        ensureCommandQueueThread();
        return texture;
    }

    /**
     * called within command queue thread.
     */
    @Override
    public float[] getTransformMatrix() {
        ensureCommandQueueThread();
        return matrix;
    }

    @Override
    public long getTimestamp() {
        ensureCommandQueueThread();
        // Long.MAX_VALUE signals that no frame has been latched yet.
        return currentSample == null ? Long.MAX_VALUE : currentSample.pts;
    }

    /**
     * called within command queue thread.
     */
    @Override
    public boolean acquireNextImage() {
        ensureCommandQueueThread();

        // The end-of-stream check comes first so a consumer polling after the last frame gets
        // false along with the notification.
        if (doCheckedNotifyEndOfStream()) {
            return false;
        }

        // Stays false until onFrameAvailable confirms the surface holds the pending frame.
        if (!pendingSampleReady) {
            Log.fv(TAG, "Node(%d, %s): next frame not ready", host.getID(), host.getName());
            return false;
        }

        if (pendingSample == null) {
            Log.fe(TAG, "Node(%d, %s): BUG: no pending sample", host.getID(), host.getName());
        }

        currentSample = pendingSample;
        pendingSample = null;
        pendingSampleReady = false;

        try {
            // updateTexImage latches the newest frame into the texture; the mismatch check only
            // logs, and any failure goes to the host with code 513 while the method still returns
            // true.
            surfaceTexture.updateTexImage();
            surfaceTexture.getTransformMatrix(matrix);
            final long timestampNs = surfaceTexture.getTimestamp();
            if (currentSample != null) {
                long timeUs = currentSample.pts - startTimeUs;
                if (TimeUnit.MICROSECONDS.toNanos(timeUs) != timestampNs) {
                    Log.fw(TAG, "Node(%d, %s): timestamp mismatch: %dus vs %dns", host.getID(), host.getName(), timeUs, timestampNs);
                }
            }
        } catch (Throwable e) {
            host.sendError(e, 513);
        }

        // prepare next
        doPrepareNext();

        return true;
    }

    @Override
    protected void doProgress(int arg0, int arg1, Object arg2) {
        // Only one frame is released toward the surface at a time, so nothing is taken while one
        // awaits latching.
        if (pendingSample == null) {
            doPrepareNext();
        }
    }

    /*================ Loopers ================*/

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        Log.fv(TAG, "Node(%d, %s): onFrameAvailable", host.getID(), host.getName());
        // Runs on the command queue handler given in doRealize, the thread acquireNextImage is
        // checked against, so this flag is read and written without a lock.
        pendingSampleReady = true;
        sourcePortLink.onSampleAvailable(this);
    }

}
