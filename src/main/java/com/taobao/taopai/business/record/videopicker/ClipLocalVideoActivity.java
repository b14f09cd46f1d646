/*
 * Lets the user trim, split and delete one or more local videos on a timeline, pick an
 * aspect-ratio frame, and pan or zoom the video inside that frame. It then transcodes every clip
 * with its crop into one joined output stored in the session project. Input comes either as a
 * serialized VideoInfo list in the intent or as a single path from the params, which is probed off
 * the main thread. In both cases fillView builds the timeline, buttons and layout listeners.
 * Preview playback starts once the TextureView surface exists. mTpClipInfos and mVideoInfos must
 * stay index-aligned, because the delete and split callbacks edit both lists and startClip pairs
 * them by index before building the join task whose result reaches onVideoJoinerResult.
 */
package com.taobao.taopai.business.record.videopicker;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.SurfaceTexture;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.taobao.ihomed.R;
import com.taobao.taopai.TPVideo;
import com.taobao.taopai.business.common.BaseActivity;
import com.taobao.taopai.business.image.edit.entities.Elements;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.record.model.VideoInfo;
import com.taobao.taopai.business.session.SubMission;
import com.taobao.taopai.business.ut.CutterPageTracker;
import com.taobao.taopai.business.ut.VideoImportTracker;
import com.taobao.taopai.business.util.PermissionUtil;
import com.taobao.taopai.business.util.TPViewProvider;
import com.taobao.taopai.business.util.ToastUtil;
import com.taobao.taopai.business.util.ViewWrapper;
import com.taobao.taopai.common.TPAdapterInstance;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.media.DefaultMediaTranscoder;
import com.taobao.taopai.media.task.MediaClipCreateInfo;
import com.taobao.taopai.media.task.MediaJoinCreateInfo;
import com.taobao.taopai.media.task.MediaJoinTaskBuilder;
import com.taobao.taopai.util.MathUtil;
import com.taobao.taopai.utils.TPAppMonitorUtil;
import com.taobao.taopai.utils.TPFileUtils;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Receives surface events for the preview, clicks on the ratio button, and transcoder progress for
 * the loading overlay.
 */
public class ClipLocalVideoActivity extends BaseActivity implements TextureView.SurfaceTextureListener, View.OnClickListener, DefaultMediaTranscoder.ProgressCallback {

    private VideoCutterModel model;
    private Disposable videoCutTask;

    private ImageView mBtnConfirmClip;
    private Handler mPlayClipedHandler = new Handler(Looper.getMainLooper());
    private TextureView textureView;
    private Button mDeleteButton, mSplitButton;
    private TextView mTotalDurationTextView;
    /**
     * Clip length limit taken from the params; both the duration label and the confirm check allow
     * half a second over it.
     */
    private int mMaxClipDurationSeconds;
    private ImageView mImgChangeScope, mImgBack, mMediaControlImageView;
    private LinearLayout mMupLayout;
    private LinearLayout mMupProgressLayout;
    private TextView mMupProgressTv;
    private TextView mMupTipTv;
    private FrameLayout mVideoPreviewContainerOuter;
    private ScrollView scrollView;
    private HorizontalScrollView hsv;
    private List<VideoInfo> mVideoInfos;
    /**
     * Set after the first global layout of the preview container, so the per-ratio viewport sizes
     * are computed only once.
     */
    private boolean viewInit;
    /**
     * Each size array holds {width, height} in pixels for one aspect ratio, measured from the
     * preview container.
     */
    private int[] size11;
    private int[] size916;
    private int[] size169;
    private int[] size34;
    /**
     * Aspect-ratio bit currently shown: 1 is 9:16, 2 is 1:1, 4 is 16:9 and 8 is 3:4, as the switch
     * labels give them.
     */
    private int currentScope;
    private List<Integer> supportedScope;
    /**
     * Raised by updateVisibleSize and consumed by the scrollView layout listener, which resizes
     * the texture after the viewport has been laid out.
     */
    private boolean scopeChange = false;
    private SurfaceTexture mSurfaceTexture;
    /**
     * Zoom limits: the texture size chosen by updateTextureViewSize is the minimum and twice that
     * size is the maximum.
     */
    private boolean scaling = false;
    private int textureInitW;
    private int textureInitH;

