/*
 * Exports a project to one file by building a media graph: the source video is demuxed, decoded
 * onto a texture, composited with the project's scene and re-encoded. In parallel the source
 * audio, an optional music track, or both mixed together, are decoded and re-encoded, and the
 * video and audio streams meet in a muxer. Two handlers split the work: pipelineHandler on the
 * "Compz" thread drives start, stop and close of the pipeline, while callbackHandler receives
 * pipeline events as messages and forwards them to the Callback. Each graph node is looked up by
 * id before it is added, so repeated mutateGraph calls extend the existing graph instead of
 * duplicating it. setListener and setOutputPath belong before start, and a completed stop closes
 * the pipeline and quits both threads.
 */
package com.taobao.taopai.business.media;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.view.Surface;

import com.taobao.taopai.business.common.model.EffectSetting;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.project.SceneFactory;
import com.taobao.taopai.business.request.paster.PasterItemBean;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.media.EncoderFactory;
import com.taobao.taopai.media.MediaCodecSupport;
import com.taobao.taopai.media.MediaFormatSupport;
import com.taobao.taopai.media.ff.AVSupport;
import com.taobao.taopai.media.ff.VideoEncoderContext;
import com.taobao.taopai.media.ff.lavfi.AVFilterGraphBuilder;
import com.taobao.taopai.media.ff.lavfi.AudioBufferSink;
import com.taobao.taopai.media.ff.lavfi.AudioBufferSource;
import com.taobao.taopai.media.ff.lavfi.AudioMix;
import com.taobao.taopai.media.ff.lavfi.AudioOutputFormat;
import com.taobao.taopai.mediafw.MediaGraph;
import com.taobao.taopai.mediafw.MediaNode;
import com.taobao.taopai.mediafw.MediaPipeline;
import com.taobao.taopai.mediafw.MediaPipelineClient;
import com.taobao.taopai.mediafw.MediaPipelineException;
import com.taobao.taopai.mediafw.impl.AudioRepeater;
import com.taobao.taopai.mediafw.impl.AudioSampleExchange;
import com.taobao.taopai.mediafw.impl.ByteBufferSampleLink;
import com.taobao.taopai.mediafw.impl.DecoderTextureQueue;
import com.taobao.taopai.mediafw.impl.DefaultAudioEncoder;
import com.taobao.taopai.mediafw.impl.DefaultMediaExtractor;
import com.taobao.taopai.mediafw.impl.DefaultMediaMuxer;
import com.taobao.taopai.mediafw.impl.DefaultMediaPipeline;
import com.taobao.taopai.mediafw.impl.DefaultVideoEncoder;
import com.taobao.taopai.mediafw.impl.FFVideoEncoder;
import com.taobao.taopai.mediafw.impl.FilterGraphRunner;
import com.taobao.taopai.mediafw.impl.MediaCodecDecoder;
import com.taobao.taopai.mediafw.impl.SurfaceLink;
import com.taobao.taopai.mediafw.impl.UseBufferSampleQueue;
import com.taobao.taopai.mediafw.plugin.VideoCompositor;
import com.taobao.taopai.opengl.GraphicsDevice;
import com.taobao.taopai.scene.Scene;
import com.taobao.taopai.tracking.VideoExportStatisticsCollector;
import com.taobao.taopai.util.ThreadCompat;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

