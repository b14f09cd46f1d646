/*
 * Lets the user pick a cover for a local video, either a frame from the video or an image file
 * from the device, and returns the chosen cover file paths as the activity result. onCreate reads
 * the video path and scene extras, wires the views, and starts a background task. That task works
 * out sample times, fills the covers adapter, and creates a frame extractor that pushes bitmaps
 * into the adapter by index. Picking a frame stores its time; in the iHome scene a handler message
 * then replays the video from that time every three seconds. Confirming either returns the picked
 * local file or has VideoCoverGenerator produce a cover at the stored time before finishing.
 */
package com.taobao.taopai.business;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.edit.VideoCoverGenerator;
import com.taobao.taopai.business.record.videopicker.TPMediaFrame;
import com.taobao.taopai.business.share.VideoCoversAdapter;
import com.taobao.taopai.business.share.imgpicker.ImageConfig;
import com.taobao.taopai.business.share.imgpicker.ImageLoader;
import com.taobao.taopai.business.share.imgpicker.ImageSelector;
import com.taobao.taopai.business.share.imgpicker.LocalImageLoader;
import com.taobao.taopai.business.util.MediaUtil;
import com.taobao.taopai.business.util.TPUTUtil;
import com.taobao.taopai.business.view.share.LoadingView;
import com.taobao.taopai.utils.TPViewUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareVideoCoverActivity extends ShareBaseActivity
        implements Handler.Callback
{
    /**
     * Upper bound on frame samples used for the first spacing guess; MIN_COVER_COUNT takes over
     * for short videos, where that guess falls under one second.
     */
    public final int MAX_COVER_COUNT = 20;
    public final int MIN_COVER_COUNT = 6;

    /**
     * Shows the default placeholder first, then hands the path to LocalImageLoader, so a reused
     * ImageView does not keep its previous picture while the new one loads.
     */
    private static ImageLoader sImageLoader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView)
        {
            imageView.setImageResource(R.drawable.taopai_image_selector_global_img_default);
            LocalImageLoader.getInstance().loadImage(path, imageView);
        }
    };

    private android.os.Handler mHandler;
    private ImageView mImgCurrentCover;
    private VideoView mSelectFrameVideo;
    private RecyclerView mRecyclerViewCovers;
    private ImageView mImgLocalFileCover;
    private TextView mTvSelectLocalFileCover;
    private View mBtnSelectLocalFileMask;
    private TextView mTvScrollToSelectCoverTip;
    private Button mBtnConfirmCover;

    private VideoCoversAdapter mVideoCoversAdapter;
    private String mLocalVideoPath;
    /**
     * Stays -1 until a frame is selected; confirm passes it on to tracking and to the cover
     * generator as is.
     */
    private int mSelectTimeMs = -1;
    /**
     * Set only by onActivityResult when the picked path is a readable regular file.
     */
    private File mLocalCoverFile;
    private LoadingView mLoadingView;
    private OnGetCover mOnGetCover;
    private String mBizScene;

    private TPMediaFrame mTpMediaFrame;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mBizScene = intent.getStringExtra("biz_scene");
        setContentView(R.layout.taopai_activity_share_video_cover);
        // The iHome scene has its own back and next buttons, so the shared toolbar is only set up
        // for other scenes.
        if(!isIhomeScene()) {
            initToolbar(R.id.toolbar_taopai_share, R.id.toolbar_taopai_share_title, "更换封面");
        }
        mLocalVideoPath = intent.getStringExtra("video_path_for_cover_select");
        mImgCurrentCover = (ImageView) findViewById(R.id.img_taopai_share_current_cover);
        int width = TPViewUtil.getScreenWidth(this);
        // Square preview as wide as the screen.
        mImgCurrentCover.setLayoutParams(new LinearLayout.LayoutParams
                (width, width));

        mSelectFrameVideo = (VideoView)findViewById(R.id.video_taopai_share_current_select_cover_frame);
        mSelectFrameVideo.setVideoPath(mLocalVideoPath);
        mHandler = new Handler(this);
        mOnGetCover = new OnGetCover();

        if(isIhomeScene()){
            mImgCurrentCover.setVisibility(View.GONE);
            mSelectFrameVideo.setVisibility(View.VISIBLE);
            // Starts the replay loop with arg1 left at 0, so the video plays from its start until
            // a frame is chosen.
            mHandler.sendEmptyMessage(1);
            ImageView backBtn = (ImageView)findViewById(R.id.tp_edit_back);
            // Back in the iHome scene finishes without setting a result.
            backBtn.setOnClickListener(v -> {
                finish();
                TPUTUtil.VideoCover.onCancel();
            });

            ImageView nextBtn = (ImageView) findViewById(R.id.img_goto_next);
            nextBtn.setOnClickListener(new ConfirmOnClickImpl());
        }

        mRecyclerViewCovers = (RecyclerView)findViewById(R.id.rv_taopai_share_cover_covers);
        mRecyclerViewCovers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState)
                {
                    // Any drag hides the "scroll to select" hint, as a tap on an item or the local
                    // file picker also does.
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        mTvScrollToSelectCoverTip.setVisibility(View.GONE);
                        break;
                }
            }
        });
        // The list starts empty; prepareCoverImage installs the sample entries once they are
        // computed off the main thread.
        mVideoCoversAdapter = new VideoCoversAdapter(mRecyclerViewCovers, null);
        mVideoCoversAdapter.setOnItemClickListener(new VideoCoversAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position)
            {
                mTvScrollToSelectCoverTip.setVisibility(View.GONE);
                //用户点击视频封面，埋点（UT）
                TPUTUtil.VideoShare.onChooseCover();
            }
        });
        mRecyclerViewCovers.setAdapter(mVideoCoversAdapter);

        mImgLocalFileCover = (ImageView)findViewById(R.id.imgbtn_taopai_share_select_local_photo_file);
        View selectLocalCoverImgContainer = findViewById(R.id.fl_taopai_share_select_local_cover_img);
        selectLocalCoverImgContainer.setOnClickListener(new SelectLocalFileCoverOnClickImpl());
        mTvSelectLocalFileCover = (TextView)findViewById(R.id.tv_taopai_share_select_local_photo_file_title);
        mBtnSelectLocalFileMask = findViewById(R.id.fl_taopai_share_select_local_photo_file_mask);

        mTvScrollToSelectCoverTip = (TextView)findViewById(R.id.tv_taopai_share_scroll_to_select_cover_tip);
        mBtnConfirmCover = (Button)findViewById(R.id.btn_taopai_share_confirm_cover);
        mBtnConfirmCover.setOnClickListener(new ConfirmOnClickImpl());

        // Must run after the adapter and recycler view exist, since the background task and its
        // callbacks use both.
        prepareCoverImage();
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        // Message 1 seeks the video to arg1 ms, plays it, and schedules itself again in 3 s, so
        // the selected moment replays in a loop until a new time or onDestroy removes it.
        if(msg.what == 1 && mSelectFrameVideo != null){
            mSelectFrameVideo.pause();
            mSelectFrameVideo.seekTo(msg.arg1);
            mSelectFrameVideo.start();
            // Clears any older pending replay so only one loop runs after a new selection.
            mHandler.removeMessages(1);
            // The handled message is recycled by the Looper after dispatch, so a copy is sent
            // rather than the same instance.
            msg = Message.obtain(msg);
            mHandler.sendMessageDelayed(msg, 3000);
        }

        return false;
    }

    private void prepareCoverImage()
    {
        AsyncTask<Void, Void, List<VideoCoversAdapter.CoverData>> asyncTask = new AsyncTask<Void, Void, List<VideoCoversAdapter.CoverData>>() {
            @Override
            protected List<VideoCoversAdapter.CoverData> doInBackground(Void... params)
            {
                // Spacing example: a 10000 ms video gives ceil(10000/20)=500, under 1000, so
                // floor(10000/6)=1666 and samples at 0, 1666, 3332, 4998, 6664, 8330, 9996 (seven
                // entries); a 60000 ms video gives 3000 and twenty entries. A duration of 0 or
                // less yields an empty list.
                int timeMs = MediaUtil.getVideoDuration(mLocalVideoPath);
                int gap = 1000;
                if(timeMs > 0)
                {
                    gap = (int)Math.ceil(1.0 * timeMs / MAX_COVER_COUNT);
                    if(gap < 1000)
                    {
                        gap = (int)Math.floor(1.0 * timeMs / MIN_COVER_COUNT);
                    }
                }
                List<VideoCoversAdapter.CoverData> coverDataList = new ArrayList<VideoCoversAdapter.CoverData>();
                for (int i = 0; i < timeMs; i += gap)
                {
                    // Only the entry at time 0 is created with the flag set to true.
                    if(i == 0)
                        coverDataList.add(new VideoCoversAdapter.CoverData(mLocalVideoPath, i, true));
                    else
                        coverDataList.add(new VideoCoversAdapter.CoverData(mLocalVideoPath, i, false));
                }
                // The extractor is asked for exactly as many frames as there are entries, so its
                // callback index maps onto the adapter position.
                mTpMediaFrame = new TPMediaFrame(getApplicationContext(), mLocalVideoPath, 0, timeMs * 1000, coverDataList.size(), new TPMediaFrame.IListener() {
                    @Override
                    public void onSuccess(int index, Bitmap bitmap)
                    {
                        // Drops null bitmaps and indexes outside the adapter's current list.
                        if(bitmap != null && index >= 0 && index < mVideoCoversAdapter.getItemCount())
                        {
                            mVideoCoversAdapter.setBitmap(index, bitmap);
                            mVideoCoversAdapter.notifyItemChanged(index);
                        }
                    }
                });

                return coverDataList;
            }

            @Override
            protected void onPostExecute(List<VideoCoversAdapter.CoverData> coverDataList)
            {
                if(mVideoCoversAdapter == null)
                {
                    mVideoCoversAdapter = new VideoCoversAdapter(mRecyclerViewCovers, coverDataList);
                }
                else
                {
                    // The list is installed before the extractor starts, so its callbacks find
                    // entries to fill.
                    mVideoCoversAdapter.setCoverDataList(coverDataList);
                }
                mTpMediaFrame.start();

                mVideoCoversAdapter.setOnCoverSelectedListener(new VideoCoversAdapter.OnCoverSelectedListener() {
                    @Override
                    public void onCoverSelect(Bitmap bitmap, int timeMs)
                    {
                        // A frame pick updates the stored time and unselects the local file cover,
                        // which switches confirm back to the generator path.
                        mSelectTimeMs = timeMs;
                        // In the iHome scene the preview is the looping video, so the new time is
                        // posted to the handler; otherwise the bitmap goes into the still preview.
                        if (isIhomeScene()){
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.arg1 = mSelectTimeMs;
                            mHandler.sendMessage(msg);
                        }else {
                            mImgCurrentCover.setImageBitmap(bitmap);
                        }
                        localFileCover2selectStatus(false);
                    }
                });
                mVideoCoversAdapter.notifyDataSetChanged();
            }
        };
        asyncTask.execute();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        TPUTUtil.VideoCover.onActivityResume(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        TPUTUtil.VideoCover.onActivityPause(this);
    }

    @Override
    protected void onDestroy()
    {
        // Stops the replay loop so no seek or start reaches the VideoView after destruction.
        mHandler.removeMessages(1);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 matches the one given to ImageSelector in
        // SelectLocalFileCoverOnClickImpl.
        if(requestCode == 3 && resultCode == RESULT_OK) // 返回本地图片文件
        {
            if(data != null)
            {
                ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
                // The picker runs in single-select mode, so only the first returned path is used.
                File coverFile = new File(pathList.get(0));
                if(coverFile.isFile() && coverFile.canRead())
                {
                    mLocalCoverFile = coverFile;

                    // 更新界面
                    mImgLocalFileCover.setImageURI(Uri.fromFile(mLocalCoverFile));
                    mImgCurrentCover.setImageURI(Uri.fromFile(mLocalCoverFile));
                    mTvSelectLocalFileCover.setText(R.string.taopai_share_cover_re_select_video_cover);
                    localFileCover2selectStatus(true);
                }
            }
        }
    }

    /**
     * The selected state of mImgLocalFileCover is the flag ConfirmOnClickImpl reads to pick the
     * local file over a video frame. Selecting it also clears the adapter's selection with -1.
     */
    private void localFileCover2selectStatus(boolean select)
    {
        if(select)
        {
            mImgLocalFileCover.setSelected(true);
            mBtnSelectLocalFileMask.setSelected(true);
            mTvSelectLocalFileCover.setVisibility(View.GONE);
            if(mVideoCoversAdapter != null)
                mVideoCoversAdapter.selectCover(-1);
        }
        else
        {
            mImgLocalFileCover.setSelected(false);
            mBtnSelectLocalFileMask.setSelected(false);
            mTvSelectLocalFileCover.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the loading view, then exits with a result only if the generated JPEG is readable;
     * otherwise the user stays on this screen.
     */
    private void onSaveCoverFinish(File file,File apngFile) {

        if(mLoadingView != null) {
            mLoadingView.dismiss();
            mLoadingView.hide();
        }

        if(file != null && file.canRead()) {
            confirmCoverFileAndExit(file,apngFile);
        }
    }

    /**
     * Broadcasts a media scan so the gallery picks up the JPEG, then returns its path as
     * "coverPath", plus "apngCoverPath" when an animated cover exists and is readable.
     */
    private void confirmCoverFileAndExit(File jpgFile,File apngFile) {
        // 通知系统相册发生变化
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(jpgFile);
        intent.setData(uri);
        sendBroadcast(intent);

        Intent result = new Intent();
        result.putExtra("coverPath", jpgFile.getPath());
        if(apngFile!=null && apngFile.canRead()){
            result.putExtra("apngCoverPath", apngFile.getPath());
        }
        setResult(RESULT_OK, result);
        finish();
    }

    private boolean isIhomeScene(){
        // A missing biz_scene extra counts as not iHome.
        return "iHome".equals(mBizScene);
    }


    private class OnGetCover implements VideoCoverGenerator.OnGetCoverCallback
    {
        @Override
        public void onGetCover(File jpgCoverFile, File apngCoverFile)
        {
            onSaveCoverFinish(jpgCoverFile,apngCoverFile);
        }
    }

    /**
     * Shared by the confirm button and, in the iHome scene, the next button.
     */
    private class ConfirmOnClickImpl implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            if(mImgLocalFileCover.isSelected())
            {
                //用户确认本地文件，埋点（UT）
                TPUTUtil.VideoCover.onConfirmLocalCover();

                // A local file is returned directly, with no animated cover.
                confirmCoverFileAndExit(mLocalCoverFile,null);
            }
            else
            {

                //用户确认封面，埋点（UT）
                TPUTUtil.VideoCover.onConfirmCover(mSelectTimeMs);

                if(mLoadingView == null)
                {
                    mLoadingView = new LoadingView(ShareVideoCoverActivity.this);
                }
                mLoadingView.show();

                VideoCoverGenerator coverGenerator = new VideoCoverGenerator();
                // Finishing happens later in OnGetCover via onSaveCoverFinish, and the loading
                // view stays up until then.
                coverGenerator.getCover(mLocalVideoPath,mSelectTimeMs,isIhomeScene(),mOnGetCover);
            }
        }
    }

    private class SelectLocalFileCoverOnClickImpl implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            //用户点击上传封面，埋点（UT）
            TPUTUtil.VideoCover.onUploadCover();

            mTvScrollToSelectCoverTip.setVisibility(View.GONE);

            ImageConfig.Builder builder = new ImageConfig.Builder(sImageLoader)
                    .singleSelect()
                    .requestCode(3);

            // When the video's aspect ratio is known, the picked image is cropped to match it.
            Pair<Integer, Integer> videoAspect = MediaUtil.getVideoAspect(mLocalVideoPath);
            if(videoAspect != null)
                builder.crop(videoAspect.first, videoAspect.second, -1, -1);
            ImageConfig imageConfig = builder.build();
            ImageSelector.open(ShareVideoCoverActivity.this, imageConfig);
        }
    }
}
