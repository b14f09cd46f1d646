/*
 * Captures PCM audio with AudioRecord on its own HandlerThread and hands each read to a
 * ByteBufferReceiverPort. Public calls record state on the caller's thread and post messages to
 * the capture thread: 1 creates a session, 2 sets the receiver, 5 unrealizes, 4 releases and 0
 * reads. The capture thread opens and starts the recorder, then reads in a loop that reschedules
 * itself. Configuration results return through callbackHandler and are dropped when a newer
 * configure request has replaced the one they answer. configure starts a session only after
 * realize.
 */
package com.taobao.taopai.media;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.taobao.taopai.logging.Log;
import com.taobao.taopai.mediafw.ByteBufferReader;
import com.taobao.taopai.mediafw.ByteBufferReceiverPort;

import java.io.Closeable;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AudioCaptureDevice implements Handler.Callback, Closeable
{
    /**
     * Both methods are called on callbackHandler's thread, and only for the latest configure
     * request.
     */
    public interface StateCallback {
        public void onConfigured(AudioCaptureDevice device);
        public void onConfigureFailed(AudioCaptureDevice device, AudioCaptureSession.CreateInfo ci, Throwable e);
    }

    /**
     * Default receiver: it reads into an 8 KiB direct buffer and discards the data, so the read
     * loop keeps draining the recorder when no real receiver is set.
     */
    static private class NullReceiver extends Object implements ByteBufferReceiverPort {
        private final ByteBuffer buffer = ByteBuffer.allocateDirect(8192);

        @Override
        public int receiveBuffer(ByteBufferReader reader) {
            ((Buffer) buffer).clear();
            return reader.read(buffer);
        }
    }

    private final HandlerThread thread;
    private final Handler handler;
    private final Handler callbackHandler;
    private final StateCallback callback;

    /**
     * pendingSessionInfo is the latest request and is written on the caller's thread;
     * activeSessionInfo is written on callbackHandler's thread when a session starts. isConfigured
     * compares the two by identity.
     */
    private AudioCaptureSession.CreateInfo pendingSessionInfo;
    private AudioCaptureSession.CreateInfo activeSessionInfo;
    private AudioRecord record;
    private ByteBufferReceiverPort receiver = new NullReceiver();
    /**
     * Only the public methods touch this flag; the capture thread never reads it.
     */
    private boolean realized = false;

    public AudioCaptureDevice(StateCallback callback, Handler callbackHandler)
    {
        this.callbackHandler = callbackHandler;
        this.callback = callback;
        thread = new HandlerThread("AudioCapture");
        thread.start();
        handler = new Handler(thread.getLooper(), this);
    }

    @Override
    public void close() {
        // The release message is queued behind pending work. quitSafely then lets the messages
        // already due, including this one, run before the thread ends, and drops delayed ones such
        // as a read postponed by 100 ms.
        handler.obtainMessage(4).sendToTarget();
        thread.quitSafely();
    }

    public void configure(int audioSource, int sampleRate, int channelConfig, int audioFormat)
    {
        AudioCaptureSession.CreateInfo ci = new AudioCaptureSession.CreateInfo(audioSource, sampleRate, channelConfig, audioFormat);
        // A request equal to the pending one is skipped only when the device is already
        // configured. Otherwise the new object becomes pending, even if it is equal, and any
        // result for the older object is from then on treated as obsolete.
        if (!ci.equals(pendingSessionInfo) || !isConfigured()) {
            pendingSessionInfo = ci;

            // Before realize, the request is only stored; realize sends it later.
            if ( realized ) {
                handler.obtainMessage(1, pendingSessionInfo).sendToTarget();
            }
        }
    }

    public void realize() {
        if (!realized) {
            realized = true;

            // Without an earlier configure, realizing starts nothing until configure is called.
            if (null != pendingSessionInfo) {
                handler.obtainMessage(1, pendingSessionInfo).sendToTarget();
            }
        }
    }

    public void unrealize() {
        if (realized) {
            realized = false;
            handler.sendEmptyMessage(5);
        }
    }

    public void setReceiver(ByteBufferReceiverPort receiver) {
        handler.obtainMessage(2, receiver).sendToTarget();
    }

    public boolean isConfigured() {
        // Identity, not equals: this becomes true only after sendConfigured for the current
        // pending object has run on the callback thread.
        return null != activeSessionInfo && activeSessionInfo == pendingSessionInfo;
    }

    private void doRelease() {
        doUnrealize();
    }

    private void doCreateSession(final AudioCaptureSession.CreateInfo ci)
    {
        // Any current recorder and queued reads are torn down first, so at most one AudioRecord
        // exists at a time.
        doUnrealize();

        final int minBufferSize = AudioRecord.getMinBufferSize(ci.sampleRate, ci.channelConfig, ci.format);
        // getMinBufferSize returns a negative error code for unsupported parameters; this reports
        // failure without an exception.
        if ( minBufferSize <= 0 ) {
            sendConfigureFailed(ci, null);
            return;
        }

        // select a buffer size of at least 8 KiB
        final int minExpected = 1024 * 8;
        // For example, a minimum of 3840 bytes becomes 8192, while a minimum of 12288 is kept.
        int bufferSizeToUse = Math.max(minBufferSize, minExpected);

        AudioRecord recordToUse = null;
        try {
            recordToUse = new AudioRecord(ci.source, ci.sampleRate, ci.channelConfig, ci.format, bufferSizeToUse);
        } catch (Throwable e) {
            Log.e("AudioCaptureDevice", "failed to initialize AudioRecord", e);
            sendConfigureFailed(ci, e);
            return;
        }

        // A constructed recorder can still fail to initialize. It is released here because it is
        // never stored.
        if ( AudioRecord.STATE_INITIALIZED != recordToUse.getState() ) {
            recordToUse.release();
            sendConfigureFailed(ci, null);
            return;
        }

        recordToUse.startRecording();

        // record is assigned only once recording has started, and the read loop begins after the
        // success callback is posted.
        record = recordToUse;

        sendConfigured(ci);

        scheduleRead();
    }

    private void doUnrealize()
    {
        // Removes queued reads, so none reaches a recorder after it is released.
        handler.removeMessages(0);

        if ( null != record ) {
            record.stop();
            record.release();
            record = null;
        }
    }

    private void doSetReceiver(ByteBufferReceiverPort newReceiver) {
        // null restores a fresh discarding receiver, so receiver is never null.
        receiver = null != newReceiver ? newReceiver : new NullReceiver();
    }

    private void doRead()
    {
        // The receiver supplies the buffer, and AudioRecord fills it from position for remaining
        // bytes. A direct buffer uses the ByteBuffer overload; a heap buffer is read through its
        // backing array at arrayOffset plus position. Neither path moves position, and the byte
        // count is returned to the receiver.
        int result = receiver.receiveBuffer(buf -> {
            int nbytes;
            if (buf.isDirect())
            {
                nbytes = record.read(buf, buf.remaining());
            }
            else
            {
                int offsetInBytes = buf.arrayOffset() + buf.position();
                int sizeInBytes = buf.remaining();
                nbytes = record.read(buf.array(), offsetInBytes, sizeInBytes);
            }

            return nbytes;
        });

        // Zero or a negative error code waits 100 ms before the next try instead of spinning; a
        // positive count queues the next read at once.
        if (result <= 0) {
            Log.e("AudioCaptureDevice", "no audio data from AudioRecord");
            scheduleRead(100);
        } else {
            scheduleRead();
        }
    }

    private void scheduleRead(int delay)
    {
        handler.sendEmptyMessageDelayed(0, delay);
    }

    private void scheduleRead()
    {
        handler.sendEmptyMessage(0);
    }

    private void sendConfigureFailed(final AudioCaptureSession.CreateInfo ci, Throwable e)
    {
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                // obsoleted configure request, ignored
                if ( ci != pendingSessionInfo ) {
                    Log.w("AudioCaptureDevice", "obsoleted configure failure");
                    return;
                }
                callback.onConfigureFailed(AudioCaptureDevice.this, ci, e);
            }
        });
    }

    private void sendConfigured(final AudioCaptureSession.CreateInfo ci)
    {
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                // This is set even for an obsolete request, so isConfigured stays false until the
                // current request's own success arrives.
                activeSessionInfo = ci;
                // obsoleted configure request, ignored.
                if ( ci != pendingSessionInfo ) {
                    Log.w("AudioCaptureDevice", "obsoleted configure success");
                    return;
                }
                callback.onConfigured(AudioCaptureDevice.this);
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        // Code 3 and any other code fall through and are ignored.
        switch ( msg.what ) {
            case 0: // read
                doRead();
                break;
            case 1: // create session
                doCreateSession((AudioCaptureSession.CreateInfo)msg.obj);
                break;
            case 2: // set receiver
                doSetReceiver((ByteBufferReceiverPort)msg.obj);
                break;
            case 5: // unrealize
                doUnrealize();
                break;
            case 4: // release
                doRelease();
                break;
        }
        // Returning false also lets Handler's own handleMessage run, and that method does nothing
        // in a plain Handler.
        return false;
    }
};
