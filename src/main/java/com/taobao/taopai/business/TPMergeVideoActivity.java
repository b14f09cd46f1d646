/*
 * Exports the edited project to a video file, shows export progress over a cover image, and then
 * routes the finished video onward. onCreate checks the input video and starts loading a cover:
 * either the supplied image, or a first frame pulled out in a background task. If the project is
 * trivial under the configured upload size limit, onCreate calls complete at once; otherwise it
 * starts a CompositionExporter whose callbacks drive progress, complete and onError. complete
 * deletes any draft, may scan the file into the media store, and then returns a session result,
 * uploads synchronously, or queues an upload and navigates. Back navigation and onDestroy cancel
 * the exporter and the cover task.
 */
package com.taobao.taopai.business;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.taobao.ihomed.R;
import com.taobao.orange.OrangeConfig;
import com.taobao.taopai.adapter.TPImageLoaderAdapter;
import com.taobao.taopai.business.bizrouter.TPControllerManager;
import com.taobao.taopai.business.common.BaseActivity;
import com.taobao.taopai.business.common.ReturnType;
import com.taobao.taopai.business.draft.DraftService;
import com.taobao.taopai.business.media.CompositionExporter;
import com.taobao.taopai.business.module.upload.UploadManagerClient;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.session.SessionResult;
import com.taobao.taopai.business.session.SubMission;
import com.taobao.taopai.business.share.model.ShareVideoInfo;
import com.taobao.taopai.business.ut.MediaModuleTracker;
import com.taobao.taopai.business.util.MediaUtil;
import com.taobao.taopai.business.util.OrangeUtil;
import com.taobao.taopai.business.util.TPUTUtil;
import com.taobao.taopai.business.util.ToastUtil;
import com.taobao.taopai.business.view.TPMergeProgressView;
import com.taobao.taopai.common.ITPImageAdapter;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.mediafw.MediaPipelineException;
import com.taobao.taopai.tracking.PublishTracker;
import com.taobao.taopai.tracking.impl.PublishTrackerImpl;
import com.taobao.taopai.utils.TPFileUtils;
import com.taobao.taopai.utils.TPLogUtils;
import com.taobao.taopai.utils.TPVideoUtil;
import com.taobao.taopai.utils.TPViewUtil;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.io.File;

/**
 * 合成视频
 */
public class TPMergeVideoActivity extends BaseActivity implements CompositionExporter.Callback {

    /**
     * Static, so every instance shares it and the static GenerateVideoCover task can read it; it
     * is reassigned on each onCreate.
     */
    private static String mTempFileDir; // 临时文件目录

    /**
     * Stays null when the project was trivial and no export was started, which is why each cancel
     * call checks it first.
     */
    private CompositionExporter mTPMergeThread;

    /**
     * Makes the preview resizing run once, on the first layout pass where the cover view has a
     * nonzero size.
     */
    private boolean mGlobalLayout;

    private TPMergeProgressView mTPMergeProgressView;
    private TUrlImageView mVideoCoverImg; // 视频封面

    private RelativeLayout.LayoutParams mPreviewLayoutParams;

    /**
     * Set when the back key is pressed while an export is running; complete then only finishes and
     * skips all routing.
     */
    private boolean mHasBack;

    /**
     * Set by complete; onKeyDown reads it to tell whether the back key interrupts a running
     * export.
     */
    private boolean mMergeComplete;

    private ITPImageAdapter mItpImageAdapter = new TPImageLoaderAdapter();

    private ShareVideoInfo shareVideoInfo;
    /**
     * Kept so that onKeyDown and onDestroy can cancel the cover task.
     */
    private GenerateVideoCover mGenerateVideoCover;

    private PublishTracker mUploadTracker;