    /**
     * Sums every timeline clip as milliseconds, since TPVideo times are stored at 1000 times the
     * VideoInfo unit. Example: 75,400 ms gives minutes 1 and seconds 15. With a 60 s limit, 75,400
     * exceeds 60,500, so the time is drawn in the theme color followed by the limit text. Minutes
     * are padded to width 2 and seconds get a leading zero below 10.
     */
    private void caluteDration() {
        long millSeconds = 0;
        for (TPClipScrollLayout.TPClipInfo tpClipInfo : mTpClipInfos) {
            millSeconds += tpClipInfo.tpVideo.duration() / 1000;
        }
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millSeconds);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millSeconds) - TimeUnit.MINUTES.toSeconds(minutes);
        if (millSeconds > (mMaxClipDurationSeconds + 0.5) * 1000) {
            SpannableStringBuilder spBuilder = new SpannableStringBuilder();
            spBuilder.append("总时长 ");
            SpannableString durtionTxt = new SpannableString(String.format("%2d", minutes) + ":" + (seconds < 10 ? "0" + seconds : seconds));
            final TypedValue value = new TypedValue();
            getTheme().resolveAttribute(R.attr.custom_attr_color, value, true);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, value.resourceId));
            durtionTxt.setSpan(colorSpan, 0, durtionTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spBuilder.append(durtionTxt);
            spBuilder.append(" 不能超过" + mMaxClipDurationSeconds + "s");
            mTotalDurationTextView.setText(spBuilder);
        } else {
            // A total under one second would read as zero, so it is shown as one second instead.
            if (minutes == 0 && seconds == 0) {
                minutes = 0;
                seconds = 1;
            }
            mTotalDurationTextView.setText("总时长 " + String.format("%2d", minutes) + ":" + (seconds < 10 ? "0" + seconds : seconds));
        }
    }

    private long mClipStart = -1, mClipEnd = -1;
    /**
     * Kept so a back press can cancel the background probe of the path-based input.
     */
    private GetLocalVideoInfo getLocalVideoInfoTask;

    @Override
    protected void init() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // Clears clips left in the shared project from earlier steps before this import begins.
        session.getProject().deleteAllClips();
        session.setSubMission(SubMission.IMPORT);
        model = new VideoCutterModel();
        setContentView(R.layout.taopai_activity_local_video_clip);
        if (getIntent().getSerializableExtra("taopai_clip_local_video_info") == null) {
            startWithoutVideoInfo();
        } else {
            startWithVideoInfo();
        }
        loadMup();
    }

    @Override
    public boolean isParamsAvailable(Intent intent) {
        return getIntent().getSerializableExtra("taopai_clip_local_video_info") != null || mTaopaiParams.elements != null || mTaopaiParams.videoPath != null;
    }

    /**
     * Inflates the transcoding progress overlay from the view provider. The overlay fields are set
     * only when the provider returns a wrapper.
     */
    private void loadMup() {

        TPViewProvider tpViewProvider = new TPViewProvider();
        final ViewWrapper progressViewWrapper = tpViewProvider.getProgressViewWrapper();
        if (progressViewWrapper != null) {
            final View view = progressViewWrapper.getView(this);
            FrameLayout frameLayout = (FrameLayout) findViewById(R.id.clip_mup_framelayout);
            frameLayout.addView(view);
            mMupLayout = (LinearLayout) view.findViewById(R.id.share_mup_layout);
            mMupProgressLayout = (LinearLayout) view.findViewById(R.id.share_mup_progress_layout);
            mMupProgressTv = (TextView) view.findViewById(R.id.share_mup_progress_tv);

            mMupTipTv = (TextView) view.findViewById(R.id.share_mup_tip_tv);
            mMupTipTv.setText(getText(R.string.taopai_share_mup_clip_load));
        }

    }

    /**
     * Hands the texture and the shared clip list to the seamless player. Its progress callbacks
     * drive the timeline scroll and the play button icon.
     */
    protected void initMoviePlayer(SurfaceTexture surfaceTexture) {
        tpSeamlessMediaPlayerMananger = new TPSeamlessMediaPlayerMananger(surfaceTexture, mTpClipInfos);
        tpSeamlessMediaPlayerMananger.setSeamlessMediaProgressListener(seamlessMediaProgressListener);
    }


    /**
     * Resolves one video path from the params and probes it on the thread pool. If the path stays
     * empty, no probe runs and fillView is never called.
     */
    private void startWithoutVideoInfo() {
        String mVideoPath = "";
        if (mTaopaiParams != null) {
            if (mTaopaiParams.videoPath != null) {
                mVideoPath = mTaopaiParams.videoPath;
            }

            // A non-empty elements JSON array overrides videoPath, and only its first element is
            // used. An array with no element keeps videoPath.
            if (mTaopaiParams.elements != null && !mTaopaiParams.elements.equals("")) {
                List<Elements> temp = JSONObject.parseArray(mTaopaiParams.elements, Elements.class);
                if (temp != null && !temp.isEmpty()) {
                    Elements element = temp.get(0);
                    mVideoPath = element.getFileUrl();
                }
            }

            if (!TextUtils.isEmpty(mVideoPath)) {
                mMaxClipDurationSeconds = mTaopaiParams.getMaxDurationS();
                getLocalVideoInfoTask = new GetLocalVideoInfo() {
                    @Override
                    protected void onPostExecute(VideoInfo videoInfo) {
                        super.onPostExecute(videoInfo);
                        mVideoInfos = new ArrayList<>();
                        if (videoInfo != null) {
                            mVideoInfos.add(videoInfo);
                        }
                        fillView();
                    }
                };
                getLocalVideoInfoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mVideoPath);
            }
        }
    }

    /**
     * The intent already carries the probed VideoInfo list, so fillView runs at once.
     */
    private void startWithVideoInfo() {
        mMaxClipDurationSeconds = mTaopaiParams.getMaxDurationS();
        mVideoInfos = (List<VideoInfo>) getIntent().getSerializableExtra("taopai_clip_local_video_info");
        fillView();
    }

    /**
     * Builds the whole editing screen. With no video info it only shows a toast and reports the
     * failure.
     */
    private void fillView() {
        if (mVideoInfos != null && mVideoInfos.size() > 0) {
            mImgChangeScope = (ImageView) findViewById(R.id.img_clip_scope);
            // Launches from the template record page get no ratio-button listener, so the default
            // ratio cannot be changed there.
            if (!getIntent().getBooleanExtra("from_qn_templete_record_page", false)) {
                mImgChangeScope.setOnClickListener(this);
            }
            mImgBack = (ImageView) findViewById(R.id.img_back);
            mImgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            mBtnConfirmClip = (ImageView) findViewById(R.id.img_ok);
            mBtnConfirmClip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeats the duration-limit check used by caluteDration. Request code 1 in
                    // the permission check is handled by onRequestPermissionsResult, which calls
                    // startClip once the permission is granted.
                    long millSeconds = 0;
                    for (TPClipScrollLayout.TPClipInfo tpClipInfo : mTpClipInfos) {
                        millSeconds += tpClipInfo.tpVideo.duration() / 1000;
                    }
                    if (millSeconds > (mMaxClipDurationSeconds + 0.5) * 1000) {
                        Toast.makeText(getBaseContext(), "视频时长不能超过" + mMaxClipDurationSeconds + "秒", Toast.LENGTH_SHORT).show();
                    } else if (PermissionUtil.checkTaoPaiPermissions(ClipLocalVideoActivity.this, 1)) {
                        startClip();
                    }
                }
            });
            mMediaControlImageView = (ImageView) findViewById(R.id.fl_clip_control_imageview);
            mMediaControlImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tpSeamlessMediaPlayerMananger.isPlaying()) {
                        tpSeamlessMediaPlayerMananger.pause();
                        tpClipScrollLayout.setAutoScroll(false);
                    } else {
                        // When the timeline sits at its end, it scrolls back to the start and the
                        // player restarts 250 ms later instead of resuming.
                        if (tpClipScrollLayout.adjustScrollEnd()) {
                            tpClipScrollLayout.scrollToStart();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    tpSeamlessMediaPlayerMananger.restart();
                                }
                            }, 250);
                        } else {
                            tpSeamlessMediaPlayerMananger.start();
                        }
                    }
                }
            });
            scrollView = (ScrollView) findViewById(R.id.scrollView);
            hsv = (HorizontalScrollView) findViewById(R.id.hsv);
            mVideoPreviewContainerOuter = (FrameLayout) findViewById(R.id.fl_clip_preview_outer);
            textureView = (TextureView) findViewById(R.id.texture_view);
            textureView.setSurfaceTextureListener(this);

            View timelineView = findViewById(R.id.tp_clip_local_video_layout);
            tpClipScrollLayout = new TPClipScrollLayout(timelineView);
            tpClipScrollLayout.setTpClipScrollInterface(tpClipScrollInterface);

            mDeleteButton = (Button) findViewById(R.id.tp_clip_local_delete_button);

            mSplitButton = (Button) findViewById(R.id.tp_clip_local_split_button);
            mDeleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CutterPageTracker.TRACKER.onDeleteVideo(mTaopaiParams);
                    tpClipScrollLayout.delete();
                }
            });
            mSplitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CutterPageTracker.TRACKER.onSpliteVideo(mTaopaiParams);
                    tpClipScrollLayout.split();
                }
            });
            mTotalDurationTextView = (TextView) findViewById(R.id.tp_clip_local_total_duration_textview);

            //先把所有的信息都建立起来。
            for (VideoInfo videoInfo : mVideoInfos) {
                TPVideo tpVideo = new TPVideo();
                tpVideo.localPath = videoInfo.getPath();
                tpVideo.rawEndTime = videoInfo.getDuration() * 1000;
                tpVideo.startTime = 0;
                tpVideo.endTime = videoInfo.getDuration() * 1000;
                TPClipScrollLayout.TPClipInfo tpClipInfo = new TPClipScrollLayout.TPClipInfo();
                tpClipInfo.tpVideo = tpVideo;
                mTpClipInfos.add(tpClipInfo);
            }
            caluteDration();
            tpClipScrollLayout.loadTpClipInfos(mTpClipInfos);
            // Bitmask of allowed aspect ratios. Example: mask 3 gives supportedScope [1, 2], which
            // is 9:16 then 1:1.
            int mask = mTaopaiParams.aspectRatioBitmask;
            currentScope = mTaopaiParams.defaultAspectRatio;
            // only 9:16 for qna topic
            if (mTaopaiParams.isQnaTopic()) {
                mask = 1;
                currentScope = mask;
            }
            supportedScope = new ArrayList<>();
            for (int i = 0; i < 32; ++i) {
                if ((1 << i & mask) > 0) {
                    supportedScope.add(1 << i);
                }
            }
            // Container width and height are zero before the first layout, so the viewport sizes
            // are measured here rather than in fillView.
            mVideoPreviewContainerOuter.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (!viewInit) {
                                size11 = getExpectVisibleSize(2);
                                size916 = getExpectVisibleSize(1);
                                size169 = getExpectVisibleSize(4);
                                size34 = getExpectVisibleSize(8);
                                updateVisibleSize(currentScope);
                                viewInit = true;
                            }
                        }
                    }
            );


            // Runs after the viewport has been re-laid-out with its new params, so the texture is
            // resized to match the new ratio only once.
            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (scopeChange) {
                        updateTextureViewSize();
                        scopeChange = false;
                    }
                }
            });

            // Whenever the texture size differs from the viewport, this resets both scroll views
            // and centers the texture. Example: a 1200 px wide texture in a 1080 px viewport
            // scrolls horizontally by 60.
            textureView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (textureView.getLayoutParams().width != scrollView.getWidth() || textureView.getLayoutParams().height != scrollView.getHeight()) {
                        hsv.scrollTo(0, 0);
                        scrollView.scrollTo(0, 0);
                        hsv.scrollBy((textureView.getLayoutParams().width - scrollView.getWidth()) / 2, 0);
                        scrollView.scrollBy(0, (textureView.getLayoutParams().height - scrollView.getHeight()) / 2);
                    }
                }
            });
            if (checkClipSingle()) {
                // Pinch gestures on either scroll view feed scaleTextureView. The other branch
                // consumes every touch, which stops both panning and zooming.
                scrollView.setOnTouchListener(new ClipRectTouchListenerImpl(new ClipRectTouchListenerImpl.IScaleListener() {
                    @Override
                    public void zoom(float scale) {
                        scaleTextureView(scale);
                    }
                }));
                hsv.setOnTouchListener(new ClipRectTouchListenerImpl(new ClipRectTouchListenerImpl.IScaleListener() {
                    @Override
                    public void zoom(float scale) {
                        scaleTextureView(scale);
                    }
                }));
            } else {
                scrollView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                hsv.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
            }

        } else {
            ToastUtil.toastShow(this, "没找到对应的视频信息");
            TPAppMonitorUtil.commitVideoImprotFail("", "1", "fail to get local videoInfo");
        }
    }

    /**
     * Multiplies the current texture size by the gesture factor and clamps it between the base
     * size and twice the base size. Example: base 1080x1920 at scale 1.5 gives 1620x2880, and
     * another 1.5 gives 2430x4320, which is clamped to 2160x3840. The clamp is decided on height
     * alone and sets width to match.
     */
    private void scaleTextureView(float xScale) {
        ViewGroup.LayoutParams l = textureView.getLayoutParams();

        l.height *= xScale;
        l.width *= xScale;
        if (l.height >= textureInitH * 2.0F) {
            l.height = (int) (textureInitH * 2.0F);
            l.width = (int) (textureInitW * 2.0F);
        }
        if (l.height <= textureInitH) {
            l.height = textureInitH;
            l.width = textureInitW;
        }

        textureView.setLayoutParams(l);
    }

    /**
     * Sizes the texture so the first video's display frame covers the viewport: one side matches
     * the viewport and the other follows the video ratio. Example: a 1:1 viewport of 1080 with a
     * 720x1280 video (ratio 0.5625) gives 1080x1920, which overflows vertically. Any other scope
     * leaves the params unchanged. The result becomes the zoom base.
     */
    private void updateTextureViewSize() {
        int videoW = mVideoInfos.get(0).getDisplayWidth();
        int videoH = mVideoInfos.get(0).getDisplayHeight();
        float videoRatio = (float) (1.0 * videoW / videoH);
        FrameLayout.LayoutParams l = (FrameLayout.LayoutParams) textureView.getLayoutParams();
        switch (currentScope) {
            case 2: // 1:1
                // In 1:1 and 16:9 a square video is matched by width, while 3:4 and 9:16 match it
                // by height.
                if (videoW <= videoH) {
                    l.width = size11[0];
                    l.height = (int) (l.width / videoRatio);
                } else {
                    l.height = size11[1];
                    l.width = (int) (l.height * videoRatio);
                }
                break;
            case 8: // 3:4
                if (videoW < videoH) {
                    l.width = size34[0];
                    l.height = (int) (l.width / videoRatio);
                } else {
                    l.height = size34[1];
                    l.width = (int) (l.height * videoRatio);
                }
                break;
            case 1: // 9:16
                if (videoW < videoH) {
                    l.width = size916[0];
                    l.height = (int) (l.width / videoRatio);
                } else {
                    l.height = size916[1];
                    l.width = (int) (l.height * videoRatio);
                }
                break;
            case 4: // 16:9
                if (videoW <= videoH) {
                    l.width = size169[0];
                    l.height = (int) (l.width / videoRatio);
                } else {
                    l.height = size169[1];
                    l.width = (int) (l.height * videoRatio);
                }
                break;
        }
        // Records the new base size so scaleTextureView can clamp zoom against this ratio.
        this.textureInitH = l.height;
        this.textureInitW = l.width;

        textureView.setLayoutParams(l);
    }

    /**
     * Sets the viewport size and ratio icon for the chosen bit and stores the ratio in the
     * project. An unknown bit keeps dimensions at 0, so the project ratio is left alone.
     * scopeChange triggers the texture resize on the next layout.
     */
    private void updateVisibleSize(int currentScope) {
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) scrollView.getLayoutParams();
        int dimensions = 0;
        switch (currentScope) {
            case 1: // 9:16
                mImgChangeScope.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tp_recorder_ratio_portrait));
                params.width = size916[0];
                params.height = size916[1];
                dimensions = 1;
                break;
            case 2: // 1:1
                mImgChangeScope.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.taopai_social_ratio_1_1));
                params.width = size11[0];
                params.height = size11[1];
                dimensions = 2;
                break;
            case 4: // 16:9
                mImgChangeScope.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tp_recorder_ratio_landscape));
                params.width = size169[0];
                params.height = size169[1];
                dimensions = 4;
                break;
            case 8: // 3:4
                mImgChangeScope.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.taopai_social_ratio_3_4));
                params.width = size34[0];
                params.height = size34[1];
                dimensions = 8;
                break;
        }
        final Project project = session.getProject();
        if (dimensions != 0) {
            project.setRatio(dimensions);
        }
        scrollView.setLayoutParams(params);
        scopeChange = true;
    }

    /**
     * Derives the viewport size for one ratio from the container. For 9:16, a container height of
     * 1540 gives height 1400 and width 787 (1400 × 9 / 16 = 787.5, truncated). For 16:9, a width
     * of 1080 gives height 607. For 3:4, the height equals the container width and the width is
     * three quarters of it. Unknown scopes return {0, 0}.
     */
    private int[] getExpectVisibleSize(int scope) {
        int[] size = new int[2];
        switch (scope) {
            case 1: // 9:16
                size[1] = mVideoPreviewContainerOuter.getHeight() - 140;
                size[0] = (int) (size[1] * 1.00 * 9 / 16);
                break;
            case 2: // 1:1
                size[1] = size[0] = mVideoPreviewContainerOuter.getWidth();
                break;
            case 4: // 16:9
                size[0] = mVideoPreviewContainerOuter.getWidth();
                size[1] = (int) (size[0] * 1.00 * 9 / 16);
                break;
            case 8: // 3:4
                size[1] = mVideoPreviewContainerOuter.getWidth();
                size[0] = (int) (size[1] * 1.00 * 3 / 4);
                break;
        }
        return size;
    }

    /**
     * Builds one transcode entry per timeline clip and subscribes to the joined result. If the
     * builder fails to initialize, add a clip, or create the task, the error is only logged and
     * nothing further happens.
     */
    private void startClip() {
        Log.w("ClipLocalVideoActivity", "startClip");
        CutterPageTracker.TRACKER.onCompleteVideo(mTaopaiParams);
        final File mVideoDir = TPFileUtils.getModuleCacheDir(this);
        final AssetManager assets = getApplicationContext().getAssets();
        final MediaJoinTaskBuilder builder = bootstrap.createMediaTranscoder(session, mVideoDir);
        builder.setResourceResolver(assets);
        try {
            builder.initialize();
        } catch (IOException e) {
            Log.e("ClipLocalVideoActivity", "", e);
            return;
        }
        // Start time for the elapsed time logged in onVideoJoinerResult.
        start = SystemClock.elapsedRealtime();

        final Project project = session.getProject();

        project.clearMontageClips(this);

        // Pairs VideoInfo and timeline clip by index, which relies on the delete and split
        // callbacks keeping both lists aligned.
        for (int i = 0; i < mVideoInfos.size(); ++i) {
            final VideoInfo videoInfo = mVideoInfos.get(i);
            final TPClipScrollLayout.TPClipInfo tpClipInfo = mTpClipInfos.get(i);

            //计算对应的缩放系数
            double displayScaleX = 1.0 * scrollView.getWidth() / textureView.getWidth();
            // Viewport-to-texture width ratio rounded half up to two decimals. Example: 1080 /
            // 1920 = 0.5625, which becomes 0.56.
            BigDecimal bigDecimal = new BigDecimal(displayScaleX);
            double ratio = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

            // output dim
            int destWidth = (int) (videoInfo.getDisplayWidth() * ratio);
            int destHeight = 0;
            switch (currentScope) {
                case 1: // 9:16
                    destHeight = (int) (1.0 * destWidth * 16 / 9);
                    break;
                case 2: // 1:1
                    destHeight = destWidth;
                    break;
                case 4: // 16:9
                    destHeight = (int) (1.0 * destWidth * 9 / 16);
                    break;
                case 8: // 3:4
                    destHeight = (int) (1.0 * destWidth * 4 / 3);
                    break;
            }
            int[] textureInWindowLocation = new int[2];
            textureView.getLocationInWindow(textureInWindowLocation);
            int[] scrollInWindowLocation = new int[2];
            scrollView.getLocationInWindow(scrollInWindowLocation);

            float xScale = 1.0F * videoInfo.getDisplayWidth() / textureView.getWidth();
            float yScale = 1.0F * videoInfo.getDisplayHeight() / textureView.getHeight();

            //截取的左上角坐标，左上角为0,0
            int x = (int) ((scrollInWindowLocation[0] - textureInWindowLocation[0]) * xScale);
            int y = (int) ((scrollInWindowLocation[1] - textureInWindowLocation[1]) * yScale);

            destWidth = MathUtil.align2(destWidth, 4);
            destHeight = MathUtil.align2(destHeight, 2);

            // Timeline times are divided by 1000 back to milliseconds for the clip range.
            MediaClipCreateInfo clipDto = new MediaClipCreateInfo(tpClipInfo.tpVideo.localPath, tpClipInfo.tpVideo.startTime / 1000, tpClipInfo.tpVideo.endTime/1000);

            clipDto.index = i;
            clipDto.videoWidth = videoInfo.getDisplayWidth();
            clipDto.videoHeight = videoInfo.getDisplayHeight();
            clipDto.rotation = videoInfo.getRotation();
            clipDto.destWidth = destWidth;
            clipDto.destHeight = destHeight;
            clipDto.x = x;
            clipDto.y = y;

            // No crop is recorded when the output covers the whole frame from the origin.
            // getTrivialVideoPath depends on this null.
            if (clipDto.x == 0 && clipDto.y == 0 && clipDto.videoWidth == clipDto.destWidth && clipDto.videoHeight == clipDto.destHeight) {
                videoInfo.cropRect = null;
            } else {
                videoInfo.cropRect = new int[]{x, y, destWidth, destHeight};
            }

            // The in and out points saved here let getTrivialVideoPath detect an untrimmed single
            // clip.
            videoInfo.inPoint = clipDto.startTimeMs;
            videoInfo.outPoint = clipDto.endTimeMs;

            clipDto.fitRectLength(mTaopaiParams.desiredVideoWidth);

            try {
                builder.add(clipDto);
            } catch (IOException e) {
                Log.e("ClipLocalVideoActivity", "", e);
                return;
            }
        }

        builder.setTracker(new VideoImportTracker(mTaopaiParams, session));

        final Single<MediaJoinCreateInfo> task;
        try {
            task = builder.toSingle(this);
        } catch (Throwable e) {
            Log.e("ClipLocalVideoActivity", "", e);
            return;
        }
        // The callback receives either a result or an error, never both.
        videoCutTask = task.subscribe(this::onVideoJoinerResult);
    }

    /**
     * Hides the progress overlay and logs the elapsed milliseconds. On success it registers each
     * output under its clip index plus the joined path, then moves on. If the workspace setup
     * returns false, it stays on this page without a message.
     */
    private void onVideoJoinerResult(MediaJoinCreateInfo result, Throwable e) {
        mMupLayout.setVisibility(View.GONE);
        mMupProgressTv.setText("0");
        Log.w("ClipLocalVideoActivity", "onClipSuccess");
        long l = SystemClock.elapsedRealtime();
        l -= start;
        Log.e("ClipLocalVideoActivity", "Clip video elapsed: " + l);
        final Project project = session.getProject();

        if (null != e) {
            ToastUtil.toastShow(this, R.string.taopai_clip_failure);
        } else if (project.setUpWorkspace(this)) {
            for (MediaClipCreateInfo clip : result.clipList) {
                project.addClip(clip.index, clip.outputPath.getAbsolutePath());
            }
            project.setTemplateVideoPath(result.outputPath.getAbsolutePath());
            // next
            goNext();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        CutterPageTracker.TRACKER.onActivityResume(this, mTaopaiParams);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (tpSeamlessMediaPlayerMananger != null) {
            tpSeamlessMediaPlayerMananger.pause();
        }
        CutterPageTracker.TRACKER.onActivityPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && null != getLocalVideoInfoTask) {
            getLocalVideoInfoTask.cancel(true);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoCutTask != null) {
            videoCutTask.dispose();
            videoCutTask = null;
        }
        if (tpSeamlessMediaPlayerMananger != null) {
            tpSeamlessMediaPlayerMananger.destroy();
            tpSeamlessMediaPlayerMananger = null;
        }
    }

    @Override
    protected void goToNormalNext() {
        final Project project = session.getProject();
        project.setUserMedia(getTrivialVideoPath());
        final Bundle data = new Bundle();
        session.fillSessionData(data);
        data.putSerializable("taopai_enter_param", mTaopaiParams);
        TPAdapterInstance
                .mNavAdapter
                .navigation(mContext)
                .forResult(110)
                .putExtra(data)
                .start(mTaopaiParams.getPostRecordingPageUrl());
    }

    /**
     * Returns the source path only for exactly one clip with no crop that starts at 0 and ends at
     * the full duration or Long.MAX_VALUE. Otherwise it returns null.
     */
    private String getTrivialVideoPath() {
        String path = null;
        if (1 == mVideoInfos.size()) {
            final VideoInfo info = mVideoInfos.get(0);
            if (null == info.cropRect && 0 == info.inPoint && (Long.MAX_VALUE == info.outPoint || info.getDuration() == info.outPoint)) {
                path = info.getPath();
            }
        }
        return path;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (PermissionUtil.verify(grantResults)) {
                    startClip();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private boolean checkClipSingle() {
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    long start = SystemClock.elapsedRealtime();

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_clip_scope) {
            int currentIndex = supportedScope.indexOf(currentScope);
            if (currentIndex < 0 || currentIndex >= supportedScope.size() - 1) {
                currentIndex = 0;
            } else {
                currentIndex++;
            }
            currentScope = supportedScope.get(currentIndex);
            CutterPageTracker.TRACKER.onSizeVideo(mTaopaiParams);
            updateVisibleSize(currentScope);
        }
    }

    /**
     * Timeline clips in play order, shared with the player and the timeline layout. They must stay
     * index-aligned with mVideoInfos.
     */
    private List<TPClipScrollLayout.TPClipInfo> mTpClipInfos = new ArrayList<>();


    /**
     * Player to UI link: the playback position scrolls the timeline, and start, pause and
     * completion swap the play and pause icons.
     */
    TPSeamlessMediaPlayerMananger.SeamlessMediaProgressListener seamlessMediaProgressListener = new TPSeamlessMediaPlayerMananger.SeamlessMediaProgressListener() {
        @Override
        public void progressChanged(int curIndex, long curPositionMs) {
            tpClipScrollLayout.driveScroll(curIndex, curPositionMs);
        }

        @Override
        public void mediacomplete() {
            mMediaControlImageView.setImageResource(R.drawable.taopai_editor_playback_btn_play);
        }

        @Override
        public void mediapause() {
            mMediaControlImageView.setImageResource(R.drawable.taopai_editor_playback_btn_play);
        }

        @Override
        public void mediastart() {
            mMediaControlImageView.setImageResource(R.drawable.taopai_editor_playback_btn_pause);
        }
    };
    TPSeamlessMediaPlayerMananger tpSeamlessMediaPlayerMananger;
    private TPClipScrollLayout tpClipScrollLayout;
    /**
     * Timeline to player link: scrolling seeks or pauses the player, and delete and split edit
     * both clip lists before the player is reset.
     */
    TPClipScrollLayout.TPClipScrollInterface tpClipScrollInterface = new TPClipScrollLayout.TPClipScrollInterface() {
        @Override
        public void updatePositionAndTime(int position, int timePosition) {
            if (tpSeamlessMediaPlayerMananger != null) {
                tpSeamlessMediaPlayerMananger.SeekTo(position, timePosition);
            }
        }

        @Override
        public void scrolledAndMeidaPause() {
            if (tpSeamlessMediaPlayerMananger != null) {
                tpSeamlessMediaPlayerMananger.pause();
            }
        }

        @Override
        public void deletePosition(int position) {
            // Deleting the only remaining clip closes the page.
            if (mTpClipInfos.size() == 1) {
                finish();
            } else {
                // When the last clip is removed, the player resets to the clip before it with the
                // flag set. Otherwise it resets to the same index, which now holds the following
                // clip.
                if (position == mTpClipInfos.size() - 1) {
                    mTpClipInfos.remove(position);
                    mVideoInfos.remove(position);
                    tpSeamlessMediaPlayerMananger.reset(position - 1, true);
                } else {
                    mTpClipInfos.remove(position);
                    mVideoInfos.remove(position);
                    tpSeamlessMediaPlayerMananger.reset(position, false);
                }
            }
        }

        @Override
        public void splitNewVideo(int position, TPClipScrollLayout.TPClipInfo newClipInfo) {
            // The new half is inserted right after the split clip. The same VideoInfo object is
            // inserted again, so both halves share one VideoInfo.
            mTpClipInfos.add(position + 1, newClipInfo);
            mVideoInfos.add(position + 1, mVideoInfos.get(position));
            tpSeamlessMediaPlayerMananger.reset(position + 1, false);
        }

        @Override
        public void deleteEnable(boolean enable) {
            // Stores the timeline's selection state in the model, then refreshes the delete and
            // split buttons.
            model.setItemActivated(enable);
            onItemActivatedChanged();
        }

        @Override
        public void videoTimeChange() {
            caluteDration();
        }
    };


    private void onItemActivatedChanged() {
        final boolean itemActived = false;
        mDeleteButton.setVisibility(itemActived ? View.VISIBLE : View.GONE);
        mSplitButton.setVisibility(!itemActived || checkClipSingle() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        this.mSurfaceTexture = surface;
        initMoviePlayer(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (tpSeamlessMediaPlayerMananger != null) {
            tpSeamlessMediaPlayerMananger.release();
            tpSeamlessMediaPlayerMananger = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onProgress(DefaultMediaTranscoder obj, float progress) {
        mMupLayout.setVisibility(View.VISIBLE);
        int percent = 0;
        percent = Math.round(progress * 100);
        mMupProgressTv.setText("" + percent);
    }

}
