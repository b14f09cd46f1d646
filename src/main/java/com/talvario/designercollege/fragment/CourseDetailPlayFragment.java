/*
 * Hosts a player view built by CCBusinessHelper and plays a course's lessons one after another.
 * updatePlayerInformation is the entry point. It stores the lesson and the course and hands player
 * data to the helper. On its first call it also flattens every chapter's lessons that have a video
 * into one playlist and records the current position. Player callbacks drive everything else:
 * onComplete moves to the next lesson and wraps to the first, onPrepared opens a share and report
 * panel, and favorite changes are written to the course and published through StateHub. A
 * lifecycle observer added in onCreate passes pause and resume to the helper and releases the
 * player layout on destroy.
 */
package com.talvario.designercollege.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.designerbusiness.entry.PlayerEntryData;
import com.talvario.android.designerbusiness.helper.CCBusinessHelper;
import com.talvario.android.designerbusiness.helper.OperationPanelManager;
import com.talvario.android.designerbusiness.interf.IVideoPlayerCallback;
import com.talvario.base.components.BaseFragment;
import com.talvario.designercollege.R;
import com.talvario.designercollege.entry.CourseDetailDataEntry;
import com.talvario.panel.builder.OnPanelListener;
import com.talvario.panel.builder.PanelBuilder;
import com.talvario.panel.report.DesignerReportContent;
import com.talvario.panel.share.DesignerShareContent;
import com.talvario.utils.UTUtil;
import com.taobao.android.statehub.StateHub;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailPlayFragment extends BaseFragment {

    public static final String TAG = "CourseDetailPlayFrag";

    /**
     * Filled in onCreateView and must be set before initMediaPlayer adds the player view to it.
     */
    public FrameLayout rl_player_container;

    /**
     * Current lesson; onPrepared also passes its id to the report content.
     */
    private CourseDetailDataEntry.DataBean.ChaptersBean.LessonListsBean videoBean;

    private CourseDetailDataEntry.DataBean dataBean;

    /**
     * Position of videoBean in videoBeans; set while the playlist is built, by the id search when
     * isFromInit, and advanced by onComplete.
     */
    private int currentIndex;

    /**
     * Flat playlist of lessons that have a video, in chapter order; it survives view recreation
     * because onCreateView creates it only when null.
     */
    private List<CourseDetailDataEntry.DataBean.ChaptersBean.LessonListsBean> videoBeans;

    /**
     * Makes the playlist get built only once; later calls reuse it even if they pass another
     * course.
     */
    private boolean isFirst = true;

    private IFragmentCallback callback;

    private void registerPlayControl() {
        // The observer keeps the fragment as its owner and removes itself on ON_DESTROY.
        this.getLifecycle().addObserver(new DesignerCoursePlayerControl(this));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_player, container, false);
        rl_player_container = rootView.findViewById(R.id.fl_player_container);
        // updatePlayerInformation appends to this list, and reusing an existing list keeps the
        // playlist when the view is recreated.
        videoBeans = videoBeans != null ? videoBeans : new ArrayList<>();
        initMediaPlayer();
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerPlayControl();
    }

    public void initMediaPlayer() {
        View view = CCBusinessHelper.createPlayerView(getContext(), 1, true);
        rl_player_container.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // A new listener is registered each time initMediaPlayer runs; its methods read the
        // fragment's current fields, not values captured here.
        CCBusinessHelper.registerLiveListener(new IVideoPlayerCallback() {


            @Override
            public void onPrepared() {
                // The panel needs a context and the course's share fields, so it is skipped when
                // the fragment is detached or share data is missing.
                Context context = getContext();
                if (context == null) {
                    return;
                }

                if (dataBean == null) {
                    return;
                }

                if (dataBean.shareData == null) {
                    return;
                }

                // Read now so onDismiss knows whether to restore full-screen flags once the panel
                // closes.
                boolean fullscreen = CCBusinessHelper.isFullscreen(context);
                PanelBuilder pbuilder = new PanelBuilder("biz_course_detail");
                pbuilder.setShareContent(new DesignerShareContent(dataBean.shareData.title, dataBean.shareData.description, dataBean.shareData.link, dataBean.shareData.coverUrl));
                pbuilder.setReportContent(new DesignerReportContent(videoBean.id));
                pbuilder.setListener(new OnPanelListener() {
                    @Override
                    public void onDismiss() {
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        // restore the immersive full-screen flags after the panel closes
                        if (fullscreen) {
                            View decoderView = activity.getWindow().getDecorView();
                            int uiOptions = decoderView.getSystemUiVisibility();
                            // OR keeps the existing flags while adding the full-screen and
                            // hidden-navigation ones; IMMERSIVE_STICKY lets swiped-in bars hide
                            // again by themselves.
                            uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                            decoderView.setSystemUiVisibility(uiOptions);
                        }
                    }

                    @Override
                    public void onShow() {

                    }
                });

                OperationPanelManager.showPanel(context, pbuilder);
            }

            @Override
            public void onComplete() {
                // Example with 3 lessons: index 0 goes to 1, then to 2; at 2, 2+1 equals 3, so the
                // second branch wraps to 0. With an empty list neither branch runs and nothing
                // happens.
                if (currentIndex + 1 < videoBeans.size()) {
                    videoBean = videoBeans.get(currentIndex + 1);
                    currentIndex++;
                    // isFromInit is false, so the index set here is kept, and the playlist is not
                    // rebuilt because isFirst is already false.
                    updatePlayerInformation(videoBean, dataBean, false);
                    if (callback != null) {
                        callback.onVideoChanged(videoBean);
                    }
                } else if (currentIndex + 1 == videoBeans.size()) {
                    videoBean = videoBeans.get(0);
                    currentIndex = 0;
                    updatePlayerInformation(videoBean, dataBean, false);
                    if (callback != null) {
                        callback.onVideoChanged(videoBean);
                    }
                }
            }

            @Override
            public void refresh() {
                // Reloads the current lesson with the stored course data.
                updatePlayerInformation(videoBean, dataBean, false);
            }

            @Override
            public void back() {
                if(callback != null){
                    callback.back();
                }
            }

            @Override
            public void onPlayStateChanged(boolean isFavorite) {
                UTUtil.clickEventTrack("Page_courseDetail", "courseFavoriteClick",null);
                if(dataBean != null ) {
                    // Later loads read this flag for autoPlay, so a favorite change affects the
                    // next lesson's start.
                    dataBean.subscribed = isFavorite;
                    JSONObject state = new JSONObject();
                    state.put("select", isFavorite);
                    // The state is stored under the collect namespace with the key course: plus
                    // the id, e.g. course:42; the value repeats that stateId and holds the
                    // selection.
                    state.put("stateId", "course:" + dataBean.id);
                    state.put("selectKey", "collect");
                    StateHub.getInstance().setValue("collect", "course:" + dataBean.id, state);
                }
            }
        });
    }

    /**
     * Both fields are stored even when the lesson has no video, in which case nothing else
     * happens.
     */
    public void updatePlayerInformation(CourseDetailDataEntry.DataBean.ChaptersBean.LessonListsBean bean,
                                           CourseDetailDataEntry.DataBean dataBean, boolean isFromInit) {
        this.videoBean = bean;
        this.dataBean = dataBean;
        if(bean != null && bean.video != null) {
            CourseDetailDataEntry.DataBean.ChaptersBean.LessonListsBean.VideoBean videoBean = bean.video;
            // The previous player layout is released before new entry data is handed to the
            // helper.
            CCBusinessHelper.releaseLayout();
            PlayerEntryData playerEntryData = new PlayerEntryData();
            String vid = videoBean.id;
            playerEntryData.videoUrl = videoBean.duration;
            playerEntryData.coverUrl = videoBean.videoName;
            String videoSize = videoBean.videoSize;
            playerEntryData.title = videoBean.videoUrl;
            playerEntryData.autoPlay = dataBean != null ? dataBean.subscribed : false;
            CCBusinessHelper.updatePlayerInformation(playerEntryData);

            // Walks chapters in order and skips null chapters, null lessons and lessons without a
            // video. Example: chapter A holds l1 and l2 (no video), chapter B holds l3; passing l3
            // gives [l1, l3] with currentIndex 1. If ids repeat, the last match wins.
            if(isFirst) {
                if (dataBean != null && dataBean.chapters != null) {
                    for (int i1 = 0; i1 < dataBean.chapters.size(); i1++) {
                        CourseDetailDataEntry.DataBean.ChaptersBean lessList = dataBean.chapters.get(i1);
                        if (lessList == null) {
                            continue;
                        }

                        if (lessList.lessonLists != null) {
                            for (int j = 0; j < lessList.lessonLists.size(); j++) {
                                CourseDetailDataEntry.DataBean.ChaptersBean.LessonListsBean bean1 = lessList.lessonLists.get(j);
                                if (bean1 != null && bean1.video != null) {
                                    videoBeans.add(bean1);
                                    if (bean.id.equals(bean1.id)) {
                                        currentIndex = videoBeans.size() - 1;
                                    }
                                }
                            }
                        }
                    }
                }
                isFirst = false;
            }

            // For an explicit selection the index is found again by id, and the first match wins;
            // if no lesson matches, currentIndex stays as it was.
            if(isFromInit) {
                for (int i =0; i < videoBeans.size(); i++){
                    if(videoBeans.get(i) != null && videoBeans.get(i).id.equals(bean.id)) {
                        currentIndex = i;
                        break;
                    }
                }
            }
        }
    }

    public void setCallback(IFragmentCallback fragmentCallback) {
        this.callback = fragmentCallback;
    }

    /**
     * Static, so it holds the fragment only through owner, which is dropped on destroy.
     */
    public static class DesignerCoursePlayerControl implements LifecycleObserver {

        private LifecycleOwner owner;

        public DesignerCoursePlayerControl(LifecycleOwner lifecycleOwner) {
            this.owner = lifecycleOwner;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            // The player layout is released first; then the observer detaches and clears owner so
            // it keeps no reference to the fragment.
            CCBusinessHelper.releaseLayout();
            owner.getLifecycle().removeObserver(this);
            owner = null;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public void onPause() {
            // Pause and resume only flip the helper's paused flag and leave the player layout in
            // place.
            CCBusinessHelper.setFragmentPaused(true);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResume() {
            CCBusinessHelper.setFragmentPaused(false);
        }
    }

    /**
     * Tells the host when playback moves to another lesson and when the player asks to go back.
     */
    public interface IFragmentCallback {
        void onVideoChanged(CourseDetailDataEntry.DataBean.ChaptersBean.LessonListsBean bean);

        void back();
    }
}
