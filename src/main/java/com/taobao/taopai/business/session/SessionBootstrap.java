/*
 * Builds the media objects for one editing or recording session: compositors, an exporter, a
 * recorder, a transcoder builder, a player and a face detector. Their settings come from a
 * SessionConfiguration chosen once in the constructor. The factory methods share one
 * GraphicsDevice per SessionClient, kept in the client as a shared instance, so repeated calls
 * with the same client reuse one device. setTrackerFactory must be called before createCompositor,
 * createExporter, createRecorder or createPlayer, because those methods use trackerFactory without
 * a null check. getMission reads the intent, so the intent must be non-null before it or
 * createSessionClient runs.
 */
package com.taobao.taopai.business.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.SurfaceHolder;

import com.taobao.taopai.business.edit.CompositingPlayer;
import com.taobao.taopai.business.image.edit.view.ImageCompositor;
import com.taobao.taopai.business.media.CompositionExporter;
import com.taobao.taopai.business.project.AssetProvider;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.project.SceneFactory;
import com.taobao.taopai.engine.EngineModule;
import com.taobao.taopai.graphics.SurfaceTextureHolder;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.media.DefaultEncoderFactory;
import com.taobao.taopai.media.MediaCodecRecorderAdapter;
import com.taobao.taopai.media.task.MediaJoinTaskBuilder;
import com.taobao.taopai.opengl.DeviceDescription;
import com.taobao.taopai.opengl.GraphicsDevice;
import com.taobao.taopai.opengl.GraphicsDeviceFactory;
import com.taobao.taopai.recoder.FaceDetectWorker;
import com.taobao.taopai.stage.SurfaceViewCompositor;
import com.taobao.taopai.tracking.CompositorStatistics;
import com.taobao.taopai.tracking.CompositorTracker;
import com.taobao.taopai.tracking.MediaRecorderTracker;
import com.taobao.taopai.tracking.Mission;
import com.taobao.taopai.tracking.RuntimeVariable;
import com.taobao.taopai.tracking.VideoExportStatisticsCollector;
import com.taobao.taopai.utils.TPFileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * SessionBootstrap 是创建所有需要初始化的基础对象的起点,来自命令行参数的配置从这里产生
 */
public class SessionBootstrap {

    /**
     * Fixed at construction; the factory methods read flags and x264 option strings from it by key
     * name.
     */
    private final SessionConfiguration config;
    private final Context context;
    /**
     * Null until setTrackerFactory is called; every create method that builds a tracker
     * dereferences it.
     */
    private SessionTrackerFactory trackerFactory;

    private Bundle savedInstanceState;
    private Intent intent;
    /**
     * Built on the first getMission call and reused by later calls.
     */
    private Mission mission;

    /**
     * 用于把参数从命令行带过来
     */
    public static SessionConfiguration.Source sConfiguration;

    public SessionBootstrap(
        Context context,
        Intent intent,
        Bundle savedInstanceState) {
        this.context = context;
        setIntent(intent);
        setSavedInstanceState(savedInstanceState);

        /**
         * 创建SessionConfiguration 有两种方式, 一种通过再命令行解析好的 sConfiguration 另外一种从orangeFactory 获取配置
         */
        SessionConfiguration.Source source;
        // The static field is checked only here, so setting it affects only bootstraps constructed
        // afterwards.
        if (sConfiguration != null) {
            source = sConfiguration;
        } else {
            source = new OrangeSource();
        }
        config = new SessionConfiguration(source);

        //初始化引擎模块
        EngineModule.initializeNoThrow();
    }

    /**
     * Uses the activity both as the context and as the source of the intent.
     */
    public SessionBootstrap(Activity activity, Bundle savedInstanceState) {
        this(activity,activity.getIntent(),savedInstanceState);
    }

    public SessionBootstrap setIntent(Intent intent) {
        this.intent = intent;
        return this;
    }

    public SessionBootstrap setSavedInstanceState(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        return this;
    }

    public SessionBootstrap setTrackerFactory(SessionTrackerFactory trackerFactory) {
        this.trackerFactory = trackerFactory;
        return this;
    }