    @Override
    @RequiresApi(api = 16)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session is marked as a publish mission before the tracker is built from it.
        session.setSubMission(SubMission.PUBLISH);
        mUploadTracker = new PublishTrackerImpl(this.session);
        TPUTUtil.VideoExport.onActivityCreate(this);
        mTempFileDir = TPFileUtils.getDefaultFileDir(this);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // May be null; complete checks it before a synchronous upload.
        shareVideoInfo = (ShareVideoInfo) this.getIntent().getSerializableExtra("tp_share_info");

        setContentView(R.layout.tp_merge_video_layout);

        // The on-screen back button cancels any export and finishes, but unlike the hardware back
        // key it does not set mHasBack.
        findViewById(R.id.tp_merge_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTPMergeThread != null) {
                    mTPMergeThread.cancel();
                }
                TPMergeVideoActivity.this.finish();
            }
        });

        RelativeLayout previewRoot = (RelativeLayout) this.findViewById(R.id.tp_merge_root);
        mVideoCoverImg = (TUrlImageView) previewRoot.findViewById(R.id.tp_merge_video_play);
        mTPMergeProgressView = (TPMergeProgressView) previewRoot.findViewById(R.id.tp_merge_progress);
        // Layout params need the measured view size, so they are built here rather than in
        // onCreate; the listener stays registered and fires on every layout, and the flag limits
        // the work to one run.
        mVideoCoverImg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mVideoCoverImg.getWidth() > 0 && mVideoCoverImg.getHeight() > 0
                        && !mGlobalLayout) {
                    mGlobalLayout = true;
                    mPreviewLayoutParams = createLayoutParams();

                    mTPMergeProgressView.setLayoutParams(mPreviewLayoutParams);
                    mVideoCoverImg.setLayoutParams(mPreviewLayoutParams);

                }
            }
        });

        // When the parameters are missing or the video cannot be read, the activity shows a toast,
        // records the error and finishes without starting an export.
        boolean canOpen = initData();
        if (!canOpen) {
            ToastUtil.toastShow(TPMergeVideoActivity.this, "视频合成失败！");
            MediaModuleTracker.TRACKER.onVideoExportDataError();
            finish();
        } else {
            generateVideoCover();
            Project project = session.getProject();
            project.loadAnimationList();

            OrangeConfig defaultConfig = OrangeConfig.getInstance();
            long fileSizeLimit = OrangeUtil.getUploadFileSizeMax(defaultConfig);
            // A trivial project skips the export and completes at once with the path Project
            // already has.
            boolean isTrivial = project.isTrivial(fileSizeLimit);

            if (isTrivial) {
                String path = project.getTrivialPath();
                complete(path);
            } else {
                // The render path and encode quality are set on the project before the exporter is
                // created from the session.
                project.setRenderVideoPath(mTaopaiParams.videoPath);
                project.setVideoEncodeQuality(mTaopaiParams.getPublishVideoQuality());
                mTPMergeThread = bootstrap.createExporter(session);
                // The listener is attached before start so that progress, complete and onError
                // reach this activity.
                mTPMergeThread.setListener(this);
                File outputpath = this.bootstrap.createVideoOutputPath();
                Log.fi("VideoExportActivity", "VideoExport: path=%s", outputpath);
                mTPMergeThread.setOutputPath(outputpath);
                mTPMergeThread.start();
            }
        }
    }


    /**
     * 获取初始化数据
     *
     * @return
     */
    private boolean initData() {
        if (mTaopaiParams == null) {
            return false;
        }

        if (!TPVideoUtil.videoIsReadable(mTaopaiParams.videoPath)) {
            return false;
        }
        return true;
    }


    /**
     * 异步获取视频封面
     */
    private void generateVideoCover() {
        // An empty cover path means a frame is pulled from the video in the background; otherwise
        // the supplied image is loaded through the adapter.
        if (TextUtils.isEmpty(mTaopaiParams.coverImagePath)) {
            mGenerateVideoCover = new GenerateVideoCover(mTaopaiParams.videoPath, new IGenerateVideoCoverListener() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (bitmap != null) {
                        mVideoCoverImg.setImageBitmap(bitmap);
                    }
                }
            });
            mGenerateVideoCover.execute();
        } else {
            mItpImageAdapter.setImage(mTaopaiParams.coverImagePath, mVideoCoverImg);
        }
    }


    /**
     * Static nested class, so it holds no implicit reference to the activity. The bitmap travels
     * through publishProgress, so the listener runs on the UI thread; doInBackground returns null
     * on every path.
     */
    private static class GenerateVideoCover extends AsyncTask<String, Bitmap, Boolean> {

        private String mVideoPath;
        private IGenerateVideoCoverListener mListener;

        /**
         * 获取视频封面
         *
         * @param fileName 封面视频资源路径
         */
        GenerateVideoCover(String fileName, IGenerateVideoCoverListener listener) {
            this.mListener = listener;
            mVideoPath = fileName;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            MediaMetadataRetriever mmr = null;
            try {
                mmr = new MediaMetadataRetriever();
                // 文件不可读时先尝试改名，改名失败则视为视频文件损坏
                if (!TPVideoUtil.videoIsReadable(mVideoPath)) {
                    // The rename uses the shared temp directory; if it fails, no frame is
                    // published and the cover stays empty.
                    boolean result = TPVideoUtil.renameVideoFile(mTempFileDir, mVideoPath);
                    if (!result) {
                        TPLogUtils.e("GenerateVideoCover", "视频文件被损坏！！！");
                        return null;
                    }
                }

                mmr.setDataSource(mVideoPath);
                // Time 0 with OPTION_PREVIOUS_SYNC asks for the sync frame at or before the start
                // of the video. The bitmap may be null, and the listener checks for that.
                Bitmap bitmap = mmr.getFrameAtTime(0, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC);
                publishProgress(bitmap);
            } catch (Throwable t) {
                TPLogUtils.e("GenerateVideoCover", "fail to GenerateVideoCover : " + t.getMessage());
            } finally {
                if (mmr != null) {
                    // Release is always attempted, and its own exceptions are swallowed so they
                    // cannot escape the task.
                    try { mmr.release(); } catch (Exception ignored) { }
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Bitmap... bs) {
            super.onProgressUpdate(bs);
            // The listener is cleared after its first call, so a bitmap is delivered at most once.
            if (mListener != null) {
                mListener.onSuccess(bs[0]);
                mListener = null;
            }
        }
    }


    interface IGenerateVideoCoverListener {

        void onSuccess(Bitmap result);
    }


    /**
     * Fits the project's aspect ratio inside the measured cover view. For a 1080x1920 view (ratio
     * 0.5625) and a 1280x720 project (ratio about 1.778), rIn is larger, so the size is 1080 wide
     * by 1080/1.778, about 607, high. For a 720x1280 project the ratios are equal, so the else
     * branch gives (int)(1920*0.5625)=1080 by 1920.
     */
    private RelativeLayout.LayoutParams createLayoutParams() {
        int width = mVideoCoverImg.getWidth();
        int height = mVideoCoverImg.getHeight();

        //中间视频预览区域
        Project project = this.session.getProject();
        int inW = project.getWidth();
        int inH = project.getHeight();

        float rIn = (float) inW / inH;
        float rOut = (float) width / height;

        if (rIn > rOut) {
            inW = width;
            inH = (int) (width / rIn);
        } else {
            inW = (int) (height * rIn);
            inH = height;
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(inW, inH);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The box is centered in its parent and then shifted by a negative 20dp top margin.
        layoutParams.topMargin = TPViewUtil.dip2px(TPMergeVideoActivity.this, -20);
        return layoutParams;

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key on API 16 and above is handled here; every other key goes to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // During an export, back cancels it, sets mHasBack and cancels the cover task. After
            // completion, or when no exporter exists, it only cancels any exporter. Both paths
            // finish and consume the event.
            if (!mMergeComplete && mTPMergeThread != null) {
                mTPMergeThread.cancel();
                this.mHasBack = true;

                if (mGenerateVideoCover != null) {
                    mGenerateVideoCover.cancel(true);
                    mGenerateVideoCover = null;
                }
            } else {
                if (mTPMergeThread != null) {
                    mTPMergeThread.cancel();
                }
            }
            finish();

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Stores the final path in the parameters. For the detail business type it opens the goods
     * list page when one is configured. Otherwise it fills the share info and queues an upload
     * task: a material task with videoType 1 when the project has an active tag. It then opens the
     * upload manager page, or, when no home page activity is configured, sets the return page to
     * edit and finishes.
     */
    private void doShareVideo(String videoPath) {
        final Project project = this.session.getProject();
        mTaopaiParams.videoPath = videoPath;
        if (mTaopaiParams.isQianniuDetailBizType()) {
            //千牛管理端直接进入商品选择页面
            if (BuildConfig.GOODS_LIST_ACTIVITY != null) {
                Bundle params = new Bundle();
                params.putSerializable("taopai_enter_param", mTaopaiParams);
                TPControllerManager.getInstance(TPMergeVideoActivity.this)
                        .nextTo("http://h5.m.taobao.com/taopai/qn_good_list.html", params);
            }
        } else {
            // 跳转到上传页面
            this.shareVideoInfo.mLocalVideoPath = videoPath;
            // The duration is divided by 1000 and truncated toward zero, so 15800 becomes 15.
            this.shareVideoInfo.mDuration = (int) (1.0 * MediaUtil.getVideoDuration(videoPath) / 1000);// 计算视频时长
            UploadManagerClient client = this.getUploadClient();
            //按业务类型的不同，设置setVideoType
            if (project.getActiveTag() != null) {
                this.shareVideoInfo.videoType = 1;
                client.addLocalTaskForMaterial(this.shareVideoInfo, mUploadTracker);
            } else {
                client.addLocalTask(this.shareVideoInfo, null, mUploadTracker);
            }

            Class<? extends Activity> targetActivity = BuildConfig.USER_HOME_PAGE_ACTIVITY;
            if (targetActivity == null) {
                mTaopaiParams.returnPage = ReturnType.EDIT;
                returnValid = true;
                finish();
            } else {
                Bundle params = new Bundle();
                params.putSerializable("taopai_enter_param", mTaopaiParams);
                TPControllerManager.getInstance(TPMergeVideoActivity.this)
                        .nextTo("http://h5.m.taobao.com/taopai/uploadmanager.html", params);
            }
            TPUTUtil.VideoExport.onConfirmPublish();
        }
    }

    /**
     * When there is no cover path, or the supplied poster is not to be used, a key frame is saved
     * as a jpg under the public Pictures/taopai directory and recorded as the cover.
     * completeInternal then runs in onPostExecute on the UI thread; otherwise it runs at once.
     */
    private void goback(final String videoPath) {
        if (TextUtils.isEmpty(mTaopaiParams.coverImagePath) || !mTaopaiParams.useSuppliedPosterImage()) {
            // generate frame for poster image
            new AsyncTask<Void, Void, Bitmap>() {
                // Volatile because it is written on the worker thread and read in onPostExecute.
                private volatile String savedCoverPath;

                @Override
                protected Bitmap doInBackground(Void... params) {
                    Bitmap keyFrame = MediaUtil.getKeyFrame(videoPath, -1, -1);
                    File saveFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "taopai");
                    // The hash code and the time are added as numbers before ".jpg" is appended,
                    // so a hash of 100 and a time of 5000 give "5100.jpg".
                    String saveName = videoPath.hashCode() + System.currentTimeMillis() + ".jpg";
                    MediaUtil.saveToFile(saveFile.getPath(), saveName, keyFrame);
                    savedCoverPath = new File(saveFile, saveName).getPath();
                    return keyFrame;
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    super.onPostExecute(bitmap);
                    // The cover path is set before completeInternal so that the result bundle
                    // carries it.
                    mTaopaiParams.coverImagePath = savedCoverPath;
                    completeInternal(videoPath);
                }
            }.execute();
        } else {
            completeInternal(videoPath);
        }
    }

    private void completeInternal(String videoPath) {
        // Packs the parameters, the session and the video path into a SessionResult bundle and
        // hands it to finishSession.
        Bundle bundle = new SessionResult.Builder()
                .setProject(this.mTaopaiParams)
                .setSession(session)
                .setVideoPath(videoPath)
                .get();
        finishSession(bundle);
    }

    @Override
    public void progress(float progress) {
        // The view is set to null in onDestroy, so progress calls that arrive later are ignored.
        if (this.mTPMergeProgressView != null) {
            mTPMergeProgressView.updateProgress(progress);
        }
    }

    @Override
    public void complete(String videoPath) {
        if (this.getIntent() != null) {
            // The draft named in the intent is deleted once an output exists, even when the user
            // has already pressed back.
            String draftKey = this.getIntent().getStringExtra("draftKey");
            if (!TextUtils.isEmpty(draftKey)) {
                DraftService.runDeleteDraft(this, draftKey);
            }
        }
        if (mHasBack) {
            finish();
        } else {
            this.mMergeComplete = true;

            // Saving defaults to true when the session has no project; a null path is never
            // scanned.
            boolean mIsSaveFile = true;
            Project project = session.getProject();
            if (project != null) {
                mIsSaveFile = project.isSaveEnabled();
            }
            if (videoPath != null && mIsSaveFile) {
                TPFileUtils.scanIntoMediaStore(this, new File(videoPath));
            }

            findViewById(R.id.tp_merge_tips).setVisibility(View.GONE);
            mTaopaiParams.videoPath = videoPath;

            TPControllerManager tpControllerManager = TPControllerManager.getInstance(TPMergeVideoActivity.this);
            // With a scene, the video is either uploaded synchronously or sent back before moving
            // to the next scene. Without one, a return page without sync upload goes back, a
            // return page with sync upload uploads, any other case shares, and then every activity
            // is popped.
            if (tpControllerManager.hasScene()) {
                if (mTaopaiParams.syncUpload) {
                    if (this.shareVideoInfo != null) {
                        syncUpload(shareVideoInfo, true, mUploadTracker);
                    } else {
                        Log.e("VideoExportActivity", "invalid state: no video info");
                    }
                } else {
                    goback(videoPath);
                    tpControllerManager.next();
                }
            } else {
                if (this.isReturnPage() && !mTaopaiParams.syncUpload) {
                    goback(videoPath);
                } else if (this.isReturnPage()) {
                    if (this.shareVideoInfo != null) {
                        //拍摄同步上传
                        syncUpload(shareVideoInfo, true, mUploadTracker);
                    } else {
                        Log.e("VideoExportActivity", "invalid state: no video info");
                    }
                } else {
                    doShareVideo(videoPath);
                }
                // pop all activities
                TPControllerManager.getInstance(TPMergeVideoActivity.this).popAll();
            }
        }
    }

    @Override
    public void onError(CompositionExporter exporter, MediaPipelineException error) {
        // An error only shows a toast and records the failure; the activity stays open until the
        // user leaves.
        ToastUtil.toastShow(this, R.string.taopai_export_error);
        MediaModuleTracker.TRACKER.onVideoExportError(error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The exporter and the cover task are cancelled, and the progress view is dropped so that
        // later progress callbacks do nothing.
        if (mTPMergeThread != null) {
            mTPMergeThread.cancel();
        }
        if (mGenerateVideoCover != null) {
            mGenerateVideoCover.cancel(true);
            mGenerateVideoCover = null;
        }
        mTPMergeProgressView = null;
    }
}
