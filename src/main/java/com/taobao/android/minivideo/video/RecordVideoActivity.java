/*
 * Records a camera video to a file and reports it through a broadcast. onCreate reads a duration
 * limit and a sequence id and binds views, and the surface callback opens the camera and starts
 * the preview when the surface appears, then releases it when the surface goes. The first tap on
 * the control button builds an output path, reopens and unlocks the camera, configures a
 * MediaRecorder and starts it. A second tap, or reaching the duration limit, stops the recorder,
 * relocks and releases the camera, broadcasts the file's metadata as a VideoModel and finishes.
 * The camera and mediaRecorder fields are shared by all these steps, and state records which tap
 * comes next.
 */
package com.taobao.android.minivideo.video;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.taobao.android.minivideo.R;
import com.taobao.android.minivideo.utils.FileUtil;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RecordVideoActivity extends Activity implements View.OnClickListener {
    /**
     * Values for state; onClick and updateRecordingUi branch only on STATE_INIT and
     * STATE_RECORDING.
     */
    public static final int STATE_INIT = 0;
    public static final int STATE_RECORDING = 1;
    public static final int STATE_PAUSE = 2;
    ExecutorService executor = Executors.newFixedThreadPool(1);
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private MediaRecorder mediaRecorder;
    private Camera camera;
    private ImageView controlButton;
    private ImageView closeButton;
    private String outputPath;
    private int state;
    /**
     * Limit in seconds from the "maxDuration" extra; 0 or less means prepareRecorder sets no
     * limit.
     */
    private int maxDuration;
    private Chronometer chronometer;
    /**
     * Empty until the first stop, when it takes outputPath; later stops leave it unchanged.
     */
    private String resultPath = "";
    private int previewWidth;
    private int previewHeight;
    private Handler handler;
    private String videoSeqId;

    /**
     * Resets the recorder to its idle state after an error. A later stopRecording then gets an
     * exception from stop, which it catches and prints.
     */
    private MediaRecorder.OnErrorListener errorListener = new MediaRecorder.OnErrorListener() {
        @Override
        public void onError(MediaRecorder mr, int what, int extra) {

            if (mr != null) {
                try {
                    mr.reset();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    };

    /**
     * Ties the camera's lifetime to the preview surface: openCamera runs when the surface is
     * created and releaseCamera when it is destroyed.
     */
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            openCamera();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (surfaceHolder.getSurface() == null) {
                return;
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            releaseCamera();
        }
    };
    /**
     * Posted one second after recording starts to re-enable the control button, so the stop tap
     * cannot come any sooner than that.
     */
    private Runnable enableControlTask = new Runnable() {
        @Override
        public void run() {
            if (controlButton != null) {
                controlButton.setEnabled(true);
            }
        }
    };

    /**
     * Needs an open camera. The preview is turned 90 degrees in portrait and left at 0 in
     * landscape. Continuous video focus and the recording hint set the camera up for video rather
     * than stills, and stabilization is turned on only when the device reports support for it.
     */
    private void configureCamera() {
        Camera.Parameters parameters = camera.getParameters();
        int orientation = getResources().getConfiguration().orientation;
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            parameters.set("orientation", "portrait");
            camera.setDisplayOrientation(90);
        } else {
            parameters.set("orientation", "landscape");
            camera.setDisplayOrientation(0);
        }
        parameters.setFocusMode("continuous-video");
        parameters.setRecordingHint(true);

        if (parameters.isVideoStabilizationSupported()) {
            parameters.setVideoStabilization(true);
        }
        camera.setParameters(parameters);

    }

    /**
     * Builds a new recorder on the camera, which must already be unlocked, as startRecording
     * ensures. MediaRecorder requires this order: camera and sources, then output format, then
     * encoders, rates and size, then output file, all before prepare. A 480P profile above
     * 2,097,152 bit/s is capped at that value, and any lower one gets 1,048,576. So a profile of
     * 3,000,000 gives 2,097,152, and one of 1,500,000 gives 1,048,576. Without a 480P profile the
     * rate is 1,048,576 at 30 fps, and the frame size is 640 by 480 in every case.
     */
    private void prepareRecorder() {
        mediaRecorder = new MediaRecorder();
        mediaRecorder.reset();
        mediaRecorder.setCamera(camera);
        mediaRecorder.setOnErrorListener(errorListener);
        mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setAudioEncodingBitRate(44100);
        if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_480P)) {
            CamcorderProfile mProfile = CamcorderProfile.get(CamcorderProfile
                    .QUALITY_480P);
            if (mProfile.videoBitRate > 2 * 1024 * 1024) {
                mediaRecorder.setVideoEncodingBitRate(2 * 1024 * 1024);
            } else {
                mediaRecorder.setVideoEncodingBitRate(1024 * 1024);
            }
            mediaRecorder.setVideoFrameRate(mProfile.videoFrameRate);

        } else {
            mediaRecorder.setVideoEncodingBitRate(1024 * 1024);
            mediaRecorder.setVideoFrameRate(30);
        }

        // The rotation hint is written into the file metadata so players rotate the video. It
        // matches the preview rotation chosen in configureCamera.
        int orientation = getResources().getConfiguration().orientation;
        mediaRecorder.setOrientationHint(orientation != Configuration.ORIENTATION_LANDSCAPE ? 90 : 0);
        mediaRecorder.setVideoSize(640, 480);

        mediaRecorder.setOutputFile(outputPath);
        // The limit is given in seconds but MediaRecorder takes milliseconds, so 15 becomes 15000.
        // When the limit is reached, the listener runs the same stop, release, broadcast and
        // finish steps as the stop tap in onClick.
        if (maxDuration > 0) {
            mediaRecorder.setMaxDuration(maxDuration * 1000);
            mediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        System.out.println("-------->录制结束了");
                        stopRecording();
                        camera.lock();
                        releaseCamera();
                        updateRecordingUi();
                        if ("".equals(resultPath)) {
                            resultPath = outputPath;
                        }
                        state = STATE_INIT;
                        broadcastVideoInfo("get_video_info_action");
                        finish();
                    }
                }
            });
        }
    }


    /**
     * Releases any camera still held first, since opening it again while it is held fails.
     * Camera.open returns the first back-facing camera, or null when there is none; in that case a
     * toast is shown and nothing else runs. Failures while attaching the preview or setting
     * parameters are only logged, so the camera may stay open without a running preview.
     */
    private void openCamera() {
        if (camera != null) {
            releaseCamera();
        }

        camera = Camera.open();
        if (camera == null) {
            Toast.makeText(this, "未能获取到相机！", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            camera.setPreviewDisplay(surfaceHolder);
            configureCamera();
            camera.startPreview();
        } catch (Exception e) {
            Log.d("RecordVideoActivity", "Error starting camera preview: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Wires the views and registers surfaceCallback, which opens the camera once the surface
     * exists. The close button only finishes; onDestroy and the surface callback then stop any
     * recording and release the camera.
     */
    private void bindViews() {
        surfaceView = (SurfaceView) findViewById(R.id.record_surfaceView);
        controlButton = (ImageView) findViewById(R.id.record_control);
        chronometer = (Chronometer) findViewById(R.id.record_time);
        controlButton.setOnClickListener(this);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        previewWidth = surfaceView.getWidth();
        previewHeight = surfaceView.getHeight();
        surfaceHolder.setFixedSize(previewWidth, previewHeight);
        surfaceHolder.setKeepScreenOn(true);
        surfaceHolder.addCallback(surfaceCallback);
        closeButton = (ImageView) findViewById(R.id.tiv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Called before onClick changes state, so the case is the state being left. STATE_INIT means
     * recording is starting: the chronometer restarts from zero, and the button shows the stop
     * icon and stays disabled for one second. STATE_RECORDING means recording is ending: the
     * chronometer stops and the start icon returns.
     */
    private void updateRecordingUi() {
        switch (state) {
            case STATE_RECORDING:
                chronometer.stop();
                controlButton.setImageResource(R.mipmap.recordvideo_start);
                break;
            case STATE_INIT:
                chronometer.setBase(SystemClock.elapsedRealtime());
                chronometer.start();
                controlButton.setImageResource(R.mipmap.recordvideo_stop);
                controlButton.setEnabled(false);
                handler.postDelayed(enableControlTask, 1000);
                break;
        }
    }

    /**
     * Does nothing when no camera is held; nulling the field lets openCamera and later calls see
     * that the camera is gone.
     */
    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onClick(View view) {

        // In STATE_INIT, a null video directory or a failed start leaves state unchanged, so the
        // next tap tries again. The path is the directory string followed by a generated file
        // name.
        if (view.getId() == R.id.record_control) {
            switch (state) {
                case STATE_INIT:
                    if (FileUtil.getVideoDir(getApplicationContext()) == null) {
                        return;
                    }
                    outputPath = FileUtil.getVideoDir(getApplicationContext()) + FileUtil.createFileName(FileUtil.VIDEO_TYPE);
                    boolean flag = startRecording();
                    if (!flag) {
                        return;
                    }
                    updateRecordingUi();
                    state = STATE_RECORDING;
                    break;
                case STATE_RECORDING:
                    stopRecording();
                    // The camera must be locked back from the recorder before the activity can
                    // release it.
                    camera.lock();
                    releaseCamera();
                    updateRecordingUi();
                    if ("".equals(resultPath)) {
                        resultPath = outputPath;
                    }
                    state = STATE_INIT;

                    broadcastVideoInfo("get_video_info_action");
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature has to come before setContentView, which would otherwise make it
        // throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        handler = new Handler(getMainLooper());
        maxDuration = getIntent().getIntExtra("maxDuration", 0);
        videoSeqId=getIntent().getStringExtra("VIDEO_SEQ_ID");
        bindViews();
    }

    /**
     * Drops a pending enable task so it cannot touch the button after destruction. It also stops a
     * recorder that is still running when the activity closes mid-recording, for example through
     * the close button.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(enableControlTask);
            handler = null;
        }
        if (mediaRecorder != null) {
            stopRecording();
        }
    }

    /**
     * Duration is in whole seconds, truncated from milliseconds, so 10,400 ms gives 10. Size is in
     * KiB, so 2,048,000 bytes gives 2000.0. A missing metadata value makes Long.parseLong throw,
     * and then no broadcast is sent. The intent goes out as a system-wide broadcast from the
     * application context, carrying the video model and the sequence id read in onCreate.
     */
    public void broadcastVideoInfo(String actionName) {
        Intent intent = new Intent(actionName);
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(outputPath);
        VideoModel vi = new VideoModel();
        vi.apFilePath = outputPath;
        vi.duration = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever
                .METADATA_KEY_DURATION)) / 1000;
        vi.height = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever
                .METADATA_KEY_VIDEO_HEIGHT));
        vi.width = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever
                .METADATA_KEY_VIDEO_WIDTH));
        File outputFile = new File(vi.apFilePath);
        if (outputFile.exists()) {
            vi.size = (double) (0.0 + outputFile.length()) / 1024;
        }
        intent.putExtra("video_model", vi);
        intent.putExtra("VIDEO_SEQ_ID",videoSeqId);
        getApplication().sendBroadcast(intent);
        try { mmr.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
    }

    /**
     * Reopens the camera so recording starts from a fresh preview, then unlocks it, which
     * MediaRecorder needs before setCamera. If prepare or start throws, the recorder is reset,
     * released and nulled, and the camera is locked again. Returning false tells onClick to stay
     * in STATE_INIT.
     */
    public boolean startRecording() {
        openCamera();
        camera.unlock();
        prepareRecorder();
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
            camera.lock();
            return false;
        }

        return true;
    }

    /**
     * Clears the listener and the preview before stop. stop throws a RuntimeException if no valid
     * data was captured or the recorder was reset after an error; it is only printed. The recorder
     * is nulled after release, so this may run only once per start.
     */
    public void stopRecording() {
        mediaRecorder.setOnErrorListener(null);
        mediaRecorder.setPreviewDisplay(null);
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        mediaRecorder.reset();
        mediaRecorder.release();
        mediaRecorder = null;
    }
}
