/*
 * Runs an Android MediaCodec in asynchronous mode as a node of a media graph, with ByteBuffer
 * input through sink port 0 or input from a Surface. Start, stop and end-of-stream requests become
 * messages on a worker Handler, and codec callbacks are moved onto that same worker thread, so
 * codec calls and the status bits are handled in one place. Empty input buffers go to the linked
 * upstream port, which fills them and returns them through write() or writeEndOfStream(). Output
 * buffers go to subclasses through doOutputBufferAvailable. Start/stop results, the input surface
 * and the output format are passed back to the host through postMessage and postCallback.
 */
package com.taobao.taopai.mediafw.impl;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Surface;

import com.taobao.taopai.logging.Log;
import com.taobao.taopai.mediafw.AllocateBufferSinkPort;
import com.taobao.taopai.mediafw.MediaNode;
import com.taobao.taopai.mediafw.MediaNodeHost;
import com.taobao.taopai.mediafw.MediaPort;
import com.taobao.taopai.mediafw.MediaSample;
import com.taobao.taopai.mediafw.UseBufferSourcePort;
import com.taobao.taopai.util.ThreadCompat;

import java.nio.ByteBuffer;

/**
 * Is both the node and its own sink port 0; subclasses decide what to do with the encoded or
 * decoded output.
 */
public abstract class MediaCodecNode implements AllocateBufferSinkPort<ByteBuffer>, MediaNode {
    private static final String TAG = "MediaCodec";

    /**
     * Values 0 and 1 are node-message ids sent back through host.postMessage; 4, 6 and 7 are
     * worker-handler commands, kept apart from the callback ids 0, 1 and 3 that share the same
     * handler.
     */
    private static final int COMMAND_HANDLER_START = 0;
    private static final int COMMAND_HANDLER_STOP = 1;
    private static final int HOST_MESSAGE_END_OF_STREAM = 1;
    private static final int COMMAND_HANDLER_END_OF_STREAM = 4;
    private static final int COMMAND_HANDLER_START_CODEC = 6;
    private static final int COMMAND_HANDLER_STOP_CODEC = 7;

    /**
     * Bit flags in status: EOS_RECEIVED is set when an end-of-stream request reaches the worker,
     * and EOS_SENT once it has been passed to the codec.
     */
    protected static final int STATUS_EOS_RECEIVED = 0x0001;
    protected static final int STATUS_EOS_SENT = 0x0002;

    protected final MediaNodeHost host;

    protected final MediaCodec instance;

    /**
     * Read once at construction; isSurfaceModeInput() relies on it for every port and
     * end-of-stream decision.
     */
    private final MediaFormat inputFormat;
    /**
     * Assigned only inside a task posted through host.postCallback, after the codec reports a
     * format change.
     */
    private MediaFormat outputFormat;

    private final boolean hasOutputSurface;
    /**
     * Stays null in buffer-input mode; set on the host side after doStart creates it.
     */
    private Surface inputSurface;

    private final Handler handler;
    /**
     * The same object is the MediaCodec.Callback and the Handler.Callback, so codec events and
     * node commands take one dispatch path.
     */
    private final Handler.Callback mediaCodecClient;

    /**
     * Upstream port that receives each empty codec input buffer along with its index.
     */
    private UseBufferSourcePort<ByteBuffer> sinkPortLink;

    protected int status = 0;

    public MediaCodecNode(MediaNodeHost host, Looper workerLooper, MediaCodec codec, boolean outputSurfaceMode) {
        this.host = host;
        this.instance = codec;
        // getInputFormat needs a configured codec, so the caller configures it before building the
        // node.
        this.inputFormat = codec.getInputFormat();
        this.hasOutputSurface = outputSurfaceMode;

        final Handler.Callback callback = new MediaCodecClient21();

        this.handler = new Handler(workerLooper, callback);
        this.mediaCodecClient = callback;
    }

    public final MediaFormat getInputFormat() {
        return inputFormat;
    }