/**
 * 视频处理类
 *
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class CompositionExporter implements Handler.Callback, MediaPipelineClient {
    //region members and constants

    public static final int FLAG_VIDEO_ENCODER_THREAD = 0x1;

    /**
     * These codes go to callbackHandler and stay apart from MSG_START, MSG_STOP and MSG_CLOSE (1
     * to 3), because one handleMessage serves both handlers and tells them apart only by what.
     */
    private static final int MSG_COMPLETE = 0x10;
    private static final int MSG_PROGRESS = 0x11;
    private static final int MSG_DURATION = 0x12;
    private static final int MSG_ERROR = 0x13;

    // graph node ids
    private static final int NODE_VIDEO_DEMUXER = 0;
    /**
     * Ids 0 to 7 form the video chain: demuxer, input queue, decoder, texture queue, compositor,
     * encoder, encoder output and, for the FF encoder only, a surface input link.
     */
    private static final int NODE_VIDEO_IN = 1;
    private static final int NODE_VIDEO_DECODER = 2;
    private static final int NODE_VIDEO_DECODER_OUTPUT = 3;
    private static final int NODE_VIDEO_COMPOSITOR = 4;
    private static final int NODE_VIDEO_ENCODER = 5;
    private static final int NODE_VIDEO_ENCODER_OUTPUT = 6;
    private static final int NODE_VIDEO_ENCODER_INPUT = 7;
    /**
     * The 10s hold the audio of the source video, the 20s the music file, and the 30s the shared
     * audio stages (exchange, decoder outputs, mixer, encoder).
     */
    private static final int NODE_AUDIO_DEMUXER0 = 10;
    private static final int NODE_AUDIO_IN0 = 11;
    private static final int NODE_AUDIO_DECODER0 = 12;
    private static final int NODE_AUDIO_DEMUXER1 = 20;
    private static final int NODE_AUDIO_IN1 = 21;
    private static final int NODE_AUDIO_DECODER1 = 22;
    private static final int NODE_AUDIO_EXCHANGE = 30;
    private static final int NODE_AUDIO_DECODER0_OUTPUT = 31;
    private static final int NODE_AUDIO_DECODER1_OUTPUT = 32;
    private static final int NODE_AUDIO_MIXER = 33;
    private static final int NODE_AUDIO_ENCODER_INPUT = 34;
    private static final int NODE_AUDIO_ENCODER = 35;
    private static final int NODE_AUDIO_ENCODER_OUTPUT = 36;
    /**
     * A single muxer joins the encoded video and audio outputs into mDestVideoPath.
     */
    private static final int NODE_MUXER = 40;

    private static final String TAG = "CompositionExporter";
    /**
     * The result codes are handed to stats.onExportEnd; only RESULT_SUCCESS leads to
     * callback.complete.
     */
    public static final int RESULT_CANCELLED = -4;
    public static final int RESULT_ERROR = -5;
    public static final int RESULT_SUCCESS = 0;
    private final Context mContext;
    // ----------------------------------------------
    private final HandlerThread pipelineThread;
    /**
     * Built with new Handler(this) in the constructor, so it is bound to the constructing thread's
     * Looper, and every Callback method runs on that thread; the constructor therefore needs a
     * thread with a Looper.
     */
    private final Handler callbackHandler;
    /**
     * Bound to pipelineThread's looper, the same looper the pipeline runs on, so start, stop and
     * close run on the pipeline's own thread.
     */
    private final Handler pipelineHandler;

    // ----------------------------------------------
    private final VideoExportStatisticsCollector stats;
    private final DefaultMediaPipeline pipeline;
    /**
     * Started in every case, but its looper drives the video encoder only when
     * FLAG_VIDEO_ENCODER_THREAD is set in flags; doClose quits it either way.
     */
    private final HandlerThread encoderThread;
    private final int flags;
    /**
     * 转场
     */
    private final Scene scene;
    /**
     * 转场和特效等设置
     */
    private final EffectSetting effectSetting;
    private final Project project;
    private final int videoQuality;
    private final EncoderFactory encoderFactory;
    private final GraphicsDevice device;
    /**
     * This path is opened twice, once by the video demuxer and once by a separate demuxer for its
     * audio track.
     */
    private String mVideoPath;
    /**
     * Stays null until setOutputPath; the muxer node captures it when it is created, so it must be
     * set before start.
     */
    private String mDestVideoPath;
    private int mVideoWidth;
    private int mVideoHeight;

    /**
     * When non-null, a second audio branch is built and mixed with (or replaces) the source audio.
     */
    private String musicPath;
    /**
     * The music start offset in microseconds, passed to the AudioRepeater together with the video
     * duration.
     */
    private long musicStartUs;
    private PasterItemBean mPasterItemBean;
    /**
     * Audio from the source video is used only when this is true and the file has an audio track.
     */
    private boolean mNeedAudio;


    private ArrayList<PasterItemBean> pasterItemBeanList;

    // ----------------------------------------------
    private Callback callback;

    /**
     * Set by cancel on the caller's thread and read in onStopComplete to pick RESULT_CANCELLED.
     */
    private boolean cancelled;

    /**
     * Set in onError on the callback thread; when non-null it takes precedence over cancelled in
     * the result code.
     */
    private Throwable error;

    /**
     * Set in mutateGraph, and compared by reference in onNodeProgress so that only muxer progress
     * is reported.
     */
    private Provider<DefaultMediaMuxer> muxer;

    /**
     * The export length in seconds, used to turn muxer progress into a fraction; it starts at 1.0
     * so that dividing before MSG_DURATION arrives cannot divide by zero.
     */
    private float duration = 1.0f; // second


    //endregion
    //region construction

    public CompositionExporter(
            Context context,
            GraphicsDevice device,
            Project project,
            SceneFactory sceneFactory,
            VideoExportStatisticsCollector stats,
            EncoderFactory encoderFactory,
            int flags) {
        // Every project-derived value is read once here, so later changes to the project do not
        // reach a running export.
        this.stats = stats;
        this.device = device;




        // The scene built here is handed to the VideoCompositor when that node is created.
        scene = sceneFactory.newAnimationLayer(project);
        effectSetting = project.getEffectSetting();
        this.project = project;
        mVideoPath = project.getRenderVideoPath();
        mContext = context;
        mVideoWidth = effectSetting.width;
        mVideoHeight = effectSetting.height;
        mNeedAudio = effectSetting.needAudio;

        musicPath = project.getRenderAudioTrackPath();
        long startTimeMillis = project.getRenderAudioTrackStartTime();
        // The project keeps the music start in milliseconds, while the repeater wants
        // microseconds, e.g. 1500 ms becomes 1,500,000 us.
        musicStartUs = TimeUnit.MILLISECONDS.toMicros(startTimeMillis);
        mPasterItemBean = project.getCurrentPaster();
        pasterItemBeanList = project.getPasterItemBeanList();

        videoQuality = project.getVideoEncodeQuality();

        this.encoderFactory = encoderFactory;
        this.flags = flags;

        // The thread must be started before getLooper, which returns null for a HandlerThread that
        // has not started.
        pipelineThread = new HandlerThread("Compz");
        pipelineThread.start();
        final Looper pipelineLooper = pipelineThread.getLooper();
        pipelineHandler = new Handler(pipelineLooper, this);

        encoderThread = new HandlerThread("Compz/Encoder");
        encoderThread.start();

        // The pipeline shares pipelineLooper with pipelineHandler, so the pipeline's own work and
        // the start, stop and close messages never run at the same time.
        pipeline = new DefaultMediaPipeline(pipelineLooper);
        pipeline.setClient(this);
        // The pipeline calls mutateGraph to build the graph; mutateGraph must cope with being
        // called while parts of the graph already exist.
        pipeline.setGraphClient(this::mutateGraph);

        // Pipeline callbacks arrive on the pipeline thread and are posted here, so listeners
        // always run on the thread that built the exporter.
        callbackHandler = new Handler(this);
    }

    /**
     * Replaces any earlier listener; with none set, events are recorded only in stats.
     */
    public void setListener(Callback callback) {
        this.callback = callback;
    }

    /**
     * Must come before start, because the muxer node reads mDestVideoPath when mutateGraph creates
     * it.
     */
    public void setOutputPath(File output) {
        mDestVideoPath = output.getAbsolutePath();
    }

    /**
     * stats are told of the start at once, while the pipeline itself starts later, when
     * pipelineHandler takes MSG_START.
     */
    public void start() {
        stats.onExportBegin(mVideoWidth, mVideoHeight);
        pipelineHandler.sendEmptyMessage(MSG_START);
    }
    /**
     * cancelled is set before MSG_STOP is queued, so by the time the stop completes,
     * onStopComplete reports RESULT_CANCELLED unless an error was recorded.
     */
    public void cancel() {
        cancelled = true;
        pipelineHandler.sendEmptyMessage(MSG_STOP);
    }
    //endregion
    //region message loop

    private void onStopComplete() {
        // Error beats cancel, and cancel beats success: a cancelled export that also failed
        // reports RESULT_ERROR.
        int code = RESULT_SUCCESS;
        if (error != null) {
            code = RESULT_ERROR;
        } else if (cancelled) {
            code = RESULT_CANCELLED;
        }
        stats.onExportEnd(mDestVideoPath, code, error);
        // Only success reaches callback.complete; errors were already passed to callback.onError,
        // and a cancel sends nothing to the callback.
        if (!cancelled && null == error) {
            if (null != callback) {
                callback.complete(mDestVideoPath);
            }
        }
        // Closing goes back to the pipeline thread because doClose releases the pipeline and quits
        // that same thread; after it the exporter cannot be started again.
        pipelineHandler.sendEmptyMessage(MSG_CLOSE);
    }

    private void onPipelineCreate(float duration) {
        // Values under one second are raised to 1.0, e.g. a reported 0.4 s becomes 1.0, so
        // progress 0.4 maps to 0.4 rather than 1.0.
        this.duration = Math.max(duration, 1.0f);
    }


    private void onProgress(float progress) {
        Log.fd(TAG,"exporter progress: %.2f/%.2f",progress,duration);
        // The muxer's progress value is divided by the duration in seconds, e.g. 3.0 out of 12.0
        // gives 0.25.
        progress = progress / duration;
        if (null != callback) {
            callback.progress(progress);
        }
    }

    private void onError(MediaPipelineException error) {
        // Stored for onStopComplete, which runs later on this same thread and turns it into
        // RESULT_ERROR.
        this.error = error;
        if (null != callback) {
            callback.onError(this, error);
        }
    }

    //endregion
    //region handler callbacks
    private static final int MSG_START = 1;
    private static final int MSG_STOP = 2;
    private static final int MSG_CLOSE = 3;

    private void doStart() {
        pipeline.start();
    }

    private void doStop() {
        pipeline.stop();
    }

    private void doClose() {
        // The pipeline is closed first, while its looper still runs; quitSafely then lets messages
        // already due finish before each thread ends.
        pipeline.close();
        ThreadCompat.quitSafely(pipelineThread);
        ThreadCompat.quitSafely(encoderThread);
    }

    @Override // Handler.Callback
    public boolean handleMessage(Message msg) {
        // Messages from both handlers arrive here; the what value alone chooses between pipeline
        // commands (1 to 3) and callback events (0x10 to 0x13).
        switch (msg.what) {
            case MSG_START:
                doStart();
                break;
            case MSG_STOP:
                doStop();
                break;
            case MSG_CLOSE:
                doClose();
                break;
            case MSG_COMPLETE:
                onStopComplete();
                break;
            case MSG_PROGRESS:
                // The float travels in arg1 as raw int bits to avoid boxing, and is rebuilt with
                // intBitsToFloat.
                onProgress(Float.intBitsToFloat(msg.arg1));
                break;
            case MSG_DURATION:
                onPipelineCreate(Float.intBitsToFloat(msg.arg1));
                break;
            case MSG_ERROR:
                onError((MediaPipelineException) msg.obj);
                break;
        }
        // Returning false lets the Handler also run its own handleMessage after this one.
        return false;
    }

    @Override // MediaPipelineClient
    public void onNodeProgress(MediaPipeline pipeline, Provider<? extends MediaNode> node, float progress) {
        // only the muxer reports export progress
        if (node == muxer) {
            // Called on the pipeline thread, so the value is posted to callbackHandler instead of
            // calling the listener directly.
            callbackHandler.obtainMessage(MSG_PROGRESS, Float.floatToIntBits(progress), 0)
                    .sendToTarget();
        }
    }

    /**
     * The first node to report completion stops the entire pipeline; once it is fully stopped,
     * onStateTransition posts MSG_COMPLETE.
     */
    @Override // MediaPipelineClient
    public void onNodeComplete(MediaPipeline pipeline, Provider<? extends MediaNode> node, int outPort) {
        // an end node completed, stop the whole pipeline
        pipeline.stop();
    }

    @Override
    public void onError(MediaPipeline pipeline, MediaPipelineException error) {
        // Posts the error to the callback thread, where onError stores it and tells the listener.
        callbackHandler.obtainMessage(MSG_ERROR, error).sendToTarget();
    }

    //endregion
    //region state transitions
    @Override // MediaPipelineClient
    public void onStateTransition(MediaPipeline pipeline) {
        // Only the fully stopped state matters here; it leads to onStopComplete and then to
        // closing.
        if (pipeline.isStopped()) {
            // the pipeline is completely stopped
            callbackHandler.sendEmptyMessage(MSG_COMPLETE);
        }
    }

    //endregion
    //region graph mutation
    private Provider<? extends MediaNode> createVideoEncoder(MediaGraph graph, Looper looper) throws Throwable {
        // Describes the encoder's input as frames of the export size that arrive through a Surface
        // rather than in buffers.
        MediaFormat iformat = MediaFormat.createVideoFormat("video/raw", mVideoWidth, mVideoHeight);
        iformat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        // Full color range and a bt470bg colorspace hint are set so that the chosen encoder gets a
        // defined color interpretation.
        iformat.setInteger(MediaFormat.KEY_COLOR_RANGE, /* COLOR_RANGE_FULL */ 1);
        iformat.setString("ff-colorspace", "bt470bg");
        // The factory may return either a MediaCodec or, otherwise, an object that is cast to
        // VideoEncoderContext; the instanceof check picks the matching graph node type.
        Object codec = encoderFactory.createEncoder(iformat);
        return (codec instanceof MediaCodec)
                ? graph.addNode(NODE_VIDEO_ENCODER, "VideoE/MC", (host) -> new DefaultVideoEncoder(host, looper, (MediaCodec) codec))
                : graph.addNode(NODE_VIDEO_ENCODER, "VideoE/FF", (host) -> new FFVideoEncoder(host, looper, (VideoEncoderContext) codec, 16));
    }

    /**
     * A PortSpec with both fields null means the track is absent and is left out of the muxer; a
     * null PortSpec means the track is not ready yet.
     */
    private static class PortSpec {

        MediaFormat format;

        Provider<ByteBufferSampleLink> link;
    }

    /**
     * Finds or creates the demuxer, picks the first video and the first audio stream, builds both
     * tracks, and adds the muxer only when both tracks report a usable result. It always returns
     * 0.
     */
    private int mutateGraph(MediaPipeline host, MediaGraph graph) throws Throwable {
        //region node creation
        Provider<DefaultMediaExtractor> vdemuxer = graph.findNode(NODE_VIDEO_DEMUXER, null);
        Looper looper = pipelineThread.getLooper();
        // When the flag is set the video encoder runs on its own looper; otherwise it shares the
        // pipeline looper with every other node.
        Looper encoderLooper = ((flags & FLAG_VIDEO_ENCODER_THREAD) > 0)
                ? encoderThread.getLooper()
                : looper;
        int videoDemuxer = -1;
        int audioDemuxer0 = -1;
        MediaFormat videoFormat = null;
        MediaFormat audioFormat0 = null;
        // The demuxer is created and configured once, and its ports are read again on each call.
        if (null == vdemuxer) {
            vdemuxer = graph.addNode(NODE_VIDEO_DEMUXER, "VideoDemuxer",
                    (node) -> new DefaultMediaExtractor(node, looper));
            vdemuxer.get().configure(mVideoPath);
        }
        DefaultMediaExtractor demuxer = vdemuxer.get();
        // Ports are probed until getSourcePort returns null; later video or audio streams are
        // logged and skipped, e.g. a second audio stream at port 2 is ignored.
        for (int portno = 0; ; ++portno) {
            if (null == demuxer.getSourcePort(portno)) {
                break;
            }
            MediaFormat format = demuxer.getOutputFormat(portno);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (MediaFormatSupport.isVideo(mime)) {
                if (null == videoFormat) {
                    videoFormat = format;
                    videoDemuxer = portno;
                } else {
                    Log.fw(TAG, "video stream ignored: index=%d %s", portno, mime);
                }
            } else if (MediaFormatSupport.isAudio(mime)) {
                if (null == audioFormat0) {
                    audioFormat0 = format;
                    audioDemuxer0 = portno;
                } else {
                    Log.fw(TAG, "audio stream ignored: index=%d %s", portno, mime);
                }
            }
        }
        // The video stream's duration, 0 when missing, sets both the music length and the progress
        // scale.
        long durationMicros = MediaFormatSupport.getDuration(videoFormat, 0L);
        PortSpec video = createVideoTrack(graph, vdemuxer, videoDemuxer, videoFormat, looper, encoderLooper);
        PortSpec audio = createAudioTrack(graph, audioDemuxer0, audioFormat0, durationMicros, looper);
        // Leaves before the muxer exists if either track is still waiting for a surface or format,
        // because muxer inputs are added only when it is created.
        if (null == video || null == audio) {
            return 0;
        }
        //endregion
        muxer = graph.findNode(NODE_MUXER, null);
        // The ports are added only in this creation branch, so the muxer has to be built once both
        // formats are known.
        if (null == muxer) {
            muxer = graph.addNode(NODE_MUXER, "Muxer",
                    (node) -> {
                        DefaultMediaMuxer muxer = new DefaultMediaMuxer(node, looper, mDestVideoPath);
                        muxer.setMediaMuxerTracker(stats.getMediaMuxerTracker());
                        return muxer;
                    });
            if (null != video.format) {
                int portno = muxer.get().addInPort(video.format);
                graph.connect(video.link, 0, muxer, portno);
                // The video port becomes the muxer's primary track; the audio port is connected
                // without that flag.
                muxer.get().setPrimaryTrack(portno);
            }
            if (null != audio.format) {
                int portno = muxer.get().addInPort(audio.format);
                graph.connect(audio.link, 0, muxer, portno);
            }
        }
        // Microseconds to seconds, e.g. 12,500,000 becomes 12.5, sent as float bits to set the
        // progress scale on the callback thread.
        float d = durationMicros / 1000000f;
        callbackHandler.obtainMessage(MSG_DURATION, Float.floatToIntBits(d), 0)
                .sendToTarget();

        return 0;
    }

    /**
     * Builds demuxer port -> input queue -> decoder -> texture queue -> compositor -> (surface
     * link ->) encoder -> output link, and returns the encoder's output link and format.
     */
    private PortSpec createVideoTrack(MediaGraph graph, Provider<DefaultMediaExtractor> vdemuxer, int videoDemuxer, MediaFormat videoFormat, Looper looper, Looper encoderLooper) throws Throwable {
        // With no video stream an empty PortSpec is returned, so the muxer gets no video input and
        // the export keeps going.
        if (videoDemuxer < 0) {
            Log.e(TAG, "no video track");
            return new PortSpec();
        }
        Provider<UseBufferSampleQueue<ByteBuffer>> vin = graph.findNode(NODE_VIDEO_IN, null);
        Provider<MediaCodecDecoder> vdec = graph.findNode(NODE_VIDEO_DECODER, null);
        Provider<DecoderTextureQueue> vdecOut = graph.findNode(NODE_VIDEO_DECODER_OUTPUT, null);
        Provider<VideoCompositor> vcomp = graph.findNode(NODE_VIDEO_COMPOSITOR, null);
        Provider<? extends MediaNode> venc = graph.findNode(NODE_VIDEO_ENCODER, null);
        Provider<ByteBufferSampleLink> vencOut = graph.findNode(NODE_VIDEO_ENCODER_OUTPUT, null);
        if (null == vin) {
            vin = graph.addNode(NODE_VIDEO_IN, "VideoIn", host1 -> new UseBufferSampleQueue<>(host1));
            graph.connect(vdemuxer, videoDemuxer, vin, 0);
        }
        if (null == vdecOut) {
            vdecOut = graph.addNode(NODE_VIDEO_DECODER_OUTPUT, "VideoDOut", host1 -> new DecoderTextureQueue(host1, device));
        }
        // The decoder renders into this surface and is configured with it, so decoder creation
        // waits until the texture queue provides one.
        Surface vdecSurface = vdecOut.get().getInputSurface();
        if (null == vdecSurface) {
            Log.d(TAG, "decoder output surface not ready");
            return null;
        }
        if (null == vdec) {
            String mime = videoFormat.getString(MediaFormat.KEY_MIME);
            MediaCodec codec = MediaCodec.createDecoderByType(mime);
            // Configures the codec to render onto the texture queue's surface.
            MediaCodecSupport.configureOrRelease(codec, videoFormat, vdecSurface, 0);
            vdec = graph.addNode(NODE_VIDEO_DECODER, "VideoD",
                    host1 -> new MediaCodecDecoder(host1, looper, codec, true));
            graph.connect(vin, 0, vdec, 0);
            graph.connect(vdec, 0, vdecOut, 0);
        }
        if (null == venc) {
            venc = createVideoEncoder(graph, encoderLooper);
        }
        if (null == vencOut) {
            vencOut = graph.addNode(NODE_VIDEO_ENCODER_OUTPUT, "VideoEOut", host1 -> new ByteBufferSampleLink(host1));
            graph.connect(venc, 0, vencOut, 0);
        }
        Provider<SurfaceLink> vencInput = null;
        Surface vencSurface;
        MediaFormat vencOutFormat;
        MediaFormat vencInFormat;
        // A MediaCodec encoder reads the compositor's surface directly; the FF encoder gets an
        // extra SurfaceLink node between compositor and encoder.
        if (venc.get() instanceof DefaultVideoEncoder) {
            DefaultVideoEncoder codec = (DefaultVideoEncoder) venc.get();
            vencSurface = codec.getInputSurface();
            vencOutFormat = codec.getOutputFormat();
            vencInFormat = codec.getInputFormat();
        } else {
            FFVideoEncoder codec = (FFVideoEncoder) venc.get();
            vencSurface = codec.getInputSurface();
            vencOutFormat = codec.getOutputFormat();
            vencInFormat = codec.getInputFormat();
            vencInput = graph.findNode(NODE_VIDEO_ENCODER_INPUT);
            if (null == vencInput) {
                vencInput = graph.addNode(NODE_VIDEO_ENCODER_INPUT, "VideoE/In", host1 -> new SurfaceLink(host1));
                graph.connect(vencInput, 0, venc, 0);
            }
        }
        // The compositor needs the encoder's input surface as its output, so it is not created
        // until that surface exists.
        if (null == vencSurface) {
            Log.d(TAG, "video compositor output surface not ready");
            return null;
        }
        // The compositor draws at the export size into the encoder's surface; the pixel format
        // comes from the encoder's "ff-pixel-format" input key, and is -1 when that key is absent.
        if (null == vcomp) {
            vcomp = graph.addNode(NODE_VIDEO_COMPOSITOR, "VideoComp",
                    host1 -> new VideoCompositor(host1, device, mContext, project, scene, stats));
            int pixelFormat = MediaFormatSupport.getInteger(vencInFormat, "ff-pixel-format", -1);
            vcomp.get()
                    .setVideoSize(mVideoWidth, mVideoHeight)
                    .setOutputSurface(vencSurface)
                    .setOutputPixelFormat(pixelFormat);
            graph.connect(vdecOut, 0, vcomp, 0);
            if (null != vencInput) {
                graph.connect(vcomp, 0, vencInput, 0);
            } else {
                graph.connect(vcomp, 0, venc, 0);
            }
        }
        // Checked after the compositor is built: the muxer needs the encoded format, which may
        // appear only on a later call.
        if (null == vencOutFormat) {
            Log.d(TAG, "video encoder output format not ready");
            return null;
        }
        PortSpec out = new PortSpec();
        out.format = vencOutFormat;
        out.link = vencOut;
        return out;
    }

    /**
     * Sets up up to two decoded audio sources, the source file's audio and the music file's audio.
     * It then joins them through a mixer or a direct link into one encoder.
     */
    private PortSpec createAudioTrack(MediaGraph graph, int audioDemuxer0, MediaFormat audioFormat0, long durationMicros, Looper looper) throws Throwable {
        Provider<MediaCodecDecoder> adec0 = graph.findNode(NODE_AUDIO_DECODER0, null);
        // The source audio is used only if the file has an audio stream and the effect settings
        // ask for audio.
        if (audioDemuxer0 >= 0 && mNeedAudio) {
            Provider<DefaultMediaExtractor> ademuxer0 = graph.findNode(NODE_AUDIO_DEMUXER0, null);
            Provider<UseBufferSampleQueue<ByteBuffer>> ain0 = graph.findNode(NODE_AUDIO_IN0, null);
            if (null == ademuxer0) {
                ademuxer0 = graph.addNode(NODE_AUDIO_DEMUXER0, "AudioDemuxer0", host1 -> new DefaultMediaExtractor(host1, looper));
                // A second extractor on the same video file serves the audio stream, apart from
                // the video demuxer.
                ademuxer0.get().configure(mVideoPath);
            }
            if (null == ain0) {
                ain0 = graph.addNode(NODE_AUDIO_IN0, "AudioIn0", host1 -> new UseBufferSampleQueue<>(host1));
                graph.connect(ademuxer0, audioDemuxer0, ain0, 0);
            }
            if (null == adec0) {
                MediaCodec codec = MediaCodec.createDecoderByType(audioFormat0.getString(MediaFormat.KEY_MIME));
                MediaCodecSupport.configureOrRelease(codec, audioFormat0, null, 0);
                adec0 = graph.addNode(NODE_AUDIO_DECODER0, "AudioD0", host1 -> new MediaCodecDecoder(host1, looper, codec, false));
                graph.connect(ain0, 0, adec0, 0);
            }
        }
        Provider<MediaCodecDecoder> adec1 = graph.findNode(NODE_AUDIO_DECODER1, null);
        if (null != musicPath) {
            Provider<DefaultMediaExtractor> ademuxer1 = graph.findNode(NODE_AUDIO_DEMUXER1, null);
            Provider<UseBufferSampleQueue<ByteBuffer>> ain1 = graph.findNode(NODE_AUDIO_IN1, null);
            int audioDemuxer1 = -1;
            MediaFormat audioFormat1 = null;
            if (null == ademuxer1) {
                ademuxer1 = graph.addNode(NODE_AUDIO_DEMUXER1, "AudioDemuxer1", host1 -> new DefaultMediaExtractor(host1, looper));
                ademuxer1.get().configure(musicPath);
            }
            DefaultMediaExtractor audioDemuxer = ademuxer1.get();
            // A new time editor is set on each call, built from the music start offset and the
            // video duration in microseconds.
            audioDemuxer.setTimeEditor(new AudioRepeater(musicStartUs, durationMicros));
            // As with the video file, only the first audio stream of the music file is used.
            for (int portno = 0; ; ++portno) {
                if (null == audioDemuxer.getSourcePort(portno)) {
                    break;
                }
                MediaFormat format = audioDemuxer.getOutputFormat(portno);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (MediaFormatSupport.isAudio(mime)) {
                    if (null == audioFormat1) {
                        audioFormat1 = format;
                        audioDemuxer1 = portno;
                    } else {
                        Log.fw(TAG, "audio stream ignored: index=%d %s", portno, mime);
                    }
                }
            }
            if (null == ain1) {
                ain1 = graph.addNode(NODE_AUDIO_IN1, "AudioIn1", host1 -> new UseBufferSampleQueue<>(host1));
                graph.connect(ademuxer1, audioDemuxer1, ain1, 0);
            }
            if (null == adec1) {
                MediaCodec codec = MediaCodec.createDecoderByType(audioFormat1.getString(MediaFormat.KEY_MIME));
                MediaCodecSupport.configureOrRelease(codec, audioFormat1, null, 0);
                adec1 = graph.addNode(NODE_AUDIO_DECODER1, "AudioD1", host1 -> new MediaCodecDecoder(host1, looper, codec, false));
                graph.connect(ain1, 0, adec1, 0);
            }
        }
        // With no audio source an empty PortSpec is returned and the file is muxed with video
        // only.
        if (null == adec0 && null == adec1) {
            return new PortSpec();
        }
        Provider<DefaultAudioEncoder> aenc;
        // Two sources go through the mixer, and a single source goes through the exchange link
        // straight to the encoder.
        if (null != adec0 && null != adec1) {
            aenc = createAudioMixer(graph, looper, adec0, adec1);
        } else {
            aenc = createAudioLink(graph, looper, (null != adec0) ? adec0 : adec1);
        }
        // null means a decoder's output format is not known yet; mutateGraph then returns without
        // a muxer.
        if (null == aenc) {
            return null;
        }
        Provider<ByteBufferSampleLink> aencOut = graph.findNode(NODE_AUDIO_ENCODER_OUTPUT, null);
        if (null == aencOut) {
            aencOut = graph.addNode(NODE_AUDIO_ENCODER_OUTPUT, "AudioEOut", host1 -> new ByteBufferSampleLink(host1));
            graph.connect(aenc, 0, aencOut, 0);
        }
        // The muxer needs the encoder's output format, which may only become available on a later
        // call.
        MediaFormat encoderOut = aenc.get().getOutputFormat();
        if (null == encoderOut) {
            Log.d(TAG, "audio encoder output format not ready");
            return null;
        }
        PortSpec out = new PortSpec();
        out.format = encoderOut;
        out.link = aencOut;
        return out;
    }

    /**
     * Joins one decoder to the encoder through an AudioSampleExchange, and gives the encoder the
     * decoder's own sample rate and channel count, e.g. 44100 Hz stereo becomes audio/raw 44100,
     * 2.
     */
    private Provider<DefaultAudioEncoder> createAudioLink
            (MediaGraph graph, Looper looper, Provider<MediaCodecDecoder> adec0) throws Throwable {
        Provider<AudioSampleExchange> audioEx = graph.findNode(NODE_AUDIO_EXCHANGE);
        if (null == audioEx) {
            audioEx = graph.addNode(NODE_AUDIO_EXCHANGE, "AudioExchange",
                    (node) -> new AudioSampleExchange(node, looper));
            graph.connect(adec0, 0, audioEx, 0);
        }
        MediaFormat iformat = adec0.get().getOutputFormat();
        if (null == iformat) {
            Log.d(TAG, "audio decoder not ready");
            return null;
        }
        // The exchange is configured with the decoder format only while its output port is
        // unconnected, which is before the encoder has been attached to it.
        if (!graph.isSourceConnected(audioEx, 0)) {
            audioEx.get().configure(iformat);
        }
        int audioSampleRate = iformat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        int audioChannelCount = iformat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        return createAudioEncoder(graph, looper, audioEx, audioSampleRate, audioChannelCount);
    }

    /**
     * Sends both decoders through output links into a filter-graph mixer, whose output goes via an
     * input queue to the encoder; the mixer's output rate and channels follow the encoder's input
     * format.
     */
    private Provider<DefaultAudioEncoder> createAudioMixer
            (MediaGraph graph, Looper looper, Provider<MediaCodecDecoder> adec0, Provider<MediaCodecDecoder> adec1)
            throws Throwable {
        Provider<ByteBufferSampleLink> audioOut0 = graph.findNode(NODE_AUDIO_DECODER0_OUTPUT, "AudioDOut0");
        if (null == audioOut0) {
            audioOut0 = graph.addNode(NODE_AUDIO_DECODER0_OUTPUT, "AudioDOut0",
                    (node) -> new ByteBufferSampleLink(node));
            graph.connect(adec0, 0, audioOut0, 0);
        }
        Provider<ByteBufferSampleLink> audioOut1 = graph.findNode(NODE_AUDIO_DECODER1_OUTPUT, "AudioDOut1");
        if (null == audioOut1) {
            audioOut1 = graph.addNode(NODE_AUDIO_DECODER1_OUTPUT, "AudioDOut1",
                    (node) -> new ByteBufferSampleLink(node));
            graph.connect(adec1, 0, audioOut1, 0);
        }
        MediaFormat aformat0 = adec0.get().getOutputFormat();
        if (null == aformat0) {
            Log.d(TAG, "audio decoder 0 not ready");
            return null;
        }
        MediaFormat aformat1 = adec1.get().getOutputFormat();
        if (null == aformat1) {
            Log.d(TAG, "audio decoder 1 not ready");
            return null;
        }
        Provider<UseBufferSampleQueue<ByteBuffer>> aencIn = graph.findNode(NODE_AUDIO_ENCODER_INPUT);
        if (null == aencIn) {
            aencIn = graph.addNode(NODE_AUDIO_ENCODER_INPUT, "AudioEIn",
                    (node) -> new UseBufferSampleQueue<ByteBuffer>(node));
        }
        // The encoder is created with rate and channel count 0, and its reported input format then
        // sets the mixer's output rate and channels.
        Provider<DefaultAudioEncoder> aenc = createAudioEncoder(graph, looper, aencIn, 0, 0);
        MediaFormat oformat = aenc.get().getInputFormat();

        Provider<FilterGraphRunner> amix = graph.findNode(NODE_AUDIO_MIXER, null);
        if (null == amix) {
            // avconv -y -i ${audioFilePath} -i ${musicPath} -filter_complex amix=inputs=2:duration=shortest ${outputAudioFilePath}
            AVFilterGraphBuilder builder = new AVFilterGraphBuilder();
            AudioBufferSource src0 = addAudioSource(builder, aformat0);
            AudioBufferSource src1 = addAudioSource(builder, aformat1);
            // The mix ends when the shorter input ends, e.g. 20 s of music over a 12 s video gives
            // 12 s of audio.
            AudioMix mix = builder.addAudioMix(AudioMix.DURATION_SHORTEST);
            int audioSampleRate = oformat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            int audioChannelCount = oformat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            long audioChannelLayout = AVSupport.getDefaultChannelLayout(audioChannelCount);
            // The mixer converts to the encoder's sample rate and a default layout for its channel
            // count, in the S16 sample format.
            AudioOutputFormat aformat = builder.addAudioOutputFormat(audioSampleRate, /* SAMPLE_FMT_S16 */ 1, audioChannelLayout);
            AudioBufferSink sink = builder.addAudioSink();
            builder.connect(src0, mix);
            builder.connect(src1, mix);
            builder.connect(mix, aformat);
            builder.connect(aformat, sink);
            String filter = builder.getString();
            Log.v(TAG, "audio mixer graph:");
            Log.v(TAG, filter);
            amix = graph.addNode(NODE_AUDIO_MIXER, "AudioMixer", host1 -> new FilterGraphRunner(host1, looper, filter));
            amix.get().configureAudio(0, oformat, 1024);
            amix.get().configure();
            // The source audio enters mixer input 0 and the music enters input 1; the mixer output
            // feeds the encoder input queue.
            graph.connect(audioOut0, 0, amix, 0);
            graph.connect(audioOut1, 0, amix, 1);
            graph.connect(amix, 0, aencIn, 0);
        }
        return aenc;
    }

    /**
     * Describes one decoded stream as an S16 filter source with the default channel layout for its
     * channel count.
     */
    private static AudioBufferSource addAudioSource(AVFilterGraphBuilder builder, MediaFormat aformat) {
        int audioSampleRate = aformat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        int audioChannelCount = aformat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        long audioChannelLayout = AVSupport.getDefaultChannelLayout(audioChannelCount);
        return builder.addAudioSource(audioSampleRate, /* SAMPLE_FMT_S16 */ 1, audioChannelLayout, audioChannelCount);
    }

    /**
     * An existing encoder node is returned unchanged, so the rate and channel count apply only the
     * first time it is created.
     */
    private Provider<DefaultAudioEncoder> createAudioEncoder
            (MediaGraph graph, Looper looper, Provider<? extends MediaNode> ain,
             int audioSampleRate, int audioChannelCount)
            throws Throwable {
        Provider<DefaultAudioEncoder> aenc = graph.findNode(NODE_AUDIO_ENCODER, null);
        if (null == aenc) {
            MediaFormat iformat = MediaFormat.createAudioFormat("audio/raw", audioSampleRate, audioChannelCount);

            // The audio encoder must be a MediaCodec; unlike video, no other encoder type is
            // handled here.
            MediaCodec codec = (MediaCodec) encoderFactory.createEncoder(iformat);

            aenc = graph.addNode(NODE_AUDIO_ENCODER, "AudioE",
                    (node) -> new DefaultAudioEncoder(node, looper, codec));
            graph.connect(ain, 0, aenc, 0);
        }
        return aenc;
    }


    //endregion

    public interface Callback {
        /**
         * Called on the callback thread only when the export finished without error or cancel;
         * path is the output file path.
         */
        void complete(String path);

        /**
         * Called on the callback thread as each pipeline error arrives; the final result then
         * becomes RESULT_ERROR.
         */
        void onError(CompositionExporter exporter, MediaPipelineException error);

        /**
         * Receives muxer progress divided by the export duration in seconds.
         */
        void progress(float progress);
    }
}
