/*
 * Composites camera or video frames into a beautified, effect-laden picture on a GL thread for
 * preview, recording, editing or merging. Public setters never touch GL state: each queues a
 * Runnable in `tasks`, and the drawing thread runs them via executeTasks, where the do* methods
 * cache the value and push it into the composition once one exists. realize builds the Stage,
 * composition, renderers and source image, then replays every cached value. The
 * invalidate/scheduleLayout/layout/handleMessages chain, guarded by `dirty`, `layoutScheduled` and
 * `renderPending`, sets the stage time and drains the native message queue. render and
 * renderPhase2 then chain passes through FrameContext, each pass's output becoming the next pass's
 * input.
 */
package com.taobao.taopai.stage;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.SurfaceHolder;

import com.taobao.taopai.beautysdk.BeautyData;
import com.taobao.taopai.beautysdk.ShapeData;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.beautysticker.json.StickerRes1;
import com.taobao.taopai.business.project.FontModel;
import com.taobao.taopai.business.project.json.EffectNode1;
import com.taobao.taopai.engine.EngineModule;
import com.taobao.taopai.graphics.SurfaceTextureHolder;
import com.taobao.taopai.jni.MessageQueue;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.mediafw.TextureOutputLink;
import com.taobao.taopai.opengl.CommandQueue;
import com.taobao.taopai.opengl.Draw2DContext;
import com.taobao.taopai.opengl.DrawPass;
import com.taobao.taopai.opengl.FramebufferCache;
import com.taobao.taopai.opengl.GlUtil;
import com.taobao.taopai.opengl.Sampler;
import com.taobao.taopai.opengl.Texture;
import com.taobao.taopai.ref.AtomicRefCounted;
import com.taobao.taopai.ref.PassRef;
import com.taobao.taopai.scene.Scene;
import com.taobao.taopai.stage.content.FaceActionDetector0;
import com.taobao.taopai.stage.content.ResourceView;
import com.taobao.taopai.tracking.CompositorStatistics;
import com.taobao.taopai.tracking.CompositorTracker;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LegacyCompositorImpl implements SurfaceTexture.OnFrameAvailableListener, LegacyCompositor, Stage.Callback {

    /**
     * Pixel format codes; only the -1 in surfacePixelFormat is tested here, meaning no final
     * screen pass.
     */
    public static final int FORMAT_UNKNOWN = 0;
    public static final int FORMAT_YUV420SP_NV21 = 6;

    /**
     * Values for curentOutPutType: 100 sends the sticker/beautifier output to textureOutput before
     * the stage and filter passes, 101 sends the filter pass output.
     */
    public static final int TYPE_OUTPUT_NO_FILTER = 100;
    public static final int TYPE_OUTPUT_WITH_FILTER = 101;

    //VIDEOTYPE
    public static final int RECORD_TYPE = 1;
    /**
     * RECORD_TYPE stops handleMessages from calling requestRender, and MERGER_TYPE is the only
     * type whose first frame goes through the stage; EDIT_TYPE is not tested here.
     */
    public static final int EDIT_TYPE = 2;
    public static final int MERGER_TYPE = 3;
    /**
     * Written only by the queued doSetRenderType, so it changes between frames on the drawing
     * thread.
     */
    private int renderType;

    static {
        // Runs once when the class loads, before any instance can create a Stage.
        EngineModule.initialize();
    }

    /**
     * The fields from here to videoTransform cache the latest settings so that doInitialize can
     * replay them into objects created later; they keep their values across unrealize.
     */
    private EffectNode1[] effectTrack = null;
    private FontModel[] textList;
    /**
     * Written directly, not through the task queue: doInitialize reads it to decide whether to
     * create draw2D, and each frame reads it to count the extra final pass.
     */
    private int surfacePixelFormat = -1;

    private Scene scene;

    private StickerRes1 sticker;

    protected Stage stage;

    protected int surfaceHeight;

    protected int surfaceWidth;

    /**
     * 美颜效果总开关
     */
    protected boolean beautyEnable;

    /**
     * 捏脸效果总开关
     */
    protected boolean beautyShapeEnable;
    /**
     * Created in doInitialize and nulled in doRelease, so every do* method checks it and only
     * caches the value while it is null.
     */
    protected BeautyComposition composition;

    private Context context;

    @NonNull
    private final SurfaceTextureHolder masterVideoLink;
    private SurfaceTextureRender surfaceTextureRender;
    /**
     * Keeps face-action state that doUpdateFace updates and passes with each result to the sticker
     * layer.
     */
    private final FaceActionDetector0 faceAction = new FaceActionDetector0();

    private CompositorTracker mCompositorTracker;

    //大眼、瘦脸、瘦下巴、额头、瘦鼻等 相关参数
    private ShapeData shapeData;

    /**
     * 美颜、磨皮、美白、红润参数
     */
    private BeautyData beautyData;

    /**
     * Output type, either TYPE_OUTPUT_NO_FILTER or TYPE_OUTPUT_WITH_FILTER.
     */
    public int curentOutPutType = 100;
    /**
     * Set only by the queued task in setTextureOutput; when non-null, render writes one texture
     * per frame to it, chosen by curentOutPutType.
     */
    protected TextureOutputLink textureOutput;
    /**
     * A copy-on-write list, so callbacks can be added or cleared from another thread while the
     * drawing thread iterates it in onBeginFrame, onEndFrame and onRenderProgress.
     */
    private List<CompositorStatistics> mCompositorStatisticsList = new CopyOnWriteArrayList<>();
    /**
     * Passed with every texture written to textureOutput.
     */
    protected final CommandQueue commandQueue;

    /**
     * 表示是否需要接收视频用户的人脸识别,并传递到引擎中
     */
    private boolean receivingFaceData = true;

    private boolean stickerEnable;

    /**
     * The message queue drained between frames.
     */
    private MessageQueue messageQueue;

    protected StickerDisplayLayer stickerLayer;
    private int videoWidth;
    private int videoHeight;
    protected int videoRotation;
    private boolean videoMirrored;
    private float[] videoTransform;

    /**
     * Indicates that a render operation has been scheduled.
     * Additional renders are inhibited in this case.
     * This flag should be cleared after the scheduled frame is rendered.
     */
    protected boolean renderPending;

    /**
     * Indicates that the current scene needs take form.
     */
    private boolean dirty;

    /**
     * The scheduled layout flag.
     * The layout flag ensures no more than one layout is scheduled at the same time.
     */
    private boolean layoutScheduled = false;
    /**
     * Clears the flag before calling layout so that a later invalidate can queue another layout.
     */
    private final Runnable layoutRunnable = new Runnable() {
        @Override
        public void run() {
            layoutScheduled = false;
            layout();
        }
    };

    /**
     * The scheduled messages handling flag.
     * The scheduled messages handling flag ensures no more than one handleMessages is scheduled.
     */
    private boolean handleMessagesScheduled = false;
    /**
     * Clears its flag first for the same reason: a render that finds the stage not ready can queue
     * it again.
     */
    private final Runnable handleMessagesJob = new Runnable() {
        @Override
        public void run() {
            handleMessagesScheduled = false;
            handleMessages();
        }
    };

    /**
     * The current playback time.
     */
    private float currentTime;

    /**
     * task queue drained in {@linkplain #executeTasks}
     */
    private final ArrayDeque<Runnable> tasks;

    /**
     * 相机方向识别值
     */
    protected int facing;

    /**
     * Consulted only together with shouldSkipFirstFrame; doInitialize resets it to match the
     * render type and render clears it after each frame.
     */
    protected boolean firstFrame = true;

    protected FilterRes1 filterRes;


    /**
     * Leaves masterVideoLink null, so getHolder returns null and the source image is built on a
     * null holder.
     */
    public LegacyCompositorImpl(Context context, CommandQueue commandQueue) {
        this.context = context;
        this.masterVideoLink = null;
        this.tasks = new ArrayDeque<>();
        this.commandQueue = commandQueue;
    }

    /**
     * Uses the given holder, or creates a new one when it is null.
     */
    public LegacyCompositorImpl(Context context, CommandQueue commandQueue, @Nullable SurfaceTextureHolder holder) {
        this.context = context;
        this.masterVideoLink = holder != null ? holder : new SurfaceTextureHolder();
        this.tasks = new ArrayDeque<>();
        this.commandQueue = commandQueue;
    }

    public SurfaceHolder getHolder() {
        return masterVideoLink;
    }


    @Override
    public void setRealTime(boolean realTime) {
    }

    public void addStatisticsCallback(CompositorStatistics statistics) {
        this.mCompositorStatisticsList.add(statistics);
    }

    public void clearStatisticsCallback() {
        this.mCompositorStatisticsList.clear();
    }

    public void setCompositorTracker(CompositorTracker compositorTracker) {
        this.mCompositorTracker = compositorTracker;
    }

    public boolean isReceivingFaceData() {
        return receivingFaceData;
    }

    public void setReceivingFaceData(boolean receivingFaceData) {
        this.receivingFaceData = receivingFaceData;
    }

    /**
     * No-op here; handleMessages and doUpdateFace call it, so subclasses that override it decide
     * how a frame gets scheduled.
     */
    protected void requestRender() {

    }

    private SurfaceTextureImageHost sourceImage;

    /**
     * Updates master video link.
     */
    protected long updateMasterVideo() {
        // Long.MIN_VALUE is returned when there is no source image, that is, before realize or
        // after unrealize.
        long timestamp = Long.MIN_VALUE;
        if (null != sourceImage) {
            try {
                this.sourceImage.update();
            } catch (Exception e) {
                Log.e("LegacyCompositor", "", e);
            }
            // The timestamp is still read when update threw; the exception is only logged.
            timestamp = this.sourceImage.getTimestamp();
        }
        return timestamp;
    }

    private final void invalidate() {
        // Skips only when the scene is already dirty and a layout is already queued; otherwise it
        // marks the scene dirty and lets scheduleLayout decide.
        if (!dirty || !layoutScheduled) {
            dirty = true;
            scheduleLayout();
        }
    }

    /**
     * Does nothing while a frame is pending; the render that clears renderPending calls
     * scheduleLayout again, which picks up the still-set dirty flag.
     */
    private void layout() {
        if (!renderPending && null != stage) {
            // we are scheduling the next frame
            float time = getCurrentTime();
            dirty = false;
            stage.setTime(time);
            if (null != stickerLayer) {
                // The stage takes seconds and the sticker layer milliseconds: 2.5 s becomes 2500
                // ms.
                stickerLayer.setCurrentTime((long) (time * 1000));
            }
            // Stops further layouts until render clears the flag once the stage reports ready.
            renderPending = true;
            scheduleHandleMessages();
        }
    }

    protected void setCurrentTime(float currentTime) {
        this.currentTime = currentTime;
        invalidate();
    }

    protected float getCurrentTime() {
        return currentTime;
    }

    /**
     * Queues at most one layout, and only when there is new content and no frame pending.
     */
    protected void scheduleLayout() {
        if (dirty) {
            if (!renderPending) {
                if (!layoutScheduled) {
                    layoutScheduled = true;
                    // the runnable must handled in drawing thread since it will call Stage.setTime
                    enqueueTask(layoutRunnable);
                }
            }
        }
    }

    protected void scheduleHandleMessages() {
        if (!handleMessagesScheduled) {
            handleMessagesScheduled = true;
            // the runnable must handled in drawing thread since it will draw Renderer
            enqueueTask(handleMessagesJob);
        }
    }

    /**
     * The loop advances `now` by 5 ms steps instead of reading the clock, so it runs executeUntil
     * at most three times (t0, t0+5, t0+10) while the stage is not ready.
     */
    private void handleMessages() {
        if (null != stage) {
            long t0 = SystemClock.elapsedRealtime();
            long timeout = t0 + 15;
            long now = t0;
            // it might take long time to draw the first frame, particularly on low-end devices.
            while (!stage.isReady() && now < timeout) {
                messageQueue.executeUntil(now);
                now += 5;
            }
            // Record mode skips requestRender here.
            if (renderType != RECORD_TYPE) {
                requestRender();
            }
        }
    }

    /**
     * The tracker is notified only for a non-empty track; null or empty still reaches
     * doSetEffectTrack and clears the effect group.
     */
    public void setEffectTrack(EffectNode1[] effectTrack) {
        enqueueTask(new Runnable() {
            @Override
            public void run() {
                doSetEffectTrack(effectTrack);
                if (mCompositorTracker != null && effectTrack != null && effectTrack.length != 0) {
                    mCompositorTracker.onAddEffectTrack();
                }
            }
        });
    }

    public void setTextList(FontModel[] list) {
        enqueueTask(new Runnable() {
            @Override
            public void run() {
                doSetTextList(list);
                if (mCompositorTracker != null && list != null && list.length != 0) {
                    mCompositorTracker.onAddCaption();
                }
            }
        });
    }


    @Override
    public void updateStartRecordTime(final float startRecordTime) {
        // Goes through setPlaybackTime, so the time reaches the stage only after the queued tasks
        // run.
        setPlaybackTime(startRecordTime);
    }

    public void updateScene(Scene scene) {
        enqueueTask(new Runnable() {
            @Override
            public void run() {
                doSetScene(scene);
            }
        });
    }

    public void setRenderType(int renderType) {
        enqueueTask(new Runnable() {
            @Override
            public void run() {
                doSetRenderType(renderType);
            }
        });
    }

    @Override
    public void updateFaceInfo(final ResourceView faceDetectResult, final AtomicRefCounted<ByteBuffer> yuvData) {
        enqueueTask(new Runnable() {
            @Override
            public void run() {
                doUpdateFace(faceDetectResult);
            }
        });
    }

    @Override
    public void updataBeautyData(final BeautyData beautyData) {
        enqueueTask(new Runnable() {
            @Override
            public void run() {
                doUpdataBeautyData(beautyData);
                if (mCompositorTracker != null) {
                    mCompositorTracker.updateBeautyData();
                }
            }
        });
    }

    @Override
    public void updateShapeData(final ShapeData shapeData) {
        enqueueTask(new Runnable() {
            @Override
            public void run() {
                doUpdataShapeData(shapeData);
                if (mCompositorTracker != null) {
                    mCompositorTracker.updateShapeData();
                }
            }
        });
    }

    @Override
    public void setFilterRes(final FilterRes1 filterRes) {
        enqueueTask(new Runnable() {
            @Override
            public void run() {
                doSetFilterRes(filterRes);
                if (mCompositorTracker != null) {
                    mCompositorTracker.onAddFilter();
                }
            }
        });
    }

    @Override
    public void setBeautyEnable(final boolean beautyEnable) {
        enqueueTask(new Runnable() {
            @Override
            public void run() {
                doSetBeautyEnable(beautyEnable);
            }
        });
    }

    @Override
    public void setBeautyShapeEnable(final boolean beautyShapeEnable) {
        enqueueTask(new Runnable() {
            @Override
            public void run() {
                doSetBeautyShapeEnable(beautyShapeEnable);
            }
        });
    }

    @Override
    public void setStickerEnable(final boolean stickerEnable) {
        enqueueTask(new Runnable() {
            @Override
            public void run() {
                doSetStickerEnable(stickerEnable);
            }
        });
    }

    @Override
    public void setStickerRes(final StickerRes1 sticker) {
        enqueueTask(new Runnable() {
            @Override
            public void run() {
                doSetStickerRes(sticker);
                if (mCompositorTracker != null) {
                    mCompositorTracker.onAddSticker();
                }
            }
        });
    }

    @Override
    public void progressChanged(long presentationTimestampUs) {
        // update current playback position, in seconds
        float startRecordTime = presentationTimestampUs / 1000000F;
        // Converts microseconds to seconds, e.g. 2,500,000 µs becomes 2.5 s.
        setPlaybackTime(startRecordTime);
    }

    @Override
    public void onMediaPlayerPrepared() {
        // ignore. use #progressChanged to maintain currentTime instead
    }

    @Override
    public void onMediaPlayerPaused() {
        // ignore. use #progressChanged to maintain currentTime instead
    }

    @Override
    public void onMediaPlayerPlaying() {
        // ignore. use #progressChanged to maintain currentTime instead
    }

    @Override
    public void onMediaPlayerCompleted(boolean isLocalVideo) {

    }

    @Override
    public void onMediaPlayerSeekCompleted(boolean isLocalVideo) {

    }

    /**
     * Queued so that currentTime and invalidate run on the drawing thread; the chain it starts
     * (layoutRunnable, then handleMessagesJob) is queued by those tasks and runs in the same
     * executeTasks drain.
     */
    protected void setPlaybackTime(final float time) {
        enqueueTask(new Runnable() {
            @Override
            public void run() {
                setCurrentTime(time);
            }
        });
    }

    public void setVideoFrame(int videoWidth, int videoHeight) {
        // Same as setVideoTransform with no rotation, no mirroring and no matrix.
        setVideoTransform(videoWidth, videoHeight, 0, false, null);
    }

    public void setVideoTransform(final int width, final int height, final int rotation, final boolean mirrored, final float[] transform) {
        enqueueTask(new Runnable() {
            @Override
            public void run() {
                doSetVideoTransform(width, height, rotation, mirrored, transform);
            }
        });
    }

    /**
     * Thread-safe producer side; any thread may call it.
     */
    protected void enqueueTask(Runnable task) {
        synchronized (tasks) {
            tasks.addLast(task);
        }
    }

    /**
     * Removes one task under the lock and runs it outside the lock, so a task can enqueue more
     * tasks, which this same call then runs before returning.
     */
    public void executeTasks() {
        for (; ; ) {
            Runnable task;
            synchronized (tasks) {
                if (tasks.isEmpty()) {
                    return;
                }
                task = tasks.removeFirst();
            }
            task.run();
        }
    }

    /**
     * Has an effect only on a thread with a current EGL context and only once until unrealize.
     */
    public void realize() {
        ensureStage();
    }

    public void unrealize() {
        doRelease();
    }

    /**
     * Stores the size immediately so that doInitialize sees it, but applies it to GL objects only
     * through the queued task.
     */
    public void setCanvasSize(int surfaceWidth, int surfaceHeight) {
        this.surfaceWidth = surfaceWidth;
        this.surfaceHeight = surfaceHeight;
        enqueueTask(() -> doSetCanvasSize(surfaceWidth, surfaceHeight));
    }

    protected void doSetCanvasSize(int surfaceWidth, int surfaceHeight) {
        if (null != this.stage) {
            stage.setSize(surfaceWidth, surfaceHeight);
        }
        if (null != composition) {
            composition.setCanvasSize(surfaceWidth, surfaceHeight);
        }

        if (null != surfaceTextureRender) {
            surfaceTextureRender.onSurfaceChanged(surfaceWidth, surfaceHeight);
        }
        if (null != sourceImage) {
            sourceImage.setImageSize(surfaceWidth, surfaceHeight);
        }
        // Re-applies the text list after a resize; with a composition this also invalidates the
        // scene.
        doSetTextList(textList);
    }

    public void setCanvasPixelFormat(int format) {
        this.surfacePixelFormat = format;
    }

    /**
     * Queued so that the output and its type change together between frames.
     */
    public void setTextureOutput(TextureOutputLink output, int type) {
        final TextureOutputLink newOutput = output;
        final int newType = type;
        enqueueTask(new Runnable() {
            @Override
            public void run() {
                textureOutput = newOutput;
                curentOutPutType = newType;
            }
        });
    }

    /**
     * Unbinds any array buffer and framebuffer left bound by other code before the frame starts.
     */
    protected void onBeginFrame() {
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        for (CompositorStatistics compositorStatistics : this.mCompositorStatisticsList) {
            compositorStatistics.onBeginFrame();
        }

    }

    /**
     * Clears the default framebuffer to opaque black before the stage and filter passes, in case
     * one of them draws to the screen.
     */
    protected void onRenderOutputBegin() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glClearColor(0, 0, 0, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    protected void onRenderOutputEnd() {

    }

    protected void onEndFrame() {
        for (CompositorStatistics compositorStatistics : this.mCompositorStatisticsList) {
            compositorStatistics.onEndFrame();
        }
    }

    /**
     * Called with 0 to 3 in render, once after each pass boundary.
     */
    protected void onRenderProgress(int stage) {
        for (CompositorStatistics compositorStatistics : this.mCompositorStatisticsList) {
            compositorStatistics.onRenderProgress(stage);
        }
    }

    /**
     * Whether the first frame is cleared instead of rendered; only the merger type renders it.
     */
    private boolean shouldSkipFirstFrame() {
        // True for every type except MERGER_TYPE.
        return MERGER_TYPE != renderType;
    }

    /**
     * The rendering function.
     */
    public void render() {
        // Both are set only between doInitialize and doRelease; sourceImage and
        // surfaceTextureRender are created in the same step, so they are usable below.
        if (null == stage || null == composition) {
            return;
        }
        onBeginFrame();
        if (!beautyEnable && !beautyShapeEnable && textureOutput == null) {
            // FIXME: do not blend sticker if it is disabled
        }

        // The stage pass is needed for effect tracks or captions; the filter pass for a non-empty
        // filter or when the output wants filtered frames.
        boolean stageRender = hasEffectTrack() || hasTextLayer();
        boolean hasFilterRender = hasFilter();
        boolean needPreFilterRender = textureOutput != null && curentOutPutType == TYPE_OUTPUT_NO_FILTER;
        boolean needFilterRender = textureOutput != null && curentOutPutType == TYPE_OUTPUT_WITH_FILTER;
        hasFilterRender |= needFilterRender;
        boolean needToScreenRender = this.surfacePixelFormat != -1;

        // With no filter pass the stage pass is forced, so the stage runs even with no effects or
        // captions.
        if (!hasFilterRender) {
            stageRender = true;
        }

        // every pass but the last one renders into an offscreen texture
        int effectLevel = -1;
        // sticker and beautifier pass
        effectLevel++;
        // effectLevel counts the passes that get an offscreen texture; the pass after them draws
        // to framebuffer 0. Example with no filter and no screen format: -1+1 (sticker) +1 (stage)
        // = 1, so the sticker pass renders to a texture and the stage pass to the screen. A set
        // surfacePixelFormat adds one, so every pass here renders offscreen.
        if (stageRender) {
            effectLevel++;
        }
        if (hasFilterRender) {
            effectLevel++;
        }
        if (needToScreenRender) {
            effectLevel++;
        }

        //要在新建的时候把需要几个目标缓冲区告诉 framecontext
        frameContext.width = this.surfaceWidth;
        frameContext.height = this.surfaceHeight;
        frameContext.initialize(effectLevel);
        // The acquired source texture's reference is handed to the frame context, which releases
        // it in newLayer or finish.
        frameContext.setIn(sourceImage.acquireSourceTexture());
        frameContext.newLayer();
        // Fills the first layer: camera image with beauty and shaping applied, plus stickers on
        // top.
        doRenderStickerBeautifier(frameContext);

        long presentationTimeUsec = this.sourceImage.getTimestamp();
        onRenderProgress(0);

        if (needPreFilterRender) {
            // An extra reference is taken for the consumer, so the texture stays valid after the
            // next newLayer releases the context's own reference.
            AtomicRefCounted<Texture> filteredTexture = frameContext.out.addRef();
            textureOutput.write(commandQueue, filteredTexture, presentationTimeUsec);
        }
        onRenderProgress(1);

        // Read before rendering; it decides whether the pending frame is complete or message
        // handling must be retried.
        boolean stageReady = this.stage.isReady();

        // do processing
        onRenderOutputBegin();
        if (stageRender) {
            // Makes the sticker/beautifier output this pass's input and allocates this pass's
            // target.
            frameContext.newLayer();
            // execute render pass
            if (null != this.composition.masterVideoElement) {
                Texture videoFrame = this.frameContext.in.get();
                this.composition.masterVideoElement.setTexture(videoFrame.target, videoFrame.id, null);
            }
            // On the first frame of non-merger types the target is cleared to transparent and the
            // stage is not rendered.
            if (this.firstFrame && shouldSkipFirstFrame()) {
                GLES20.glClearColor(0, 0, 0, 0);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            } else {
                this.stage.render(this.frameContext.getOutName());
            }
        }
        onRenderProgress(2);
        if (hasFilterRender) {
            frameContext.newLayer();
            int renderedFrame = doRenderFilter(frameContext);
            if (needFilterRender) {
                if (filterOut == null) {
                    // Created once and reused: each frame only its texture id is replaced with the
                    // name the filter pass returns.
                    filterOut = new AtomicRefCounted<>(new Texture(), Texture.RECYCLER).addRef();
                }
                filterOut.get().id = renderedFrame;
                // Takes another reference before each write; the field keeps one of its own.
                filterOut.addRef();
                textureOutput.write(this.commandQueue, filterOut, presentationTimeUsec);
            }
        }
        onRenderOutputEnd();
        onRenderProgress(3);
        this.frameContext.finish();
        // Only a ready stage ends the pending frame and lets the next layout run; otherwise
        // messages are drained again and renderPending stays set.
        if (stageReady) {
            this.renderPending = false;
            this.scheduleLayout();
        } else {
            this.scheduleHandleMessages();
        }
        onEndFrame();
        firstFrame = false;
    }

    /**
     * Shared wrapper for the filtered texture written to textureOutput; see render.
     */
    AtomicRefCounted<Texture> filterOut = null;

    /**
     * Passes true to draw for the beauty/shaping pass, then binds the output texture through the
     * framebuffer cache (or the screen when out is null) so the sticker layer draws on top of the
     * same target.
     */
    private void doRenderStickerBeautifier(FrameContext frameContext) {
        surfaceTextureRender.draw(true, frameContext.getInTarget(), frameContext.getInName(), frameContext.getOutTarget(), frameContext.getOutName(), this.facing,
                this.videoRotation, this.sourceImage.getMatrix(), this.composition);
        if (null != frameContext.out) {
            framebufferCache.setColorBufferTexture2D(surfaceWidth, surfaceHeight, frameContext.out.get().id);
        } else {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
        this.stickerLayer.doDraw();
        DrawPass.doClear();
    }

    private boolean hasFilter() {
        return filterRes != null && !filterRes.isEmpty();
    }

    /**
     * Returns the texture name that draw produces, which render hands to the output as the
     * filtered frame.
     */
    private int doRenderFilter(FrameContext frameContext) {
        //时装效果图临时默认线性插值
        DrawPass.doUpdateSampler(frameContext.in.get(), Sampler.LINEAR_CLAMP_TO_EDGE);
        return surfaceTextureRender.draw(false, frameContext.getInTarget(), frameContext.getInName(), frameContext.getOutTarget(), frameContext.getOutName(), this.facing,
                this.videoRotation, this.sourceImage.getMatrix(), this.composition);
    }

    /**
     * Not queued and not null-checked: it needs a composition, so it is valid only between realize
     * and unrealize, on the drawing thread.
     */
    public void setVideoTexture(int target, int texture, float[] matrix) {
        composition.masterVideoElement.setTexture(target, texture, matrix);
    }

    /**
     * Second render path with no sticker/beautifier pass: stage, optional filter, optional screen
     * copy.
     */
    public void renderPhase2() {
        if (stage == null) {
            return;
        }
        // get ready to process text tracks
        long t0 = SystemClock.elapsedRealtime();
        // Same stepping as handleMessages but in 10 ms steps up to 500 ms, so at most 50
        // executeUntil calls.
        long timeout = t0 + 500;
        long now = t0;
        // it might take long time to draw the first frame, particularly on low-end devices.
        while (!stage.isReady() && now < timeout) {
            messageQueue.executeUntil(now);
            now += 10;
        }
        if (!hasEffectTrack() && !hasTextLayer()) {
            // the stage pass runs regardless
        }
        // The stage pass always runs here.
        boolean stageRender = true;
        boolean hasFilterRender = hasFilter();
        boolean needToScreenRender = this.surfacePixelFormat != -1;

        // every pass but the last one renders into an offscreen texture
        int effectLevel = -1;
        // Example with filter and screen format: effectLevel = 2, so stage and filter render to
        // textures and the screen pass draws the filter result to framebuffer 0.
        if (stageRender) {
            effectLevel++;
        }
        if (hasFilterRender) {
            effectLevel++;
        }
        if (needToScreenRender) {
            effectLevel++;
        }

        //要在新建的时候把需要几个目标缓冲区告诉 framecontext
        frameContext.width = this.surfaceWidth;
        frameContext.height = this.surfaceHeight;
        frameContext.initialize(effectLevel);

        // do processing

        if (stageRender) {
            frameContext.newLayer();
            // execute render pass
            this.stage.render(this.frameContext.getOutName());
        }

        if (hasFilterRender) {
            frameContext.newLayer();
            doRenderFilter(frameContext);
        }
        // Copies the last offscreen result to the default framebuffer, full surface to full
        // surface, through draw2D, which doInitialize created only when a pixel format was set.
        if (needToScreenRender) {
            frameContext.newLayer();
            Texture texture = frameContext.in.get();
            draw2D.doSetOutputLayout(2, surfaceWidth, surfaceHeight);

            ByteBuffer params = draw2DParameterSet;
            Draw2DContext.setImage(params, texture.target, surfaceWidth, surfaceHeight);
            Draw2DContext.setSrcRect(params, 0, 0, surfaceWidth, surfaceHeight);
            Draw2DContext.setDstRect(params, 0, 0, surfaceWidth, surfaceHeight);
            // The identity matrix leaves the texture coordinates as they are.
            Draw2DContext.setImageTexture(params, 0, texture.id, IDENTITY_MATRIX);
            draw2D.doDrawImage(params);
        }
        this.frameContext.finish();
        // Unlike render, this clears renderPending regardless of stage readiness and schedules no
        // layout.
        this.renderPending = false;
    }

    private final float IDENTITY_MATRIX[] = {
            1, 0, 0, 0,
            0, 1, 0, 0,
            0, 0, 1, 0,
            0, 0, 0, 1
    };

    private ByteBuffer draw2DParameterSet;
    private Draw2DContext draw2D;

    protected FramebufferCache framebufferCache;

    /**
     * GL objects can be built only with a current EGL context, so without one this returns and the
     * stage stays null.
     */
    protected void ensureStage() {
        if (!(EGL14.eglGetCurrentContext().equals(EGL14.EGL_NO_CONTEXT)) && this.stage == null) {
            doInitialize();
        }
    }

    /**
     * Builds the message queue, optional draw2D, framebuffer cache, sticker layer, stage,
     * composition, renderer and source image, in that order.
     */
    private void doInitialize() {
        messageQueue = new MessageQueue();
        AssetManager manager = this.context.getApplicationContext().getAssets();
        if (-1 != surfacePixelFormat) {
            draw2D = new Draw2DContext(manager);
            draw2DParameterSet = Draw2DContext.createParameterSet();
        }
        framebufferCache = new FramebufferCache();

        stickerLayer = new StickerDisplayLayer(manager);
        stickerLayer.doCreate();

        stage = new Stage(this.messageQueue, this.context.getAssets());
        // Non-merger types start with firstFrame true, so their first rendered frame is cleared
        // instead of drawn; merger types start false.
        firstFrame = shouldSkipFirstFrame();
        stage.setRenderer(1);
        stage.setCallback(this);

        this.composition = new BeautyComposition();
        surfaceTextureRender = new SurfaceTextureRender(context);
        sourceImage = new SurfaceTextureImageHost(this.masterVideoLink, this);

        // setting new surface size will cause a viewport update.
        setCanvasSize(surfaceWidth, surfaceHeight);
        stage.setScene(composition.scene);

        // Replays every cached setting into the new objects; the setCanvasSize call above only
        // queued its work, so the size reaches the GL objects on the next executeTasks.
        doSetVideoTransform(videoWidth, videoHeight, videoRotation, videoMirrored, videoTransform);
        doSetEffectTrack(effectTrack);
        doSetRenderType(renderType);
        doSetTextList(textList);
        doUpdataBeautyData(beautyData);
        doUpdataShapeData(shapeData);
        doSetFilterRes(filterRes);
        doSetStickerEnable(stickerEnable);
        doSetStickerRes(sticker);
        doSetScene(scene);
        this.stage.setTime(0);
    }

    /**
     * Caches all values for replay and recomputes facing from the mirror flag.
     */
    private void doSetVideoTransform(int width, int height, int rotation, boolean mirrored, float[] transform) {
        this.videoWidth = width;
        this.videoHeight = height;
        this.videoRotation = rotation;
        this.videoMirrored = mirrored;
        this.videoTransform = transform;

        this.setCameraId(mirrored);

        if (null != stickerLayer) {
            stickerLayer.setFaceDisplayMatrix(width, height, rotation, mirrored);
        }
    }

    private void doSetRenderType(int renderType) {
        this.renderType = renderType;
    }

    private boolean hasEffectTrack() {
        return null != this.effectTrack && this.effectTrack.length > 0;
    }

    /**
     * Rebuilds the effect group from scratch each time, one LegacyEffectElement per node with its
     * in and out points; null leaves the group empty.
     */
    private void doSetEffectTrack(EffectNode1[] effectTrack) {
        this.effectTrack = effectTrack;
        if (null != this.composition) {
            GroupElement root = this.composition.effectGroup;
            root.removeChildren();
            if (null != effectTrack) {
                for (EffectNode1 node : effectTrack) {
                    LegacyEffectElement effectElement = new LegacyEffectElement();
                    root.addChild(effectElement);
                    effectElement.setEffect(node.effect);
                    effectElement.setInPoint(node.inPoint);
                    effectElement.setOutPoint(node.outPoint);
                }
            }
            invalidate();
        }
    }

    private boolean hasTextLayer() {
        return null != this.textList && this.textList.length > 0;
    }

    /**
     * The list is stored even without a composition, so doInitialize and doSetCanvasSize can
     * reapply it.
     */
    private void doSetTextList(FontModel[] textList) {
        this.textList = textList;
        if (null != this.composition) {
            this.composition.setTextList(textList);
            invalidate();
        }
    }

    private void doSetScene(Scene scene) {
        this.scene = scene;
        if (null != this.composition) {
            this.composition.setScene(scene);
            invalidate();
        }
    }

    /**
     * Updates the face-action state first, since the sticker layer receives it with the same
     * result.
     */
    private void doUpdateFace(ResourceView outcome) {
        this.faceAction.update(outcome);
        if (surfaceTextureRender != null) {
            surfaceTextureRender.setFaceData(outcome);
        }
        if (null != this.stickerLayer) {
            this.stickerLayer.doUpdateFace(outcome, faceAction);
        }
        // Asks for a frame on each face result; the base requestRender does nothing.
        requestRender();
    }

    private void doUpdataBeautyData(BeautyData beautyData) {
        this.beautyData = beautyData;
        if (null != composition) {
            composition.skinBeautifier.setBeautyData(beautyData);
        }
    }

    private void doUpdataShapeData(ShapeData shapeData) {
        this.shapeData = shapeData;
        if (null != composition) {
            composition.faceShaper.setShapeData(shapeData);
        }
    }

    private void doSetFilterRes(FilterRes1 filterRes) {
        this.filterRes = filterRes;
        if (null != composition) {
            composition.colorFilter.filter = filterRes;
        }
    }

    private void doSetBeautyEnable(boolean enable) {
        this.beautyEnable = enable;
        if (null != composition) {
            composition.skinBeautifier.enabled = enable;
        }
    }

    private void doSetBeautyShapeEnable(boolean enable) {
        this.beautyShapeEnable = enable;
        if (null != composition) {
            composition.faceShaper.enabled = enable;
        }
    }

    private void doSetStickerEnable(boolean stickerEnable) {
        this.stickerEnable = stickerEnable;
    }

    private void doSetStickerRes(StickerRes1 sticker) {
        this.sticker = sticker;
        if (null != stickerLayer) {
            stickerLayer.setSticker(sticker);
        }
    }

    /**
     * Runs only when a stage exists, so a second call is a no-op; firstFrame returns to true so a
     * later realize starts like a fresh instance.
     */
    protected void doRelease() {
        if (null != this.stage) {
            if (null != draw2D) {
                draw2D.close();
                draw2D = null;
            }

            firstFrame = true;
            this.stage.release();
            this.stage = null;

            this.framebufferCache.close();
            this.stickerLayer.close();
            this.composition.release();
            this.composition = null;
            if (surfaceTextureRender != null) {
                surfaceTextureRender.release();
                surfaceTextureRender = null;
            }
            if (sourceImage != null) {
                sourceImage.release();
                sourceImage = null;
            }
            messageQueue.release();
            messageQueue = null;
        }
    }

    @Override
    public void onRendered(Stage stage) {
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {

    }

    @Override
    public void onReady(Stage stage) {
    }

    /**
     * Mirrored video gives facing 1, otherwise 0; the value goes to every
     * surfaceTextureRender.draw call.
     */
    private void setCameraId(boolean mirrored) {
        if (mirrored) {
            this.facing = 1;
        } else {
            this.facing = 0;
        }
    }

    private final FrameContext frameContext = new FrameContext();

    /**
     * Holds the ping-pong state of one frame: `in` is the previous pass's result, `out` the
     * current pass's target, and `depth` the number of offscreen targets left to allocate.
     */
    private static class FrameContext {

        /**
         * Must be called before the first newLayer of a frame; render and renderPhase2 also set
         * width and height first.
         */
        public void initialize(int level) {
            this.depth = level;
        }

        // frame render target interface
        void newLayer() {
            // The previous target becomes the new input, and setIn releases the old input.
            if (null != out) {
                setIn(out);
                out = null;
            }
            // While depth is above zero a new RGBA texture is allocated; once it reaches zero out
            // stays null and the pass draws to the default framebuffer.
            if (depth > 0) {
                Texture texture = GlUtil.createTexture2D(width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE);
                out = new AtomicRefCounted<>(texture, Texture.RECYCLER);
                --depth;
            } else {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            }
        }

        int depth; // remaining frame buffers

        // the actual size of textures
        int width;
        int height;

        // source texture
        AtomicRefCounted<Texture> in;

        // output framebuffer
        AtomicRefCounted<Texture> out;

        /**
         * Releases only the input; after a frame whose last pass drew to the screen, out is
         * already null.
         */
        public void finish() {
            clearIn();
        }

        private void clearIn() {
            if (null != in) {
                this.in.release();
                this.in = null;
            }
        }

        /**
         * Takes over the caller's reference without adding one, and releases any previous input
         * first.
         */
        public void setIn(@PassRef AtomicRefCounted<Texture> src) {
            clearIn();
            this.in = src;
        }

        public int getInTarget() {
            return in.get().target;
        }

        public int getInName() {
            return in.get().id;
        }

        /**
         * A null out reports GL_FRAMEBUFFER with name 0, the default framebuffer, so passes can
         * treat the screen like another target.
         */
        public int getOutTarget() {
            return null != out ? out.get().target : GLES20.GL_FRAMEBUFFER;
        }

        public int getOutName() {
            return null != out ? out.get().id : 0;
        }
    }
}
