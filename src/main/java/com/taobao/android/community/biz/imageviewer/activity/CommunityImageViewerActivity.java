/*
 * Shows the media of several posts in one flat full-screen pager, with top and bottom panels
 * rendered from templates and bound to the same MediaViewerModel. onCreate parses the "data" extra
 * into the model, starts the template download and sets up the pager; the download callback posts
 * messages to UiHandler, which creates and binds the panel views on the handler's thread. A page
 * change is mapped back to a post and image index by setIndex, and then the panels are rebound.
 * Vote and comment broadcasts (received only between onResume and onPause) and a comment-count
 * activity result update the current post, store the new counts by post id and rebind. Taps,
 * pinches, double taps and drags fade the panels and switch the pager's immersion mode, with
 * mPanelVisible tracking whether the panels are shown.
 */
package com.taobao.android.community.biz.imageviewer.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.taobao.android.bifrost.protocal.Protocal;
import com.taobao.android.community.biz.imageviewer.data.MediaPostModel;
import com.taobao.android.community.biz.imageviewer.data.MediaViewerModel;
import com.taobao.android.community.biz.imageviewer.util.BizImageViewerUtils;
import com.taobao.android.community.common.ResourceHelper;
import com.taobao.android.community.imageviewer.IViewPagerCallback;
import com.taobao.android.community.imageviewer.PreviewPagerViewContainer;
import com.taobao.android.community.imageviewer.data.MediaModel;
import com.taobao.android.community.imageviewer.usertrack.IImageViewerMonitor;
import com.taobao.android.community.imageviewer.usertrack.IUserTrackPage;
import com.taobao.android.community.imageviewer.util.ImmersionUtil;
import com.taobao.android.community.imageviewer.view.LabelContainer;
import com.taobao.android.community.imageviewer.view.PageViewItemLayout;
import com.taobao.android.dinamic.DViewGenerator;
import com.taobao.android.dinamic.tempate.DTemplateManager;
import com.taobao.android.dinamic.tempate.DinamicTemplate;
import com.taobao.android.dinamic.tempate.DinamicTemplateDownloaderCallback;
import com.taobao.android.dinamic.tempate.DownloadResult;
import com.taobao.android.dinamic.view.ViewResult;
import com.taobao.ihomed.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityImageViewerActivity extends Activity implements IImageViewerMonitor, IUserTrackPage {

    /**
     * Local broadcast actions the receiver listens for; the filter is built from both in onResume.
     */
    private static final String BROADCAST_ACTION_VOTE = "com.taobao.android.community.ACTION_IMAGE_VIEWER_VOTE";
    private static final String BROADCAST_ACTION_COMMENT = "com.taobao.android.community.ACTION_IMAGE_VIEWER_COMMENT";
    private PreviewPagerViewContainer mViewPagerContainer;
    /**
     * Raw JSON parsed from the "data" extra by initData, kept alongside the typed model converted
     * from it.
     */
    private JSONObject dataJson;
    private FrameLayout mTopContainer, mBottomContainer;
    /**
     * Shared state for the whole screen: setIndex rewrites its current post and image indexes, and
     * both panels are bound to this object as a whole. It is null when initData fails to parse the
     * extra.
     */
    private MediaViewerModel mMediaViewerModelContent;
    /**
     * Built lazily from the "top_template" and "bottom_template" extras by the getters and cached
     * there; a null result is not cached, so the getter tries again on the next call.
     */
    protected DinamicTemplate mTopTemplate;
    protected DinamicTemplate mBottomTemplate;
    /**
     * Message codes for UiHandler: 1 and 2 create and bind a panel after the download, while 3 and
     * 4 only rebind an existing panel.
     */
    private static final int TOP_VIEW = 1;
    private static final int BOTTOM_VIEW = 2;
    protected static final int DATA_BIND_TOP = 3;
    protected static final int DATA_BIND_BOTTOM = 4;
    /**
     * Static and reassigned by every onCreate; it reaches the activity only through a weak
     * reference.
     */
    static UiHandler mUiHandler;
    /**
     * True while the panels are shown. A tap flips it, and a pinch or a double tap on a zoomed
     * image forces it to false. restore reads it to decide whether the containers become visible
     * again.
     */
    private boolean mPanelVisible = true;
    private View rootView;
    private ViewResult mTopViewResult;
    private ViewResult mBottomViewResult;
    /**
     * Last selected flat pager position, compared with the new position to choose between Next and
     * Back tracking.
     */
    private int currentIndex;
    /**
     * Latest vote state and comment count per post id, written when a vote or comment succeeds;
     * both maps are protected so subclasses can read them.
     */
    protected Map<String, JSONObject> voteRecords = new HashMap();
    protected Map<String, String> commentRecords = new HashMap();
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Each action counts only when its "result" extra is true, and it is applied to
                // whatever post is current when the broadcast arrives.
                if (intent != null && BROADCAST_ACTION_VOTE.equals(intent.getAction())) {
                    if (intent.getBooleanExtra("result", false)) {
                        // isVoted falls back to the post's current like state when the extra is
                        // absent. Example: with 10 votes, isVoted true gives 11 and false gives 9.
                        // With 0 votes and false, -1 is computed and the model stores 0.
                        int voteNumber = mMediaViewerModelContent.getCurrentPost().getVoteNum();
                        boolean isVoted = intent.getBooleanExtra("isVoted", mMediaViewerModelContent.getCurrentPost().isLike());
                        if (isVoted) {
                            ++voteNumber;
                        } else {
                            --voteNumber;
                        }
                        mMediaViewerModelContent.getCurrentPost().setVoteNum(voteNumber >= 0 ? voteNumber : 0);
                        mMediaViewerModelContent.getCurrentPost().setLike(isVoted);
                        Log.d("CommunityImageViewer", "do vote:" + intent + "voteNumber:" + voteNumber + " isVoted" + isVoted);
                        JSONObject voteRecord = new JSONObject();
                        voteRecord.put("voteNumber", voteNumber);
                        voteRecord.put("isVoted", isVoted);
                        voteRecords.put(mMediaViewerModelContent.getCurrentPost().getPostId(), voteRecord);
                        // Rebinds both panels so the new count and like state appear at once.
                        bindViewData();
                    }
                } else if (intent != null && BROADCAST_ACTION_COMMENT.equals(intent.getAction())) {
                    if (intent.getBooleanExtra("result", false)) {
                        // Each successful comment broadcast adds exactly one to the current post's
                        // count.
                        mMediaViewerModelContent.getCurrentPost().setCommentNum(mMediaViewerModelContent.getCurrentPost().getCommentNum() + 1);
                        commentRecords.put(mMediaViewerModelContent.getCurrentPost().getPostId(), String.valueOf(mMediaViewerModelContent.getCurrentPost().getCommentNum()));
                        bindViewData();
                    }
                }
            } catch (Throwable throwable) {
                // Every failure is printed and swallowed so a malformed broadcast cannot crash the
                // receiver.
                ThrowableExtension.printStackTrace(throwable);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_image_viewer);
        mViewPagerContainer = (PreviewPagerViewContainer) findViewById(R.id.container_preview_pager_view);
        mTopContainer = (FrameLayout) findViewById(R.id.top_container);
        mBottomContainer = (FrameLayout) findViewById(R.id.bottom_container);
        rootView = findViewById(R.id.root_view);
        // The handler must exist before initTemplate, because the download callback captures it.
        // initData must run before initImageAdapter, which reads the model.
        mUiHandler = new UiHandler(this);
        mMediaViewerModelContent = initData();

        initTemplate();
        initImageAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Registered here and unregistered in onPause, so votes and comments broadcast while
            // the screen is paused are not seen.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BROADCAST_ACTION_VOTE);
            intentFilter.addAction(BROADCAST_ACTION_COMMENT);
            LocalBroadcastManager.getInstance(CommunityImageViewerActivity.this).registerReceiver(broadcastReceiver, intentFilter);
        } catch (Throwable throwable) {
            ThrowableExtension.printStackTrace(throwable);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            LocalBroadcastManager.getInstance(CommunityImageViewerActivity.this).unregisterReceiver(broadcastReceiver);
        } catch (Throwable throwable) {
            ThrowableExtension.printStackTrace(throwable);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled. Unlike the broadcast, this replaces the
        // count rather than incrementing it.
        if (1 == requestCode && Activity.RESULT_OK == resultCode) {
            try {
                if (!TextUtils.isEmpty(data.getStringExtra("commentNum"))) {
                    // A non-numeric value parses to -1, and only positive results are applied. For
                    // example, "5" sets the count to 5, while "0" or "abc" leave it unchanged.
                    int commentNumber = BizImageViewerUtils.safeParseInt(data.getStringExtra("commentNum"), -1);
                    if (commentNumber > 0) {
                        mMediaViewerModelContent.getCurrentPost().setCommentNum(commentNumber);
                        commentRecords.put(mMediaViewerModelContent.getCurrentPost().getPostId(), String.valueOf(mMediaViewerModelContent.getCurrentPost().getCommentNum()));
                        bindViewData();
                    }
                }
            } catch (Throwable throwable) {
                ThrowableExtension.printStackTrace(throwable);
            }
        }
    }

    @Override
    public void finish() {
        try {
            // The rendered panel views are detached from their containers before the activity
            // finishes.
            if (mTopViewResult != null) {
                mTopContainer.removeView(mTopViewResult.getView());
            }
            if (mBottomViewResult != null) {
                mBottomContainer.removeView(mBottomViewResult.getView());
            }
        } catch (Throwable throwable) {
            ThrowableExtension.printStackTrace(throwable);
        }
        try {
            // A missing extra yields -1 and is not tracked; only leave reasons 0 and 1 send a
            // Close event with that state.
            int leaveReason = getIntent().getIntExtra("leave_reason", -1);
            if (leaveReason == 1 || leaveReason == 0) {
                Map<String, String> map = new HashMap<>();
                map.put("state", String.valueOf(leaveReason));
                Protocal.getUserTrack().clickTarck(getPageName(), "Close", map);
            }
        } catch (Throwable throwable) {
            ThrowableExtension.printStackTrace(throwable);
        }
        super.finish();
    }

    /**
     * Returns null when the extra is missing or cannot be parsed or converted; the error is
     * printed and not rethrown.
     */
    protected MediaViewerModel initData() {
        MediaViewerModel mediaViewerModel = null;
        try {
            String data = getIntent().getStringExtra("data");
            dataJson = JSON.parseObject(data);
            mediaViewerModel = JSON.toJavaObject(dataJson, MediaViewerModel.class);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }


        return mediaViewerModel;
    }

    protected MediaViewerModel getMediaViewerModel() {
        return mMediaViewerModelContent;
    }

    protected DinamicTemplate getTopTemplate() {
        if (mTopTemplate != null) {
            return mTopTemplate;
        }
        mTopTemplate = BizImageViewerUtils.createTemplateFromJson(getIntent().getStringExtra("top_template"));

        return mTopTemplate;
    }

    protected DinamicTemplate getBottomTemplate() {
        if (mBottomTemplate != null) {
            return mBottomTemplate;
        }
        mBottomTemplate = BizImageViewerUtils.createTemplateFromJson(getIntent().getStringExtra("bottom_template"));
        return mBottomTemplate;
    }

    protected void initTemplate() {
        try {
            // Only non-null templates are requested, so the list can hold zero, one or two
            // entries.
            List<DinamicTemplate> templateList = new ArrayList<>();
            if (getTopTemplate() != null) {
                templateList.add(getTopTemplate());
            }
            if (getBottomTemplate() != null) {
                templateList.add(getBottomTemplate());
            }
            // Uses a local copy so the callback posts to the handler that existed when the
            // download started, even if a later onCreate reassigns the static field.
            final UiHandler uiHandler = mUiHandler;
            DTemplateManager.templateManagerWithModule("CommunityImageViewer").downloadTemplates(templateList, new DinamicTemplateDownloaderCallback() {
                @Override
                public void onDownloadFinish(DownloadResult downloadResult) {
                    try {
                        Message message = Message.obtain();
                        // TOP_VIEW and BOTTOM_VIEW are posted whatever the result, so both init
                        // methods run even after a failed download and decide for themselves
                        // whether a template is present. Only the monitoring call reflects
                        // failures.
                        message.what = TOP_VIEW;
                        uiHandler.sendMessage(message);
                        message = Message.obtain();
                        message.what = BOTTOM_VIEW;
                        uiHandler.sendMessage(message);
                        if (downloadResult != null && downloadResult.failedTemplates != null && !downloadResult.failedTemplates.isEmpty()) {
                            commitFailWithModule("photobrowser", "dinamicTemplateFetch", "", "");
                        } else {
                            commitSuccessWithModule("photobrowser", "dinamicTemplateFetch", "");
                        }
                    } catch (Throwable throwable) {
                        ThrowableExtension.printStackTrace(throwable);
                    }
                }
            });
        } catch (Throwable throwable) {
            ThrowableExtension.printStackTrace(throwable);
        }
    }

    protected void initImageAdapter() {
        // Flattens every post's media into one list and starts at currentImageIndex plus the media
        // count of all earlier posts. Example: posts with 3, 2 and 4 items, post index 2 and image
        // 1 give offset 5 and start position 6.
        if (mMediaViewerModelContent != null && mMediaViewerModelContent.getContent().getPosts() != null) {
            List<MediaModel> mediaArray = new ArrayList<>();
            for (MediaPostModel post : mMediaViewerModelContent.getContent().getPosts()) {
                mediaArray.addAll(post.getMediaList());
            }
            int offset = 0;
            for (int i = 0; i < mMediaViewerModelContent.getCurrentPostIndex(); i++) {
                offset += mMediaViewerModelContent.getContent().getPosts().get(i).getMediaList().size();
            }

            mViewPagerContainer.setData(mMediaViewerModelContent.getCurrentImageIndex() + offset, mediaArray, "CommunityImageViewer");
            mViewPagerContainer.setOnClickViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // With no templates and a current post holding exactly one media item, a
                        // tap closes the viewer; otherwise it toggles the panels.
                        if (mTopContainer != null && getBottomTemplate() == null && getTopTemplate() == null && mMediaViewerModelContent.getCurrentPost().getMediaList() != null && mMediaViewerModelContent.getCurrentPost().getMediaList().size() == 1) {
                            CommunityImageViewerActivity.this.finish();
                        } else {
                            // Top panel, label container (skipped while zoomed), immersion mode
                            // and bottom panel all take the old mPanelVisible before it is
                            // flipped. The ShowUI state is then 1 if the panels are now visible
                            // and 0 if they are hidden.
                            updateTopAndBottomView(mTopContainer, mPanelVisible);
                            if (mViewPagerContainer.getCurrentView() != null) {
                                if (!mViewPagerContainer.getCurrentView().isZoomUp()) {
                                    ImmersionUtil.fadeInOrOut(mViewPagerContainer.getCurrentView().getLabelContainer(), mPanelVisible);
                                }
                                PreviewPagerViewContainer.setImmersionViewMode(mPanelVisible);
                            }
                            updateTopAndBottomView(mBottomContainer, mPanelVisible);
                            mPanelVisible = !mPanelVisible;
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("state", String.valueOf(!mPanelVisible ? 0 : 1));
                            Protocal.getUserTrack().clickTarck(getPageName(), "ShowUI", hashMap);
                        }
                    } catch (Throwable throwable) {
                        ThrowableExtension.printStackTrace(throwable);
                    }
                }
            });
        }
        // Inflated loading layout with the tip text, handed to the pager.
        mViewPagerContainer.setLoadingView(getLastLoadingView());
        mViewPagerContainer.setViewPagerCallback(new IViewPagerCallback() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int index) {
                // The post index is read before setIndex changes it. Staying within the same post
                // rebinds only the top panel; moving to another post rebinds both.
                int currentPostIndex = mMediaViewerModelContent.getCurrentPostIndex();
                setIndex(index);
                if (currentPostIndex == mMediaViewerModelContent.getCurrentPostIndex()) {
                    bindViewData(true, false);
                } else {
                    bindViewData(true, true);
                }
                // Runs 600 ms later against whichever page view is current by then, hiding its
                // labels in immersion mode and showing them again if they were gone.
                mViewPagerContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mViewPagerContainer.getCurrentView() == null) {
                            return;
                        }
                        LabelContainer mLabelContainer = (LabelContainer) mViewPagerContainer.getCurrentView().getLabelContainer();
                        if (PreviewPagerViewContainer.isImmersionViewMode()) {
                            mLabelContainer.setVisibility(View.GONE);
                        } else if (mLabelContainer.getVisibility() == View.GONE) {
                            mLabelContainer.setVisibility(View.VISIBLE);
                        }
                    }
                }, 600L);

                // Equal positions send no tracking event.
                if (currentIndex < index) {
                    Protocal.getUserTrack().clickTarck(getPageName(), "Next", null);
                } else if (currentIndex > index) {
                    Protocal.getUserTrack().clickTarck(getPageName(), "Back", null);
                }
                currentIndex = index;
            }

            @Override
            public boolean onPageScrollJump() {
                return false;
            }

            @Override
            public boolean onPageScrollOneOffset() {
                return false;
            }

            @Override
            public boolean onPageScrollEnd() {
                return false;
            }

        });
        mViewPagerContainer.setScaleGestureListener(new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
                return false;
            }

            // Hides the panels and enters immersion mode only when they are shown, so repeated
            // pinches do nothing more. Returning false from onScaleBegin tells the detector to
            // ignore the rest of the gesture.
            @Override
            public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
                Log.d("CommunityImageViewer", "onScaleBegin:");
                if (mPanelVisible) {
                    updateTopAndBottomView(mTopContainer, mPanelVisible);
                    if (mViewPagerContainer.getCurrentView() != null) {
                        updateTopAndBottomView(mViewPagerContainer.getCurrentView().getLabelContainer(), mPanelVisible);
                        PreviewPagerViewContainer.setImmersionViewMode(true);
                    }
                    updateTopAndBottomView(mBottomContainer, mPanelVisible);
                    mPanelVisible = false;
                }
                return false;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
                Log.d("CommunityImageViewer", "onScaleEnd:");
            }
        });
        mViewPagerContainer.setSimpleOnGestureListener(new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Log.d("CommunityImageViewer", "onSingleTapUp:");
                return super.onSingleTapUp(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Log.d("CommunityImageViewer", "onDoubleTap:");
                // On a zoomed image with visible panels, everything is hidden and immersion mode
                // is entered. Unzoomed with visible panels, only the labels fade (with false) and
                // immersion mode is cleared, leaving mPanelVisible unchanged. With hidden panels
                // nothing happens.
                if (mViewPagerContainer.isZoomUp() && mPanelVisible) {
                    updateTopAndBottomView(mTopContainer, true);
                    if (mViewPagerContainer.getCurrentView() != null) {
                        ImmersionUtil.fadeInOrOut(mViewPagerContainer.getCurrentView().getLabelContainer(), mPanelVisible);
                        PreviewPagerViewContainer.setImmersionViewMode(true);
                    }
                    updateTopAndBottomView(mBottomContainer, true);
                    mPanelVisible = false;
                } else if (!mViewPagerContainer.isZoomUp() && mPanelVisible) {
                    if (mViewPagerContainer.getCurrentView() != null) {
                        ImmersionUtil.fadeInOrOut(mViewPagerContainer.getCurrentView().getLabelContainer(), false);
                        PreviewPagerViewContainer.setImmersionViewMode(false);
                    }
                }
                return super.onDoubleTap(e);
            }
        });
        // update alpha and y
        mViewPagerContainer.setTranslationListener(new PageViewItemLayout.TranslationListener() {
            @Override
            public void update(float alpha, float translation) {
                Log.d("CommunityImageViewer", "alpha:" + alpha + " translation:" + translation);
                // Panel opacity follows the drag, and the black background uses alpha 255 * alpha
                // truncated to an int; for example, alpha 0.5 gives 127.
                mTopContainer.setAlpha(alpha);
                mBottomContainer.setAlpha(alpha);
                rootView.setBackgroundColor(Color.argb((int) (255 * alpha), 0, 0, 0));
            }

            @Override
            public void restore() {
                mTopContainer.setAlpha(1);
                mBottomContainer.setAlpha(1);

                // Containers return only if the panels were shown before the drag, so a drag
                // started in immersion mode leaves them hidden.
                if (mPanelVisible) {
                    mTopContainer.setVisibility(View.VISIBLE);
                    mBottomContainer.setVisibility(View.VISIBLE);
                }

                rootView.setBackgroundColor(Color.argb(255, 0, 0, 0));
            }

            @Override
            public void begin() {
                // Both containers are GONE for the whole drag; restore makes them VISIBLE again
                // when the panels are shown, and resets full opacity.
                mTopContainer.setVisibility(View.GONE);
                mBottomContainer.setVisibility(View.GONE);
            }
        });
    }


    protected View getLastLoadingView() {
        // Inflated without a parent, so the pager decides its layout parameters.
        View view = getLayoutInflater().inflate(R.layout.layout_loading, null);
        TextView tvImageMoreTip = (TextView) view.findViewById(R.id.tv_imageviewer_more_tip);
        tvImageMoreTip.setText(ResourceHelper.getString(R.string.tail_text));
        return view;
    }

    /**
     * Rebinds both panels, used after vote and comment updates.
     */
    private void bindViewData() {
        bindViewData(true, true);
    }

    /**
     * A panel whose view has not been created yet (result still null, for example before the
     * download finishes) is skipped. The existing view is rebound with the whole model, and each
     * bind is reported as "modelParse".
     */
    private void bindViewData(boolean isBindTop, boolean isBindBottom) {
        if (isBindTop && mTopViewResult != null) {
            ViewResult viewResult = DViewGenerator.viewGeneratorWithModule("CommunityImageViewer").bindData(mTopViewResult.getView(), mMediaViewerModelContent);
            commitMonitorLog(viewResult.isBindDataSuccess() && viewResult.isRenderSuccess(), "modelParse");
        }
        if (isBindBottom && mBottomViewResult != null) {
            ViewResult viewResult = DViewGenerator.viewGeneratorWithModule("CommunityImageViewer").bindData(mBottomViewResult.getView(), mMediaViewerModelContent);
            commitMonitorLog(viewResult.isBindDataSuccess() && viewResult.isRenderSuccess(), "modelParse");
        }
    }

    /**
     * Turns a single success flag into a success or failure report under the viewer's module name.
     * Any throwable is printed, so monitoring cannot break binding.
     */
    protected void commitMonitorLog(boolean isSuccess, String measure) {
        try {
            if (isSuccess) {
                commitSuccessWithModule("CommunityImageViewer", measure, "");
            } else {
                commitFailWithModule("CommunityImageViewer", measure, "", "");
            }
        } catch (Throwable throwable) {
            ThrowableExtension.printStackTrace(throwable);
        }
    }

    // Maps a flat pager position to a post index and an image index within that post
    private void setIndex(int imageIndex) {
        // Subtracts each post's media count while the position is past the end of that post.
        // Example: sizes 3, 2 and 4 at position 6 give 3, then 1, and stop at post 2, image 1. A
        // position past every post leaves the post index equal to the number of posts. On an
        // exception the model keeps its old indexes.
        try {
            int count = 0;
            for (MediaPostModel post : mMediaViewerModelContent.getContent().getPosts()) {
                if (imageIndex + 1 > post.getMediaList().size()) {
                    imageIndex = imageIndex - post.getMediaList().size();
                } else {
                    break;
                }
                count++;
            }

            mMediaViewerModelContent.setCurrentImageIndex(imageIndex);
            mMediaViewerModelContent.setCurrentPostIndex(count);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Holds the activity only weakly; a message that arrives after the activity is gone finds a
     * null reference and is dropped.
     */
    static private class UiHandler extends Handler {

        WeakReference<CommunityImageViewerActivity> activityWeakReference;

        UiHandler(CommunityImageViewerActivity activity) {
            activityWeakReference = new WeakReference<CommunityImageViewerActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TOP_VIEW:
                    if (activityWeakReference.get() != null) {
                        activityWeakReference.get().initTopView();
                    }
                    break;
                case BOTTOM_VIEW:
                    if (activityWeakReference.get() != null) {
                        activityWeakReference.get().initBottomView();
                    }
                    break;
                case DATA_BIND_TOP:
                    if (activityWeakReference.get() != null) {
                        activityWeakReference.get().bindViewData(true, false);
                    }
                    break;
                case DATA_BIND_BOTTOM:
                    if (activityWeakReference.get() != null) {
                        activityWeakReference.get().bindViewData(false, true);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void initTopView() {
        try {
            // Takes the downloaded version of the template, creates the view inside the container,
            // binds the model and then replaces the container's children with the bound view. Any
            // throwable hides the whole top container.
            if (getTopTemplate() != null) {
                DinamicTemplate template = DTemplateManager.templateManagerWithModule("CommunityImageViewer").fetchExactTemplate(getTopTemplate());
                ViewResult result = DViewGenerator.viewGeneratorWithModule("CommunityImageViewer").createView(this, mTopContainer, template);

                mTopViewResult = DViewGenerator.viewGeneratorWithModule("CommunityImageViewer").bindData(result.getView(), mMediaViewerModelContent);
                mTopContainer.removeAllViews();
                mTopContainer.addView(mTopViewResult.getView());
                commitMonitorLog(mTopViewResult.isBindDataSuccess() && mTopViewResult.isRenderSuccess(), "modelParse");
            }
        } catch (Throwable throwable) {
            ThrowableExtension.printStackTrace(throwable);
            mTopContainer.setVisibility(View.GONE);
        }
    }

    private void initBottomView() {
        try {
            // Same steps as initTopView for the bottom panel; a failure hides the bottom
            // container.
            if (getBottomTemplate() != null) {
                DinamicTemplate template = DTemplateManager.templateManagerWithModule("CommunityImageViewer").fetchExactTemplate(getBottomTemplate());
                ViewResult result = DViewGenerator.viewGeneratorWithModule("CommunityImageViewer").createView(this, mBottomContainer, template);
                mBottomViewResult = DViewGenerator.viewGeneratorWithModule("CommunityImageViewer").bindData(result.getView(), mMediaViewerModelContent);
                mBottomContainer.removeAllViews();
                mBottomContainer.addView(mBottomViewResult.getView());
                commitMonitorLog(mBottomViewResult.isBindDataSuccess() && mBottomViewResult.isRenderSuccess(), "modelParse");
            }
        } catch (Throwable throwable) {
            ThrowableExtension.printStackTrace(throwable);
            mBottomContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The parameter shadows the field of the same name, so the value passed by the caller is what
     * gets forwarded.
     */
    private void updateTopAndBottomView(View container, boolean mPanelVisible) {
        ImmersionUtil.fadeInOrOut(container, mPanelVisible);
    }

    @Override
    public void commitFailWithModule(String module, String point, String errorCode, String msg) {
        Log.d(module, "point:" + point + " errorCode:" + errorCode + " errorMsg:" + msg);
    }

    @Override
    public void commitSuccessWithModule(String module, String point, String message) {
        Log.d(module, "point:" + point + " arg:" + message);
    }

    @Override
    public String getPageName() {
        return "";
    }
}