    /**
     * A missing "taopai-mission-id" extra gets a generated id, and a missing sequence defaults to
     * 0. RuntimeVariable.setMission runs on every call, not only the first, so the global mission
     * is reset to this bootstrap's mission each time.
     */
    public Mission getMission() {
        if (mission == null) {
            String strMissionID = intent.getStringExtra("taopai-mission-id");
            int missionSeq = intent.getIntExtra("taopai-mission-seq",0);
            if (strMissionID == null) {
                strMissionID = generateMissionId();
            }
            mission = new Mission(strMissionID, missionSeq);
        }
        RuntimeVariable.setMission(mission);
        return mission;
    }

    /**
     * Builds a new formatter on each call using the default time zone; the pattern always yields
     * 14 digits, from year down to second.
     */
    public static String getCurrentDateFormat(){
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        return format.format(new Date());
    }

    /**
     * Each character is drawn uniformly from the 62 letters and digits using a fresh Random; a
     * length of 0 or less returns an empty string.
     */
    public static String getRandomString(int length) {
        String base = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }

    /**
     * The result is the 14-digit timestamp, a hyphen and 6 random characters, 21 characters in
     * all.
     */
    public static String generateMissionId() {
        StringBuffer sb = new StringBuffer();
        sb.append(getCurrentDateFormat());
        sb.append("-");
        sb.append(getRandomString(6));
        return sb.toString();
    }

    /**
     * Creates or reuses the cached mission before building the client, so the client and
     * RuntimeVariable hold the same Mission.
     */
    public SessionClient createSessionClient() {
        Mission m = getMission();
        return new SessionClient(context,m);
    }

    /**
     * holder may be null; createPlayer passes null and sets an output surface afterwards. The
     * client's own statistics collector is always attached.
     */
    public SurfaceViewCompositor createCompositor(SessionClient sessionClient, SurfaceTextureHolder holder) {
        GraphicsDevice graphicsDevice = getOrCreateGraphicsDevice(sessionClient);

        SurfaceViewCompositor compositor = new SurfaceViewCompositor(context,graphicsDevice,holder);
        compositor.addStatisticsCallback(sessionClient.getCompositorCollector());

        CompositorTracker compositorTracker = trackerFactory.createCompositorTracker(sessionClient);
        compositor.setCompositorTracker(compositorTracker);

        return compositor;
    }

    public CompositionExporter createExporter(SessionClient client) {
        AssetManager assetManager = context.getApplicationContext().getAssets();

        AssetProvider assetResolver = new AssetProvider(assetManager);
        SceneFactory sceneFactory = new SceneFactory(assetResolver);

        Project project = client.getProject();

        VideoExportStatisticsCollector tracker = trackerFactory.createExporterTracker(client);

        // The exporter uses encoder mode 1, while createMediaTranscoder uses mode 0; each reads
        // its own flag and option keys.
        DefaultEncoderFactory defaultEncoderFactory = createDefaultEncoderFactory(
            1,
            "exporterDefaultEncoderFactoryFlags",
            "exporterX264Options");

        int flags = config.getBitSet32("exporterFlags");

        // Shares the same device as any compositor or recorder already created for this client.
        GraphicsDevice device = getOrCreateGraphicsDevice(client);

        CompositionExporter exporter = new CompositionExporter(
            context,
            device,
            project,
            sceneFactory,
            tracker,
            defaultEncoderFactory,
            flags);

        return exporter;
    }


    public MediaCodecRecorderAdapter createRecorder(SessionClient client) {
        GraphicsDevice device = getOrCreateGraphicsDevice(client);
        DeviceDescription desc = device.getDescription();
        int queue;
        if (desc == null) {
            Log.w("Bootstrap", "no graphics device desc");
            queue = 0;
        } else {
            // Queue 1 is used only when the device supports ES3 fence sync and has at least two
            // command queues; otherwise queue 0. With the two-queue device from
            // getOrCreateGraphicsDevice, fence sync support alone decides.
            if (desc.hasFenceSyncES3() && device.getCommandQueueCount() >= 2) {
                queue = 1;
            } else {
                queue = 0;
            }
        }

       // Attached after construction, so the recorder starts without a tracker until
       // setMediaRecorderTracker runs.
       MediaRecorderTracker tracker = trackerFactory.createRecorderTracker(client);

        MediaCodecRecorderAdapter recorder = new MediaCodecRecorderAdapter(
            device.getCommandQueue(queue),
            context);
        recorder.setMediaRecorderTracker(tracker);
        return recorder;
    }

