/*
 * Builds an RxJava Single that transcodes queued clips with DefaultMediaTranscoder. initialize and
 * add reserve temporary .mp4 files in outputDir. toSingle checks that exactly one clip is queued
 * and wraps the transcode. Tracker hooks report the start and end of the import around
 * subscription. The device, asset and tracker setters must be called before subscription, because
 * the transcoder is built from those fields at subscribe time.
 */
package com.taobao.taopai.media.task;

import android.content.res.AssetManager;
import android.os.Handler;

import com.taobao.taopai.media.DefaultMediaTranscoder;
import com.taobao.taopai.media.EncoderFactory;
import com.taobao.taopai.mediafw.MediaPipelineException;
import com.taobao.taopai.opengl.GraphicsDevice;
import com.taobao.taopai.tracking.VideoImportStatisticsCollector;
import com.taobao.taopai.utils.TPFileUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.functions.Cancellable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class MediaJoinTaskBuilder
{
    private final File outputDir;
    private final EncoderFactory encoderFactory;
    private final int flags;
    // 素材切片信息列表
    private final ArrayList<MediaClipCreateInfo> list;
    private GraphicsDevice device;
    private AssetManager assets;
    private VideoImportStatisticsCollector tracker;
    // 拼接地址
    private File outputPath;

    /**
     * flags are passed unchanged to every DefaultMediaTranscoder this builder creates.
     */
    public MediaJoinTaskBuilder(File outputDir, EncoderFactory encoderFactory, int flags)
    {
        this.list = new ArrayList<>();
        this.outputDir = outputDir;
        this.encoderFactory = encoderFactory;
        this.flags = flags;
    }

    public void setGraphicsDevice(GraphicsDevice device)
    {
        this.device = device;
    }

    public void setResourceResolver(AssetManager assets)
    {
        this.assets = assets;
    }

    public void setTracker(VideoImportStatisticsCollector tracker)
    {
        this.tracker = tracker;
    }

    // 初始化拼接输出文件字段
    public void initialize() throws IOException
    {
        String name = "temp_merge_";
        String suffix = TPFileUtils.getPathSuffix(".mp4");
        // createTempFile makes an empty file with a unique name in outputDir, so repeated calls
        // never collide; it throws IOException if the directory cannot be written.
        File file = File.createTempFile(name, suffix, outputDir);
        this.outputPath = file;
    }

    // 创建切片视频文件并等待拼接
    public void add(MediaClipCreateInfo params) throws IOException
    {
        String name = "temp_clip_";
        String suffix = TPFileUtils.getPathSuffix(".mp4");
        // Each clip gets its own temporary file as its transcode target before it is queued.
        File file = File.createTempFile(name, suffix, outputDir);
        params.outputPath = file;
        list.add(params);
    }

    public Single<MediaJoinCreateInfo> toSingle(DefaultMediaTranscoder.ProgressCallback progressCallback) throws Exception
    {
        // Only one clip is supported; zero or several clips throw before any Single is built.
        if (1 != list.size()) {
            throw new UnsupportedOperationException("unexpected clip count");
        }

        MediaJoinCreateInfo join = new MediaJoinCreateInfo();

        MediaClipCreateInfo[] _array = new MediaClipCreateInfo[list.size()];
        join.clipList = list.toArray(_array);
        // With a single clip, the joined output is just that clip's transcoded file.
        join.outputPath = join.clipList[0].outputPath;

        // Single.create defers the work: nothing runs until subscription, and each subscription
        // starts a new transcode.
        Single<MediaJoinCreateInfo> task=Single.create(emitter->newMediaCodecTranscodeTask(emitter,join,progressCallback));

        // tracker
        task=task.doOnSubscribe((d)->{
            if(null!=tracker){
                tracker.onImportBegin(join.clipList[0].localPath);
            }
        });
        task=task.doOnSuccess((v)->{
            if(null!=tracker){
                tracker.onImportEnd(null,join.outputPath);
            }
        });
        // Success and error both end the import with the same output path; the throwable is null
        // only on success.
        task=task.doOnError((throwable)->{
            if(null!=tracker){
                tracker.onImportEnd(throwable,join.outputPath);
            }
        });

        return task;
    }

    private void newMediaCodecTranscodeTask(
            SingleEmitter<MediaJoinCreateInfo> emitter,
            MediaJoinCreateInfo ci,
            DefaultMediaTranscoder.ProgressCallback progressCallback)
    {
        // Both callbacks close the transcoder before signalling, and they skip the emitter once
        // the subscriber has disposed.
        DefaultMediaTranscoder.Callback callback=new DefaultMediaTranscoder.Callback() {
            @Override
            public void onComplete(DefaultMediaTranscoder transcoder)
            {
                transcoder.close();
                if(!emitter.isDisposed()){
                    emitter.onSuccess(ci);
                }
            }

            @Override
            public void onError(DefaultMediaTranscoder transcoder, MediaPipelineException e)
            {
                transcoder.close();
                if(!emitter.isDisposed()){
                    emitter.onError(e);
                }
            }
        };

        // new Handler() binds to the calling thread's Looper, so subscription must happen on a
        // thread that has one, and the callbacks arrive there.
        Handler handler=new Handler();
        DefaultMediaTranscoder tx = new DefaultMediaTranscoder(device,assets, handler, encoderFactory,flags);

        if(null != tracker){
            tx.setMediaMuxerTracker(tracker.getMediaMuxerTracker());
        }

        tx.setCallback(callback);
        tx.setProgressCallback(progressCallback);

        MediaClipCreateInfo clip = ci.clipList[0];

        tx.setInputPath(new File(clip.localPath));
        tx.setOutputPath(clip.outputPath);

        // Trimming applies only to a non-negative, non-empty range; 1000–4000 ms becomes
        // 1,000,000–4,000,000 µs, while an end at or before the start keeps the full duration.
        if(0<=clip.startTimeMs && clip.startTimeMs<clip.endTimeMs){
            long inPointUs = TimeUnit.MILLISECONDS.toMicros(clip.startTimeMs);
            long outPointUs = TimeUnit.MILLISECONDS.toMicros(clip.endTimeMs);

            tx.setTimeRange(inPointUs, outPointUs);
        }

        // force to resize video
        int outWidth = clip.outWidth;
        int outHeight = clip.outHeight;
        // If either output side is 0, for example when fitRectLength was never called, the crop
        // size is used unchanged.
        if (0 == outWidth || 0 == outHeight) {
            outWidth = clip.destWidth;
            outHeight = clip.destHeight;
        }

        tx.setVideoSize(outWidth, outHeight);
        // The crop rectangle spans destWidth by destHeight from (x, y); x=0, y=280 and 1080x1080
        // give (0, 280, 1080, 1360), independent of the output size.
        tx.setVideoRect(clip.x, clip.y, clip.x + clip.destWidth, clip.y + clip.destHeight);

        // Disposing the Single cancels the running transcoder.
        emitter.setCancellable(new Cancellable() {
            @Override
            public void cancel() throws Exception
            {
                tx.cancel();
            }
        });

        // Returns as soon as the transcode starts; the Single completes later through the
        // callback.
        tx.start();
    }
}
