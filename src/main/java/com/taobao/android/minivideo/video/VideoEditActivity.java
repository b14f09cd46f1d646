/*
 * Lets the user pick a span of a video and encodes that span to a new file. onCreate reads the
 * limit, the total duration and the video path, makes a per-launch frame directory on external
 * storage and queues frame extraction. Extraction saves one JPEG per second and, on the UI thread,
 * appends a Data item to frames for the list to show. Stopping a scroll and moving the range bar
 * both go through updatePreview, which turns the first visible frame plus the left pin into
 * cutStart and cutEnd in seconds and seeks the player there. The cut button hands those bounds to
 * the encoder on the executor, which then sends the new file's metadata as a local broadcast.
 */
package com.taobao.android.minivideo.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.android.minivideo.R;
import com.taobao.android.minivideo.utils.FileUtil;
import com.taobao.media.MediaEncoderMgr;
import com.taobao.tao.log.TLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Trims a video. It shows a strip of frames, one per second, a 15-pin range bar to select a
 * span, and a cut button that encodes the span in the background.
 */
public class VideoEditActivity extends Activity implements RangeBar.OnRangeBarChangeListener {
    RecyclerView recyclerView;
    RangeBar rangeBar;
    FrameLayout frameContainer;
    VideoView videoView;
    private LinearLayoutManager linearLayoutManager;
    private Adapter adapter;
    private List<Data> frames;
    private TextView cutButton;
    private int maxDuration;
    private String videoPath;
    private int cutStart;
    private int cutEnd;
    private String frameDir;
    private long duration;
    private String durationSuffix;
    /**
     * Adapter position of the first visible frame, refreshed when scrolling stops; updatePreview
     * adds it to the pin indexes.
     */
    private int firstVisible = 0;
    private int lastVisible = 0;
    private int rangeStart = 0;
    /**
     * Pin indexes from the range bar; 0 and 15 cover the whole 15-pin bar until the first change
     * arrives.
     */
    private int rangeEnd = 15;
    /**
     * Three threads, so frame extraction and a cut can run at the same time.
     */
    ExecutorService executor = Executors.newFixedThreadPool(3);
    private TextView durationText;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisible = linearLayoutManager.findLastVisibleItemPosition();
                List<Data> datas = adapter.getDataList();
                // Scans the visible frames for the first one whose file is missing and asks for
                // extraction from there to the last visible frame. Math.max guards against -1 from
                // findFirstVisibleItemPosition when nothing is shown.
                for (int i = Math.max(firstVisible, 0); i <= lastVisible; i++) {
                    boolean frameExist = UIUtil.isFileExists(frameDir + datas.get(i).getFileName
                            ());
                    if (!frameExist) {
                        extractFramesAsync(i, lastVisible - i + 1);
                        break;
                    }
                }
            }
            // Runs on every scroll state change, not only when the list settles, so firstVisible
            // may still hold the value from the previous idle state.
            updatePreview();
        }
    };

    /**
     * The cut span is kept in frame indices: cutStart = firstVisible + rangeStart. Each index is
     * a second, so firstVisible 4 with rangeStart 2 gives 6 and seeks to 6000 ms.
     */
    private void updatePreview() {
        int length = rangeEnd - rangeStart;
        cutStart = firstVisible + rangeStart;
        cutEnd = cutStart + length;
        if (!videoView.isPlaying()) {
            videoView.start();
        }
        videoView.seekTo(cutStart * 1000);
        durationText.setText(length + "s" + durationSuffix);
    }

    private void prepareFrames() {
        File frameDirFile = new File(frameDir);
        if (!frameDirFile.exists()) {
            frameDirFile.mkdirs();
        }
        extractFramesAsync(0, 30);
    }

    /**
     * Builds a horizontal list over the shared frames list, hooks up scrolling and the range bar,
     * and starts playing the video.
     */
    private void setupViews() {

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new Adapter(this, frames);
        adapter.setFrameDir(frameDir);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
        rangeBar.setOnRangeBarChangeListener(this);
        videoView.setVideoPath(videoPath);
        videoView.start();
        cutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cut task reads cutStart and cutEnd when it runs, not when the button is
                // tapped. The finish call in the finally block runs as soon as the task is queued,
                // so the activity closes while encoding continues. The shutdown in onDestroy still
                // lets queued tasks complete.
                try {
                    executor.execute(new Runnable() {
                                         @Override
                                         public void run() {
                                             try {
                                                 String output = FileUtil.getVideoDir(getApplicationContext()) + FileUtil.createFileName(FileUtil.VIDEO_TYPE);
                                                 // The encoder takes microseconds, so cutStart 6 and
                                                 // cutEnd 21 become 6,000,000 and 21,000,000. The
                                                 // products are int, so values above 2147 seconds
                                                 // overflow.
                                                 MediaEncoderMgr.VideoSeekerAndRotationFilter
                                                         (videoPath, output, cutStart
                                                                 * 1000000, cutEnd * 1000000);
                                                 broadcastVideoInfo("get_video_info_from_album_action",output);
                                             } catch (Exception e) {
                                                 TLog.loge("VideoEditActivity", "视频裁剪出问题了");
                                                 // a toast can only be shown from a thread with a looper
                                                 runOnUiThread(new Runnable() {
                                                     @Override
                                                     public void run() {
                                                         Toast.makeText(getApplicationContext(),"裁剪失败了",Toast.LENGTH_LONG).show();
                                                     }
                                                 });
                                             }
                                         }
                                     }

                    );
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    finish();
                }

            }
        });
        durationText = (TextView) (findViewById(R.id.tv_duration));
        // Until the range bar moves, the label shows the limit against the total; a limit of 15
        // and a duration of 30 give "15s/30s".
        durationText.setText(maxDuration + "s" + durationSuffix);
    }

    /**
     * start and count are not passed on; each call runs saveFrames over the whole video on the
     * executor.
     */
    private void extractFramesAsync(int start, int count) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                saveFrames(videoPath, 100, 2, null);
            }
        });
    }

    @Override
    public void onRangeChanged(RangeBar rangeBar, int leftPinIndex,
                     int rightPinIndex) {
        // Pin indexes count frames, which are seconds, starting from firstVisible.
        this.rangeStart = leftPinIndex;
        this.rangeEnd = rightPinIndex;
        updatePreview();
    }

    public void click2(View view) {
        finish();
    }

    interface FrameCallback {
    }

    /**
     * Saves one frame per second for the whole video. A 10,400 ms clip gives i from 0 to 9
     * and frames from 0 to 9 s. Any exception stops the loop, and the retriever is always
     * released.
     */
    public void saveFrames(String videoPath, int count, final int format, final FrameCallback frameCallback) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(videoPath);
            int duration = Integer.parseInt((media.extractMetadata(MediaMetadataRetriever
                    .METADATA_KEY_DURATION)));
            Bitmap frame;
            for (int i = 0; i < duration / 1000; i++) {
                // Second i expressed in microseconds, the unit getFrameAtTime expects.
                // OPTION_CLOSEST_SYNC takes the nearest sync frame, so a picture can come from
                // slightly before or after that time.
                long time = i * 1000L * 1000;
                frame = media.getFrameAtTime(time, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                PictureUtils.saveBitmap(frame, frameDir, "temp" + i + ".jpg");
                // Copied to a final local so the UI-thread task sees this iteration's value; the
                // list and adapter are changed only inside that task.
                final int index = i;
                runOnUiThread(new Runnable() {
                    public void run() {
                        frames.add(new Data(index, "temp" + index + ".jpg"));
                        adapter.notifyDataSetChanged();

                    }

                });

                // Recycled right after saving to free its pixel memory; the UI task uses only the
                // index and file name, never the bitmap.
                if (frame != null && !frame.isRecycled()) {
                    frame.recycle();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try { media.release(); } catch (IOException e) { e.printStackTrace(); }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_video);
        Intent intent = getIntent();
        if (null != intent) {
            maxDuration = intent.getIntExtra("maxDuration", 0);
            duration = intent.getLongExtra("duration", 0);
        }
        durationSuffix = "/" + duration + "s";
        // Until updatePreview first runs, the span is 0 to maxDuration.
        cutEnd = maxDuration;
        frames = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        rangeBar = (RangeBar) findViewById(R.id.rangeBar);
        frameContainer = (FrameLayout) findViewById(R.id.fram);
        videoView = (VideoView) findViewById(R.id.uVideoView);
        cutButton = (TextView) findViewById(R.id.bt_cut_video);
        rangeBar.setMaxDuration(maxDuration);


        videoPath = getIntent().getStringExtra("path");
        // A missing or empty path shows a toast and finishes before any directory, list or player
        // setup.
        if (TextUtils.isEmpty(videoPath) || !new File(videoPath).exists()) {
            Toast.makeText(this, "视频文件不存在", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // The timestamp in seconds gives each launch its own frame directory under "test" on
        // external storage.
        String tempName = "temp" + System.currentTimeMillis() / 1000;
        frameDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + "test" + File.separator + tempName + File.separator;
        String cutVideoDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File
                .separator + "test" + File.separator + "clicp";
        File frameDirFile = new File(frameDir);
        if (!frameDirFile.exists()) {
            frameDirFile.mkdirs();
        }
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        // Keeps up to 15 recycled views of view type 0, which is one bar's worth of frames.
        pool.setMaxRecycledViews(0, 15);
        recyclerView.setRecycledViewPool(pool);
        UIUtil.initVideo(videoPath);
        prepareFrames();
        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.stopPlayback();
        }
        executor.shutdown();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Measured sizes are available once the window has focus. Dividing the bar width by 15
            // makes fifteen items span it, so 1080 px gives 72 px per frame.
            adapter.setItemWidth(rangeBar.getMeasuredWidth() / 15);
        }

    }

    /**
     * Builds the same metadata as the recording screen: duration in whole seconds, and size in
     * KiB, with File.length giving 0 for a missing file. It goes through LocalBroadcastManager, so
     * only receivers in this process get it, and no sequence id is attached. The retriever is
     * released in the finally block even when parsing fails.
     */
    public void broadcastVideoInfo(String actionName,String path) throws IOException {
        Intent intent = new Intent(actionName);
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
        mmr.setDataSource(path);
        VideoModel vi = new VideoModel();
        vi.apFilePath = path;
        vi.duration = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever
                .METADATA_KEY_DURATION)) / 1000;
        vi.height = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever
                .METADATA_KEY_VIDEO_HEIGHT));
        vi.width = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever
                .METADATA_KEY_VIDEO_WIDTH));
        File outputFile = new File(vi.apFilePath);
        vi.size = (double) (0.0 + outputFile.length()) / 1024;
        intent.putExtra("video_model", vi);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        } finally {
            mmr.release();
        }
    }


}