    public FaceDetectWorker createFaceDetect(SessionClient client) {
        FaceDetectWorker detectWorker = new FaceDetectWorker(context.getApplicationContext());
        detectWorker.addStaticsCallback(client.getFaceDetectCollector());
        return detectWorker;
    }

    @Deprecated
    @Nullable
    public File createVideoOutputPath() {
        // Resolves to a "taopai" folder under the public Pictures directory.
        final File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "taopai");
        File name = null;
        if (dir == null) {
            return name;
        }
        // Creates the directory only; the returned file itself is not created. Its name embeds the
        // current epoch milliseconds, so two calls within the same millisecond return the same
        // path.
        TPFileUtils.createDir(dir);
        String filename = "tp_merge_" + System.currentTimeMillis() + "-v1.mp4";
        name = new File(dir, filename);
        return name;
    }

    /**
     * output is passed through unchanged; the encoder and task flags come from the importer keys
     * rather than the exporter keys.
     */
    public MediaJoinTaskBuilder createMediaTranscoder(SessionClient sessionClient, File output) {

        DefaultEncoderFactory defaultEncoderFactory = createDefaultEncoderFactory(
            0,
            "importerDefaultEncoderFactoryFlags",
            "importerX264Options");
        int flag = config.getBitSet32("importerFlags");
        MediaJoinTaskBuilder taskBuilder = new MediaJoinTaskBuilder(output, defaultEncoderFactory, flag);
        GraphicsDevice device = getOrCreateGraphicsDevice(sessionClient);
        taskBuilder.setGraphicsDevice(device);
        return taskBuilder;
    }


    /**
     * Shared by the exporter and the transcoder. mode is passed straight to DefaultEncoderFactory,
     * flagsKey is read as a 32-bit bit set, and the string under optionsKey becomes the x264
     * options.
     */
    private DefaultEncoderFactory createDefaultEncoderFactory(int mode, String flagsKey, String optionsKey) {
        int flag = config.getBitSet32(flagsKey);
        String x264Options = config.getString(optionsKey);
        DefaultEncoderFactory defaultEncoderFactory = new DefaultEncoderFactory(mode, flag);
        defaultEncoderFactory.setX264EncoderOptions(x264Options);
        return defaultEncoderFactory;
    }

    public CompositingPlayer createPlayer(SessionClient sessionClient, SurfaceHolder surface, @Nullable CompositorStatistics collector) {
        // The compositor already reports to the client's collector, so a non-null collector
        // becomes a second callback.
        final SurfaceViewCompositor compositor = createCompositor(sessionClient,null);
        if (collector != null) {
            compositor.addStatisticsCallback(collector);
        }
        compositor.setOutputSurface(surface);
        final Context context = sessionClient.getContext();
        // new Handler() binds to the calling thread's Looper, so this method must run on a thread
        // that has one, normally the main thread.
        final Handler handler = new Handler();
        return new CompositingPlayer(context, handler, compositor);
    }

    /**
     * Turns off face data, beauty, face shaping and stickers, leaving a compositor that only
     * renders on the shared device.
     */
    public ImageCompositor createImageCompositor(SessionClient sessionClient){
        Context appContext = sessionClient.getContext().getApplicationContext();
        GraphicsDevice device = getOrCreateGraphicsDevice(sessionClient);
        ImageCompositor imageCompositor = new ImageCompositor(appContext,device);
        imageCompositor.setReceivingFaceData(false);
        imageCompositor.setBeautyEnable(false);
        imageCompositor.setBeautyShapeEnable(false);
        imageCompositor.setStickerEnable(false);
        return imageCompositor;
    }

    /**
     * The first call for a client builds a device with two command queues and the default 2D
     * config chooser, then registers it on the client. Later calls, from any factory method,
     * return that same instance.
     */
    private GraphicsDevice getOrCreateGraphicsDevice(SessionClient sessionClient) {
        GraphicsDevice device = sessionClient.getSharedInstance(GraphicsDevice.class);
        if (device == null) {
            device = new GraphicsDeviceFactory()
                .setCommandQueueCount(2)
                .setConfigChooser(GraphicsDeviceFactory.getDefault2DConfigChooser())
                .newInstance();
            sessionClient.addSharedInstance(device);
        }
        return device;
    }
}