    public MediaFormat getOutputFormat() {
        // The host guard is called before outputFormat is read, because the field is written by a
        // task that runs through the host.
        host.threadGuard();
        return outputFormat;
    }

    public final Surface getInputSurface() {
        return this.inputSurface;
    }

    private void onInputSurfaceCreated(Surface surface) {
        this.inputSurface = surface;
        // Reports source port 0 as configured only once the surface exists, so downstream nodes
        // can obtain it through getInputSurface().
        host.onSourcePortConfigured(0);
    }

    @Override
    public MediaPort getSinkPort(int portId) {
        // Port 0 is offered only in buffer-input mode; for example, port 0 on a surface-input
        // codec returns null.
        return (portId != 0 || isSurfaceModeInput()) ? null : this;
    }

    private void setSinkPortLink(UseBufferSourcePort<ByteBuffer> sinkPort) {
        this.sinkPortLink = sinkPort;
    }

    @Override
    public void setSinkPortLink(int portId, MediaPort sinkPort) {
        if (portId == 0 && !isSurfaceModeInput()) {
            // The cast assumes the caller links a UseBufferSourcePort; links in surface mode or on
            // other ports are ignored.
            setSinkPortLink((UseBufferSourcePort<ByteBuffer>) sinkPort);
        }
    }

    /**
     * A negative result stops start() before any message is sent; surface-input nodes need no
     * upstream link.
     */
    protected int onBeforeStart() {
        if (!isSurfaceModeInput() && this.sinkPortLink == null) {
            Log.fi(TAG, "Node(%d, %s) sink port not connected", host.getID(), host.getName());
            return -1;
        }
        return 0;
    }

    @Override
    public void realize() {
    }

    @Override
    public final int start() {
        // Starting is asynchronous: 0 only means the command was queued, and the resulting state
        // comes later through host.onStateChanged.
        int rv = onBeforeStart();
        if (0 <= rv) {
            this.handler.sendEmptyMessage(COMMAND_HANDLER_START_CODEC);
            rv = 0;
        }
        return rv;
    }

    @Override
    public final void stop() {
        this.handler.sendEmptyMessage(COMMAND_HANDLER_STOP_CODEC);
    }

    @Override
    public void close() {
        // Releases the codec right away on the calling thread instead of going through the worker
        // handler.
        instance.release();
    }

    /**
     * Queues an end-of-stream signal to this node. The signal is processed
     * on the worker thread of this node.
     */
    public final void sendEndOfStream() {
        this.handler.sendEmptyMessage(COMMAND_HANDLER_END_OF_STREAM);
    }

    @Override
    public boolean write(MediaSample<ByteBuffer> sample) {
        final ByteBuffer output = sample.buffer;
        final int id = sample.id;
        // The sample's position and remaining size set the queued region; for example, position 16
        // and limit 1040 queue offset 16 and size 1024 at codec index sample.id.
        final int offset = output.position();
        final int size = output.remaining();
        final long pts = sample.pts;
        final int flags = sample.flags;
        Log.fv(TAG, "Node(%d, %s): queueInputBuffer index=%d %d +%d pts=%d flags=%d",
                host.getID(), host.getName(), id, offset, size, pts, flags
        );
        // Always returns true. Queue failures are reported to the host as errors.
        guardedQueueInput(id, offset, size, pts, flags);
        return true;
    }

    @Override
    public void writeEndOfStream(MediaSample<ByteBuffer> sample) {
        int inputId = sample.id;
        Log.fv(TAG, "Node(%d, %s): queueInputBuffer index=%d EOS",
                host.getID(), host.getName(), inputId
        );
        // Queues the buffer with zero size, zero pts and only the end-of-stream flag.
        guardedQueueInput(inputId, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
    }

    /**
     * On API 23 and later callbacks are tied to the worker handler; on API 21–22 they may come
     * from another thread, which MediaCodecClient21 handles by checking the thread; below 21 no
     * callback is registered.
     */
    protected void doStart() throws Throwable {
        // register the media codec client which handles async callbacks
        if (23 <= Build.VERSION.SDK_INT) {
            instance.setCallback((MediaCodec.Callback) mediaCodecClient, handler);
        } else if (21 <= Build.VERSION.SDK_INT) {
            instance.setCallback((MediaCodec.Callback) mediaCodecClient);
        }
        if (isSurfaceModeInput()) {
            // The input surface is created before instance.start(), as MediaCodec requires, then
            // passed to the host through a posted callback.
            final Surface surface = instance.createInputSurface();
            host.postCallback(() -> {
                onInputSurfaceCreated(surface);
            });
        }
        instance.start();
    }

    /**
     * The on-start-result message handler.
     */
    private void doStartResult(int rv) {
        final State state;
        // rv is 0 on success and -1 when dispatchStart caught a failure, which maps to STOPPED.
        if (0 == rv) {
            state = State.STARTED;
        } else {
            state = State.STOPPED;
        }
        host.onStateChanged(state);
    }

    protected void doStop() throws Throwable {
        instance.stop();
    }

    /**
     * The on-stop-result message handler.
     */
    private void doStopResult() {
        host.onStateChanged(State.STOPPED);
    }

    private void doInputBufferAvailable(final int inputId) {
        Log.fv(TAG, "Node(%d, %s): onInputBufferAvailable: %d",
                host.getID(), host.getName(), inputId
        );
        // A null buffer means the failure was already reported, so the index is not passed
        // upstream.
        final ByteBuffer inputBuffer = guardedGetInputBuffer(inputId);
        if (null != inputBuffer) {
            // Clearing resets position to 0 and limit to capacity, so the upstream writer gets the
            // full buffer.
            inputBuffer.clear();
            sinkPortLink.addSampleBuffer(inputId, inputBuffer);
        }
    }

    protected final boolean isSurfaceModeOutput() {
        return this.hasOutputSurface;
    }

    protected final boolean isSurfaceModeInput() {
        // Surface input applies only when the input format has a color format equal to
        // COLOR_FormatSurface; if the key is missing, buffer mode is used.
        return inputFormat.containsKey(MediaFormat.KEY_COLOR_FORMAT)
                && MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface == inputFormat.getInteger(MediaFormat.KEY_COLOR_FORMAT);
    }

    private boolean doQueueEndOfStream() {
        // In buffer mode the upstream port sends end of stream through writeEndOfStream, so only
        // surface input is signalled here.
        if (isSurfaceModeInput()) {
            guardedSignalEndOfInputStream();
        }
        return true;
    }

    private boolean doCheckEndOfStream() {
        // Returns whether end of stream was received and signals the codec at most once; for
        // example, status 0x1 signals and becomes 0x3, and a later call returns true without
        // signalling again.
        if (0 == (this.status & MediaCodecNode.STATUS_EOS_RECEIVED)) {
            return false;
        } else {
            if (0 == (this.status & MediaCodecNode.STATUS_EOS_SENT)
                    && doQueueEndOfStream()) {
                this.status |= MediaCodecNode.STATUS_EOS_SENT;
            }
            return true;
        }
    }

    private void dispatchSendEndOfStream() {
        this.status |= MediaCodecNode.STATUS_EOS_RECEIVED;
        doCheckEndOfStream();
    }

    @Override
    public final void onNodeMessage(int commandId, int param) {
        // Runs when the host delivers the start/stop results posted by dispatchStart and
        // dispatchStop.
        switch (commandId) {
            case COMMAND_HANDLER_START:
                doStartResult(param);
                break;

            case COMMAND_HANDLER_STOP:
                doStopResult();
                break;

            default:
                break;
        }
    }

    @Override
    public void onHostMessage(int commandId, int param) {
        switch (commandId) {
            // A host end-of-stream message is turned into a worker-thread command.
            case HOST_MESSAGE_END_OF_STREAM:
                sendEndOfStream();
                break;

            default:
                break;
        }
    }

    /**
     * Receives every output index on the worker thread; a Throwable thrown here is reported to the
     * host with code 768.
     */
    protected abstract void doOutputBufferAvailable(int outputId, MediaCodec.BufferInfo info) throws Throwable;

    /**
     * Hook for subclasses; the value it returns is stored as outputFormat.
     */
    protected MediaFormat onOutputFormatAvailable(MediaFormat format) {
        return format;
    }

    @Nullable
    /* package */ MediaFormat guardedGetOutputFormat() {
        try {
            return instance.getOutputFormat();
        } catch (Throwable t) {
            Log.fe(TAG, t, "Node(%d, %s): getOutputFormat", host.getID(), host.getName());
            // Each guarded helper logs, reports to the host with its own error code, and gives
            // null or does nothing instead of throwing.
            host.sendError(t, 774);
            return null;
        }
    }

    @Nullable
    private ByteBuffer guardedGetInputBuffer(int inputId) {
        try {
            return instance.getInputBuffer(inputId);
        } catch (Throwable t) {
            Log.fe(TAG, t, "Node(%d, %s): getInputBuffer %d",
                    host.getID(), host.getName(), inputId
            );
            host.sendError(t, 773);
        }
        return null;
    }

    @Nullable
    protected ByteBuffer guardedGetOutputBuffer(int outputId) {
        try {
            return instance.getOutputBuffer(outputId);
        } catch (Throwable t) {
            Log.fe(TAG, t, "Node(%d, %s): getOutputBuffer %d",
                    host.getID(), host.getName(), outputId
            );
            host.sendError(t, 772);
        }
        return null;
    }

    protected void guardedReleaseOutputBuffer(int outputId) {
        try {
            // Passing false drops the buffer without rendering it to the output surface.
            instance.releaseOutputBuffer(outputId, false);
        } catch (Exception e) {
            Log.e(TAG, "guardedReleaseOutputBuffer", e);
            host.sendError(e, 770);
        }
    }

    protected void guardedReleaseOutputBuffer(int outputId, long dts) {
        try {
            // This overload renders the buffer to the output surface with the given timestamp.
            instance.releaseOutputBuffer(outputId, dts);
        } catch (Throwable t) {
            Log.fe(TAG, t, "Node(%d, %s): guardedReleaseOutputBuffer",
                    host.getID(), host.getName()
            );
            host.sendError(t, 770);
        }
    }

    private void guardedSignalEndOfInputStream() {
        try {
            // A failure here is only logged, not sent to the host.
            instance.signalEndOfInputStream();
        } catch (Throwable t) {
            Log.fe(TAG, t, "Node(%d, %s): signalEndOfInputStream",
                    host.getID(), host.getName()
            );
        }
    }

    private void guardedQueueInput(int inputId, int offset, int size, long pts, int flags) {
        try {
            // Failures are logged and sent to the host as errors.
            instance.queueInputBuffer(inputId, offset, size, pts, flags);
        } catch (Throwable t) {
            Log.fe(TAG, t, "Node(%d, %s): queueInputBuffer index=%d offset=%d size=%d pts=%d flags=%d",
                    host.getID(), host.getName(), inputId, offset, size, pts, flags
            );
            host.sendError(t, 768);
        }
    }

    private void dispatchInputBufferAvailable(int inputId) {
        doInputBufferAvailable(inputId);
    }

    private void dispatchOutputBufferAvailable(int index, MediaCodec.BufferInfo info) {
        Log.fv(TAG, "Node(%d, %s): dequeueOutputBuffer index=%d %d +%d flags=%d pts=%d",
                host.getID(), host.getName(), index, info.offset, info.size, info.flags, info.presentationTimeUs
        );
        try {
            // Exceptions from the subclass are turned into host errors so the worker thread keeps
            // running.
            doOutputBufferAvailable(index, info);
        } catch (Throwable t) {
            host.sendError(t, 768);
        }
    }

    private void dispatchOutputFormatChanged(MediaFormat format) {
        final String mime = format.getString(MediaFormat.KEY_MIME);
        Log.fd(TAG, "Node(%d, %s): output format available: %s",
                host.getID(), host.getName(), mime
        );
        // The output format is stored and port 0 is reported as configured on the host side, not
        // on the worker thread.
        host.postCallback(() -> {
            this.outputFormat = onOutputFormatAvailable(format);
            host.onSourcePortConfigured(0);
        });
    }

    private void dispatchStart() {
        int rv = 0;
        try {
            // Any exception from doStart turns the result into -1, which later becomes the STOPPED
            // state.
            doStart();
        } catch (Throwable t) {
            rv = -1;
            host.sendError(t, 768);
        }

        // post the result of the starting process to the node message queue
        host.postMessage(COMMAND_HANDLER_START, rv);
    }

    private void dispatchStop() {
        try {
            doStop();
        } catch (Throwable t) {
            host.sendError(t, 768);
        }

        // post the result of the stopping process to the node message queue
        host.postMessage(COMMAND_HANDLER_STOP, 0);
    }

    private class MediaCodecClient21 extends MediaCodec.Callback implements Handler.Callback {
        @Override
        public void onInputBufferAvailable(MediaCodec mc, int inputId) {
            // On the worker thread the event is handled at once; otherwise the index is posted in
            // arg1, so handling stays on one thread.
            if (ThreadCompat.isCurrentThread(MediaCodecNode.this.handler)) {
                dispatchInputBufferAvailable(inputId);
            } else {
                MediaCodecNode.this.handler.obtainMessage(
                        MediaCodecClient21.AVAILABLE_INPUT,
                        inputId, 0
                ).sendToTarget();
            }
        }

        @Override
        public void onOutputBufferAvailable(MediaCodec mc, int outputId, MediaCodec.BufferInfo info) {
            if (ThreadCompat.isCurrentThread(MediaCodecNode.this.handler)) {
                dispatchOutputBufferAvailable(outputId, info);
            } else {
                MediaCodecNode.this.handler.obtainMessage(
                        MediaCodecClient21.AVAILABLE_OUTPUT,
                        outputId, 0,
                        info
                ).sendToTarget();
            }
        }

        @Override
        public void onError(MediaCodec codec, MediaCodec.CodecException ex) {
            // Codec errors go to the host straight from the calling thread, without a trip through
            // the worker handler.
            MediaCodecNode.this.host.sendError(ex, 769);
        }

        @Override
        public void onOutputFormatChanged(MediaCodec mc, MediaFormat format) {
            if (ThreadCompat.isCurrentThread(MediaCodecNode.this.handler)) {
                dispatchOutputFormatChanged(format);
            } else {
                MediaCodecNode.this.handler.obtainMessage(
                        MediaCodecClient21.FORMAT_CHANGED,
                        format
                ).sendToTarget();
            }
        }

        /**
         * Handles registered messages.
         */
        @Override
        public boolean handleMessage(Message msg) {
            // Returns true for every message, including unknown ids, so none fall through to
            // Handler.handleMessage.
            switch (msg.what) {
                case MediaCodecClient21.AVAILABLE_INPUT:
                    dispatchInputBufferAvailable(msg.arg1);
                    break;

                case MediaCodecClient21.AVAILABLE_OUTPUT:
                    dispatchOutputBufferAvailable(msg.arg1, (MediaCodec.BufferInfo) msg.obj);
                    break;

                case MediaCodecClient21.FORMAT_CHANGED:
                    dispatchOutputFormatChanged((MediaFormat) msg.obj);
                    break;

                case COMMAND_HANDLER_START_CODEC:
                    dispatchStart();
                    break;

                case COMMAND_HANDLER_END_OF_STREAM:
                    dispatchSendEndOfStream();
                    break;

                case COMMAND_HANDLER_STOP_CODEC:
                    dispatchStop();
                    break;

                default:
                    break;
            }
            return true;
        }

        /**
         * Callback message ids; they are kept distinct from the command ids 4, 6 and 7 that this
         * handler also receives.
         */
        private static final int AVAILABLE_INPUT = 0;
        private static final int AVAILABLE_OUTPUT = 1;
        private static final int FORMAT_CHANGED = 3;
    }
}
