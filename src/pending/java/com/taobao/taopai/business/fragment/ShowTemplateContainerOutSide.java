/*
 * Runs a guided recording flow that follows a template inside the record screen. When
 * recordTemplateOpenMethod is 0, it applies the first id in the params directly. Otherwise it
 * fetches a template list over Mtop and shows it in a view pager and a discrete scroll view, which
 * stay in sync, until the user picks one. Once the template media loads, topicCallback sets up the
 * recorder through string actions sent to mRecordFragmentCallback. The returned guides become
 * segments the user records one at a time while a muted, looping reference video plays. Each
 * finished recording goes into mTemplateSegmentMap by guide index, intercept stays true until
 * every guide has a segment, and setJoiner then passes the stored clips to the RecordResult in
 * guide order.
 */
package com.taobao.taopai.business.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taobao.ihomed.ResourceIds;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.music2.request.list.MusicInfo;
import com.taobao.taopai.business.project.ProjectHelper;
import com.taobao.taopai.business.request.base.MtopRequestListener;
import com.taobao.taopai.business.request.buyershow.RecorderTemplate;
import com.taobao.taopai.business.request.buyershow.RecorderTemplateBusiness;
import com.taobao.taopai.business.request.buyershow.RecorderTemplateData;
import com.taobao.taopai.business.request.buyershow.RecorderTemplateParams;
import com.taobao.taopai.business.request.paster.PasterItemBean;
import com.taobao.taopai.business.template.mlt.MLTDocumentElement;
import com.taobao.taopai.business.util.ToastUtil;
import com.taobao.taopai.business.util.VideoThumbnailUtil;
import com.taobao.taopai.business.view.TPPlayer2;
import com.taobao.taopai.container.base.function.FunctionDispatcher;
import com.taobao.taopai.container.record.container.IRecordBaseContainer;
import com.taobao.taopai.social.widget.DragCardView;
import com.taobao.taopai.social.widget.discretescrollview.DiscreteScrollView;
import com.taobao.tixel.dom.v1.AudioTrack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.domain.MtopResponse;

import tb.ErrorMonitor;
import tb.InterceptResult;
import tb.Interceptor;
import tb.InterceptorRegistry;
import tb.RecordResult;
import tb.ScreenUtil;
import tb.StorageUtil;
import tb.TemplateSegment;
import tb.TemplateSegmentBinding;
import tb.TemplateTracker;
import tb.TopicMedia;
import tb.TopicMediaAction;
import tb.VideoFileUtil;

/**
 * Acts as its own page-change listener, click listener, item-click listener and interceptor, so a
 * single instance handles the list screen, the segment screen and the registry query.
 */
public class ShowTemplateContainerOutSide extends IRecordBaseContainer implements ViewPager.OnPageChangeListener, View.OnClickListener, AdapterView.OnItemClickListener, Interceptor {

    private View mContentView;
    /**
     * One request object is kept for the container, and initList sets its listener again before
     * each execute.
     */
    private RecorderTemplateBusiness mBusiness = new RecorderTemplateBusiness();
    /**
     * Shown as a toast whenever the template list request fails.
     */
    private String ERROR_MSG = "跟拍模板加载失败，请重试";
    /**
     * Holds the whole comma-separated id string, which goes to the request as a single id value.
     */
    private String mIds;
    private DiscreteScrollView mDiscreteScrollView;
    private ViewPager mViewPager;
    /**
     * Caches the fetched list so initList can render again without a new request. onSuccess
     * replaces it with data.module.
     */
    private List<RecorderTemplate> mTemplates = new ArrayList<>();
    private DiscreteTemplateAdapter mDiscreteAdapter;
    private MyHomePresenter mTemplateAdapter;
    private ProgressBar mProgressBar;

    //相对应的播放组件
    private TPPlayer2 player;
    /**
     * Draggable card around the player. A double tap on it hides the player for the rest of the
     * current template.
     */
    private DragCardView mPlayContainer;

    //是否隐藏了player,被隐藏了就不用播放了
    private boolean mIsPlayerHidden = false;

    /**
     * 视频目录
     */
    private String mVideoDir;

    //模板选择与播放标记页面
    private TextView mRecorderTips;
    private View mRecorderTipsContainer;
    private TextView mRecorderTipsIndex;
    private ImageView mSegmentOkImageView;
    //绘制模板页面
    private FrameLayout mTemplateListLayout;
    private FrameLayout mTemplateShowLayout;
    //当前选择的模板
    private int mSelectedPosition;
    /**
     * Holds the path from a video-complete event that was not stored as a segment.
     */
    private String finalPath;
    //分段视频适配器
    private TemplateSegmentBinding mTemplateSegmentBinding;
    //分段视频集合
    private Map<Integer, TemplateSegment> mTemplateSegmentMap = new HashMap<>();
    /**
     * Guides from the loaded template. Its size is the segment count the flow needs, and several
     * methods compare it with the size of mTemplateSegmentMap.
     */
    private List<TaopaiParams.RecordingGuide> mSegmentTemplates = new ArrayList<>();
    private TextView mExitTemplateRecorder;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The layouts are looked up first because initData can already switch their visibility.
        // initData only starts loads that finish later, and their callbacks rely on initShowView
        // and initListView having wired up the player, pager and segment views.
        super.onViewCreated(view, savedInstanceState);
        mProgressBar = view.findViewById(ResourceIds.id.template_list_progress);
        mTemplateListLayout = view.findViewById(ResourceIds.id.template_list_layout);
        mTemplateShowLayout = view.findViewById(ResourceIds.id.template_show_layout);

        //添加事件监听
        InterceptorRegistry.getInstance().register(InterceptorRegistry.KEY_SHOW_TEMPLATE, this);
        initData();
        initShowView(view);
        initListView(view);
        // Hides the normal model view while this container owns the screen. onFail, the close
        // button and the exit button restore it.
        if (mRecordFragmentCallback != null) {
            mRecordFragmentCallback.onAction("record_action_hideview", "record_view_model");
        }
        // Only setJoiner reads this directory, when it checks whether a clip path is acceptable.
        mVideoDir = StorageUtil.getVideoDir(getContext());
    }


    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the returned view is attached by the fragment
        // itself.
        return inflater.inflate(ResourceIds.layout.taopai_social_show_template_fragment, container, false);

    }

    private void initData() {
        // Method 0 opens a template directly. Any other value shows the pickable list. Under
        // method 0 with no ids, nothing loads and the container stays empty.
        if (mParams.recordTemplateOpenMethod == 0) {
            String first = getFirstTemplateId();
            if (!TextUtils.isEmpty(first)) {
                mParams.materialId = first;
                initTemplate();
            }
        } else {
            initList();
        }

    }


    /**
     * Takes the first entry of the comma list and trims it, so " 12, 34" yields "12". Returns null
     * when the id string is null or empty.
     */
    private String getFirstTemplateId() {
        String ids = mParams.recordTemplateIds;
        if (TextUtils.isEmpty(ids)) {
            return null;
        }
        return ids.split(",")[0].trim();
    }

    /**
     * Kept as the single entry point for loading a template, used both by the direct path and by
     * the follow button.
     */
    private void initTemplate() {
        initTopic();
    }

    /**
     * Does nothing when there are no ids. An empty cache starts the request and the progress bar
     * stays up until render or onFail. A filled cache, as after an exit under method 1, renders at
     * once.
     */
    private void initList() {
        if (!TextUtils.isEmpty(mParams.recordTemplateIds)) {
            mIds = mParams.recordTemplateIds;
            if (mTemplates == null || mTemplates.isEmpty()) {
                RecorderTemplateParams parameter = new RecorderTemplateParams();
                parameter.id = mIds;
                mBusiness.setListener(mMtopRequestListener);
                mBusiness.execute(parameter, mMtopRequestListener);
            } else {
                render(mTemplates);
            }
            // The list layout is shown even while the request is still pending, so the progress
            // bar inside it is what the user sees.
            mTemplateShowLayout.setVisibility(View.GONE);
            mTemplateListLayout.setVisibility(View.VISIBLE);
        }

    }

    private void initShowView(View view) {
        mRecorderTips = view.findViewById(ResourceIds.id.taopai_social_recorder_tips);
        mRecorderTipsContainer = view.findViewById(ResourceIds.id.taopai_social_recorder_tips_container);
        mRecorderTipsIndex = view.findViewById(ResourceIds.id.taopai_social_index);
        mExitTemplateRecorder = view.findViewById(ResourceIds.id.exit_template_recorder);
        mExitTemplateRecorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the template state first, then brings back the model view that
                // onViewCreated hid.
                exitTemplateRecorder();
                if (mRecordFragmentCallback != null) {
                    mRecordFragmentCallback.onAction("record_action_showview", "record_view_model");
                }
            }
        });
        player = view.findViewById(ResourceIds.id.record_player);
        player.setPlayWhenNoWifi();
        mPlayContainer = view.findViewById(ResourceIds.id.play_parent);
        mPlayContainer.setOnDoubleTapListener(new DragCardView.OnDoubleTapListener() {
            @Override
            public void onDoubleTap() {
                // Passing false marks the player as dismissed by the user, so playVideo skips it
                // until onTemplateLoaded clears the flag.
                hidePlayer(false);
                TemplateTracker.trackHidePlayer(mParams);
            }
        });

        mTemplateSegmentBinding = new TemplateSegmentBinding(getContext(), view);
        mTemplateSegmentBinding.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                handleTemplateSegment(position);
                // Reports whether the tapped segment was already recorded, and its position
                // counted from 1.
                TemplateTracker.trackSegmentClick(mParams, mTemplateSegmentMap.containsKey(position), mParams.materialId, position + 1);
            }
        });
        mSegmentOkImageView = view.findViewById(ResourceIds.id.taopai_segment_video_ok_img);
        mSegmentOkImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecordFragmentCallback != null) {
                    // Clearing intercept before the completion action lets the interceptor stop
                    // blocking, and makes setJoiner join whatever segments exist even when some
                    // guides are unrecorded.
                    intercept = false;
                    mRecordFragmentCallback.onAction("record_action_cap_complate", null);
                }
            }
        });

    }

    private void initListView(View view) {
        mContentView = view.findViewById(ResourceIds.id.content);
        // The follow button and the close icon both go to this class's onClick, which tells them
        // apart by view id.
        view.findViewById(ResourceIds.id.follow_recorder_button).setOnClickListener(this);
        //discrete scroll view
        mDiscreteScrollView = view.findViewById(ResourceIds.id.taopai_discrete_scroll_view);
        // Moving the pager here, together with onPageSelected scrolling this view, keeps both
        // widgets on the same template whichever one the user drives.
        mDiscreteScrollView.addScrollStateChangeListener(new DiscreteScrollView.c<RecyclerView.ViewHolder>() {
            @Override
            public void a(@NonNull RecyclerView.ViewHolder holder, int position) {
                mViewPager.setCurrentItem(position, true);
            }
        });
        mDiscreteScrollView.setSlideOnFling(true);
        // Short 100 ms item transitions keep the strip in step with the animated pager changes.
        mDiscreteScrollView.setItemTransitionTimeMillis(100);
        mDiscreteScrollView.setItemTransformer(new com.taobao.taopai.social.widget.discretescrollview.transform.b.a()
                .a(0.8f)
                .a()
        );

        //close
        ImageView closeView = view.findViewById(ResourceIds.id.taopai_social_close);
        closeView.setOnClickListener(this);
        // Rotates the close icon by 270 degrees.
        ViewCompat.setRotation(closeView, 270);
        //view pager
        mViewPager = view.findViewById(ResourceIds.id.viewpager);
        mViewPager.addOnPageChangeListener(this);
        // A 19 dp gap separates pages. An offscreen limit of 3 keeps up to three pages on each
        // side alive.
        mViewPager.setPageMargin(ScreenUtil.dpToPx(getContext(), 19.0F));
        mViewPager.setOffscreenPageLimit(3);
    }


    private void initTopic() {
        // Requires a non-empty materialId. The progress shown here is dismissed only by
        // onTemplateLoaded or onError, and each call builds a new TopicMediaAction that replaces
        // the previous one.
        if (mParams != null && !TextUtils.isEmpty(mParams.materialId)) {
            showProgress(ResourceIds.string.taopai_recorder_loading_template);
            topicMediaAction = new TopicMediaAction(getContext().getApplicationContext(), topicCallback);
            topicMediaAction.load(mParams.materialId);
        }
    }

    /**
     * Builds fresh adapters over the same list for the pager and the strip, and resets both to the
     * first template. onPageSelected does not necessarily run for this reset, so mSelectedPosition
     * is not changed here.
     */
    private void render(List<RecorderTemplate> templates) {
        mProgressBar.setVisibility(View.INVISIBLE);
        mContentView.setVisibility(View.VISIBLE);
        mTemplateAdapter = new MyHomePresenter(getContext(), templates);
        mViewPager.setAdapter(mTemplateAdapter);
        mViewPager.setCurrentItem(0);
        mDiscreteAdapter = new DiscreteTemplateAdapter(templates);
        mDiscreteScrollView.setAdapter(mDiscreteAdapter);
        mDiscreteAdapter.setOnItemClickListener(this);
        mDiscreteScrollView.scrollToPosition(0);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.resume();
        }
        // Recomputes intercept only when guides exist and at least one segment is recorded. With 3
        // guides and 2 segments it becomes true, and with 3 and 3 it becomes false. With no
        // segments, the flag keeps its current value.
        if (mSegmentTemplates.size() != 0) {
            if (mTemplateSegmentMap.size() != 0) {
                if (mSegmentTemplates.size() == mTemplateSegmentMap.size()) {
                    intercept = false;
                } else {
                    intercept = true;
                }
            }
        }
        if (mTemplateAdapter != null) {
            mTemplateAdapter.onResume();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            // The list adapter is paused together with the player, matching the resume calls in
            // onResume.
            player.pause();
        }
        if (mTemplateAdapter != null) {
            mTemplateAdapter.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        // The player is set to null after release, so later playVideo calls return early. Segment
        // files are released and the interceptor is unregistered so the registry stops querying
        // this instance.
        super.onDestroyView();
        if (mTemplateAdapter != null) {
            mTemplateAdapter.destroy();
        }
        if (player != null) {
            player.release();
            player = null;
        }
        clearTemplateSegment();
        InterceptorRegistry.getInstance().unregister(this);
    }


    /**
     * Passing true hides the player only for now: mIsPlayerHidden stays false, so the next
     * playVideo shows it again. Passing false marks a user dismissal. The player must still be
     * non-null here.
     */
    private void hidePlayer(boolean keepPlayer) {
        mIsPlayerHidden = !keepPlayer;
        player.release();
        player.setVisibility(View.GONE);
        mPlayContainer.setVisibility(View.GONE);
    }


    private MtopRequestListener<RecorderTemplateData, MtopResponse> mMtopRequestListener = new MtopRequestListener<RecorderTemplateData, MtopResponse>() {
        @Override
        public void onError(MtopResponse response) {
            // Errors and failures share one path, so the handling is the same for both.
            onFail(response);
        }

        @Override
        public void onSuccess(RecorderTemplateData data) {
            mTemplates = data.module;
            render(mTemplates);
        }


        @Override
        public void onFail(MtopResponse response) {
            // Only when a callback exists does it hide the progress, remove this template group
            // and restore the model view. The toast is shown in every case.
            if (mRecordFragmentCallback != null) {
                mProgressBar.setVisibility(View.INVISIBLE);
                mRecordFragmentCallback.onAction("record_action_removecontainer", "template_group");
                mRecordFragmentCallback.onAction("record_action_showview", "record_view_model");
            }
            ToastUtil.show(getContext(), ERROR_MSG);
        }
    };

    @Override
    public void updateState(String event, Object value) {
        super.updateState(event, value);
        switch (event) {
            case "record_state_cap_start":
                // Rewinds the reference video so it starts together with the new recording.
                player.seekTo(0);
                player.start();
                mTemplateSegmentBinding.setVisibility(View.GONE);
                mExitTemplateRecorder.setVisibility(View.GONE);
                // Seeks the music to the summed duration of recorded segments before the selected
                // one. The cast applies before the division, so segments of 3000 and 4500 before
                // index 2 give 7500, and that becomes 7.
                if (mRecordFragmentCallback != null) {
                    //动态设置seekto音乐，实际的视频的播放时间
                    mRecordFragmentCallback.onAction("record_action_music_seekto", (int) getPreviouslyDuration(mSelectedPosition) / 1000);
                }
                mSegmentOkImageView.setVisibility(View.GONE);
                break;
            case "record_state_cap_pause":
                player.pause();
                // The exit button comes back on pause only when the template was picked from the
                // list.
                if (mParams.recordTemplateOpenMethod != 0) {
                    mExitTemplateRecorder.setVisibility(View.VISIBLE);
                }
                break;
            case "record_state_video_complate":
                // While intercepting with guides still missing, the finished video becomes a
                // segment. Otherwise it is taken as the final output and intercept is cleared.
                if (mSegmentTemplates.size() != mTemplateSegmentMap.size() && intercept) {
                    intercept = true;
                    onSegmentComplete(value);
                } else {
                    intercept = false;
                    Map map = (Map) value;
                    finalPath = (String) map.get("path");
                }
                break;
            case "record_state_list_change":
                // A positive value hides the segment strip and zero shows it. The music view is
                // offered only when no segment exists yet and the value is zero.
                if (((Integer) value).intValue() > 0) {
                    mTemplateSegmentBinding.setVisibility(View.GONE);
                } else {
                    mTemplateSegmentBinding.setVisibility(View.VISIBLE);
                }
                if (mTemplateSegmentMap.size() == 0 && ((Integer) value).intValue() == 0) {
                    if (mRecordFragmentCallback != null) {
                        mRecordFragmentCallback.onAction("record_action_showview", "record_view_music");
                    }
                } else {
                    if (mRecordFragmentCallback != null) {
                        mRecordFragmentCallback.onAction("record_action_hideview", "record_view_music");
                    }
                }
                if (mTemplateSegmentMap.size() > 0) {
                    //到了分段的最后一个片段，不可再退回
                    if (mTemplateSegmentMap.size() == mSegmentTemplates.size()) {
                        mSegmentOkImageView.setVisibility(View.GONE);
                    } else {
                        if (((Integer) value).intValue() == 0) {
                            //可继续拍摄
                            mSegmentOkImageView.setVisibility(View.VISIBLE);
                        } else {
                            mSegmentOkImageView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    mSegmentOkImageView.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }

    }

    /**
     * 查找下一个没有录制的index
     */
    private int findNextRecorderIndex(int size) {
        // Returns the lowest index in [0, size) with no recorded segment, so recorded {0, 2} with
        // size 4 gives 1. Returns 0 when every index is present.
        for (int i = 0; i < size; i++) {
            if (mTemplateSegmentMap.containsKey(i)) {
                continue;
            }
            return i;
        }
        return 0;
    }

    /**
     * 处理不同的位置点击事件，已经录制的需要播放
     */
    private void handleTemplateSegment(int position) {
        //如果map已经保存
        if (mTemplateSegmentMap.containsKey(position)) {
            // A recorded segment opens the preview activity with the segment, its index and the
            // music offset from getPreviouslyDuration, so the preview plays the music at the
            // matching point.
            if (mRecordFragmentCallback != null) {
                Map<String, Object> mapParams = new ArrayMap<>();
                mapParams.put("class", "activity_template_preview");
                mapParams.put("Segment", mTemplateSegmentMap.get(position));
                mapParams.put("position", position);
                mapParams.put("musicseekto", getPreviouslyDuration(position));
                mRecordFragmentCallback.onAction("record_action_callactivity", mapParams);
            }
        } else {
            // An unrecorded index becomes the recording target. The index must be valid for
            // mSegmentTemplates.
            mSelectedPosition = position;
            mTemplateSegmentBinding.setSelected(position);
            TaopaiParams.RecordingGuide entity = mSegmentTemplates.get(position);
            //匹配上各级文案信息
            if (mRecordFragmentCallback != null) {
                //重置最大的录制时间
                mRecordFragmentCallback.onAction("record_action_changemaxtime", (int) (entity.duration * 1000));
            }
            playVideo(entity);
            //设置标记tips
            setTemplateRecorderTips(String.valueOf(position + 1), entity.description);
            //设置hint显示
            Map<String, Object> map = new ArrayMap<>();
            // The guide hint is shown only when the guide has an image, and it is hidden
            // otherwise.
            map.put("visiable", !TextUtils.isEmpty(entity.guideImage));
            map.put("guideImage", entity.guideImage);
            FunctionDispatcher.getInstance().dispatch(ShowTemplateContainerInSide.FUNCTION_SHOWTEMPLATE_SETGUIDE, map);
        }
    }

    /**
     * Expects the index already counted from 1, as handleTemplateSegment passes position + 1.
     */
    public void setTemplateRecorderTips(String index, String tips) {
        mRecorderTipsContainer.setVisibility(View.VISIBLE);
        mRecorderTipsIndex.setVisibility(View.VISIBLE);
        mRecorderTipsIndex.setText(index);
        mRecorderTips.setText(tips);
    }

    private void playVideo(TaopaiParams.RecordingGuide path) {
        // Skipped when the user dismissed the player, when the guide has no video path, or after
        // the player was released in onDestroyView.
        if (!mIsPlayerHidden) {
            if (TextUtils.isEmpty(path.path) || player == null) {
                return;
            }
            if (mPlayContainer.getVisibility() != View.VISIBLE) {
                mPlayContainer.setVisibility(View.VISIBLE);
                player.setVisibility(View.VISIBLE);
            }
            // The reference clip plays muted, looping, without controls and without reacting to
            // taps, so it serves only as a visual guide during recording.
            player.forbidOnClickEvent(true);
            player.setLoop(true);
            player.setMute(true);
            player.setVideoPath(path.path);
            player.setShowPlayWhenComplete(false);
            player.setShowController(false);
            player.start();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Tracks the selection for the follow button and moves the strip to the same item.
        mSelectedPosition = position;
        mDiscreteScrollView.smoothScrollToPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap in the strip moves both widgets, while the pager's own selection callback then
        // updates mSelectedPosition.
        mDiscreteScrollView.smoothScrollToPosition(position);
        mViewPager.setCurrentItem(position, true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.id.taopai_social_close) {
            //用户从跟拍页面进入，点击关闭页面。
            if (mParams.recordTemplateOpenMethod == 1) {
                if (mRecordFragmentCallback != null) {
                    mRecordFragmentCallback.onAction("record_action_finishvccurrent", null);
                }
            } else {
                //跳至模板页面
                if (mRecordFragmentCallback != null) {
                    mRecordFragmentCallback.onAction("record_action_showview", "record_view_model");
                    mRecordFragmentCallback.onAction("record_action_removecontainer", "template_group");
                }
            }
        } else if (id == ResourceIds.id.follow_recorder_button) {
            // Uses the template currently selected in the pager. Its tid is turned into a string
            // to become the materialId, and the template is then loaded the same way as on the
            // direct path.
            RecorderTemplate currentTemplate = mTemplateAdapter.getTemplate(mSelectedPosition);
            mParams.materialId = currentTemplate.tid + "";
            initTemplate();
        }
    }

    /**
     * 退出跟拍，返回上页面
     */
    private void exitTemplateRecorder() {
        // Method 0 only asks the host to show a confirmation alert. Other values tear down the
        // template state here and return to normal video recording.
        if (mParams.recordTemplateOpenMethod == 0) {
            if (mRecordFragmentCallback != null) {
                //提示用户弹窗
                mRecordFragmentCallback.onAction("record_action_finishvcalert", null);
            }
        } else {
            //原位置不变，进入索引页面
            mExitTemplateRecorder.setVisibility(View.GONE);
            // Passing true keeps the player available for the next template, because
            // mIsPlayerHidden stays false.
            hidePlayer(true);
            mRecorderTipsContainer.setVisibility(View.GONE);
            mTemplateSegmentBinding.setVisibility(View.GONE);
            //重置建议的顶部提示
            Map<String, Object> map = new ArrayMap<>();
            map.put("visiable", false);
            FunctionDispatcher.getInstance().dispatch(ShowTemplateContainerInSide.FUNCTION_SHOWTEMPLATE_SETGUIDE, map);
            //重置map
            clearTemplateSegment();
            if (mRecordFragmentCallback != null) {
                //初始化recordergroup
                mRecordFragmentCallback.onAction("record_action_changemode", "record_mode_video");
                //转换mode需要提前，否则在拍摄完成的状态修改按钮的时候，按钮不能恢复为原状
                //恢复模式
                //展示比例
                mRecordFragmentCallback.onAction("record_action_showview", "record_view_ratio");
                mRecordFragmentCallback.onAction("record_action_showview", "record_view_close");
                //设置不变化参数
                mRecordFragmentCallback.onAction("record_action_changemaxtime", mParams.getMaxDurationS() * 1000);
                //刷新拍摄的状态
                mRecordFragmentCallback.onAction("record_action_resetting", null);
                //删除全部拍摄片段
                mRecordFragmentCallback.onAction("record_action_deleteallclip", null);
                //删除全部缓存信息
                clearTemplateSegment();
                //隐藏下一步提示按钮
                mRecordFragmentCallback.onAction("record_action_hideview", "record_view_nextarror");
                // After this group is removed, method 1 renders the list again, from the cache
                // when it is already filled.
                mRecordFragmentCallback.onAction("record_action_removecontainer", "template_group");
            }
            if (mParams.recordTemplateOpenMethod == 1) {
                initList();
            }
        }
    }


    /**
     * 返回当前的拦截状态
     */
    @Override
    public InterceptResult execute() {
        // The registry gets a snapshot of intercept at the moment of the call, so later flag
        // changes need a new query.
        return new InterceptResult(intercept);
    }


    /**
     * 处理拍摄完成的一个片段
     */
    private void onSegmentComplete(Object value) {
        // The value map carries the output file under "path" and its clips under "clip". The
        // segment stores both, along with the file's duration and a thumbnail.
        Map map = (Map) value;
        String path = (String) map.get("path");
        List<com.taobao.taopai.clip.VideoClip> clips = (List<com.taobao.taopai.clip.VideoClip>) map.get("clip");
        TemplateSegment item = new TemplateSegment();
        item.clips = clips;
        item.path = path;
        item.duration = VideoFileUtil.getDuration(path);
        item.thumbnail = VideoThumbnailUtil.getThumbnail(path, 0, 200);
        //向map中存入数据
        mTemplateSegmentMap.put(mSelectedPosition, item);
        //更新分段适配器
        mTemplateSegmentBinding.setSegments(mTemplateSegmentMap);
        // The recorder's clips are cleared because the segment now holds them, so the next segment
        // starts from an empty clip list.
        mRecordFragmentCallback.onAction("record_action_deleteallclip", null);
        //隐藏tips
        Map<String, Object> mapParams = new ArrayMap<>();
        mapParams.put("visiable", false);
        FunctionDispatcher.getInstance().dispatch(ShowTemplateContainerInSide.FUNCTION_SHOWTEMPLATE_SETGUIDE, mapParams);
        mTemplateSegmentBinding.setVisibility(View.VISIBLE);
        if (mParams.recordTemplateOpenMethod != 0) {
            mExitTemplateRecorder.setVisibility(View.VISIBLE);
        }
        mRecorderTipsContainer.setVisibility(View.GONE);
        //下一步拍摄的定位
        if (mTemplateSegmentMap.size() != mSegmentTemplates.size()) {
            handleTemplateSegment(findNextRecorderIndex(mSegmentTemplates.size()));
        } else {
            //全部拍摄完成
            hidePlayer(true);
            mRecorderTipsContainer.setVisibility(View.GONE);
            if (mParams.recordTemplateOpenMethod != 0) {
                mExitTemplateRecorder.setVisibility(View.VISIBLE);
            }
            mRecordFragmentCallback.onAction("record_action_recordcomplate", null);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //删除当前的video,如果外界删除成功后,给个posion
        int position = data != null ? data.getIntExtra("VIDEO_POSITION", -1) : -1;
        if (position != -1) {
            // The deleted segment is released and removed, then reselected so its guide and max
            // time apply again, and recording resumes without a mode change.
            mTemplateSegmentMap.get(position).release();
            mTemplateSegmentMap.remove(position);

            mSelectedPosition = position;
            handleTemplateSegment(mSelectedPosition);
            //跳转到逻辑,重新录制,进入录制状态，不切换mode，防止重置
            if (mRecordFragmentCallback != null) {
                mRecordFragmentCallback.onAction("record_action_recordcontinue", null);
            }
        }
    }

    private void clearTemplateSegment() {
        // Each segment is released before the map is emptied, so no segment resources remain after
        // a reset or when the view is destroyed.
        for (Integer innerPosition : mTemplateSegmentMap.keySet()) {
            mTemplateSegmentMap.get(innerPosition).release();
        }
        mTemplateSegmentMap.clear();
    }

    private long getPreviouslyDuration(int position) {
        // Sums the durations of recorded segments with an index below position and skips gaps.
        // With {0: 3000, 2: 4000} and position 3, the result is 7000.
        long duration = 0;
        for (int i = 0; i < position; i++) {
            if (mTemplateSegmentMap.containsKey(i)) {
                duration += mTemplateSegmentMap.get(i).duration;
            }
        }
        return duration;
    }

    @Override
    public void setJoiner(RecordResult recordResult) {
        // Joins only when no longer intercepting or when every guide is recorded. Walking the
        // guide indices puts clips in template order whatever order they were recorded in, and
        // unrecorded indices are skipped.
        if (!intercept || mTemplateSegmentMap.size() == mSegmentTemplates.size()) {
            for (int index = 0; index < mSegmentTemplates.size(); index++) {
                if (mTemplateSegmentMap.containsKey(index)) {
                    List<com.taobao.taopai.clip.VideoClip> templateSegmentTempList = mTemplateSegmentMap.get(index).clips;
                    for (com.taobao.taopai.clip.VideoClip item : templateSegmentTempList) {
                        // The first clip that fails the check reports the error, shows a toast,
                        // marks the result failed and stops adding clips.
                        if (verifyVideoFileValid(item.path)) {
                            recordResult.addClip(item.path, item.getDuration());
                        } else {
                            ErrorMonitor.commitFail("", "5", "record cliplist has empty file");
                            ToastUtil.show(getContext(), getResources().getString(ResourceIds.string.taopai_recorder_videofile_fail));
                            dismissProgress();
                            recordResult.fail();
                            return;
                        }

                    }
                }
            }
        }
    }

    private boolean verifyVideoFileValid(String videoPath) {
        // An empty path is rejected. A path is accepted when the file is valid or when it lies
        // inside the video directory.
        if (TextUtils.isEmpty(videoPath)) {
            return false;
        }
        if (VideoFileUtil.isValidFile(videoPath)) {
            return true;
        }
        if (VideoFileUtil.isInDirectory(mVideoDir, videoPath)) {
            //在当前目录下面
            return true;
        }
        return false;
    }


    /**
     * Starts true, meaning the flow still expects segments. onResume, updateState, the OK button
     * and the execute result all read or change it.
     */
    boolean intercept = true;

    /**
     * 素材管理
     */
    private TopicMediaAction topicMediaAction;
    /**
     * Receives the results of TopicMediaAction.load. Every callback except onError forwards what
     * it got to the recorder through mRecordFragmentCallback.
     */
    private final TopicMediaAction.Callback topicCallback = new TopicMediaAction.Callback() {

        @Override
        public void onPasterLoaded(PasterItemBean data) {
            if (mRecordFragmentCallback != null) {
                //加载贴纸
                mRecordFragmentCallback.onAction("record_action_changepaster", data);
            }
        }

        @Override
        public void onMusicLoaded(MusicInfo data) {
            //加载音频
            if (mRecordFragmentCallback != null) {
                // The music info is turned into an audio track before it is sent, because the
                // recorder action takes a track.
                AudioTrack small = ProjectHelper.createAudioTrack(data);
                mRecordFragmentCallback.onAction("record_action_changemusic", small);
            }
        }

        @Override
        public void onTemplateLoaded(TopicMedia.Result data) {
            // Switches from the list to the segment screen and clears the list adapter. It also
            // resets the dismissed-player flag so the new template's reference video can show.
            dismissProgress();
            mTemplateShowLayout.setVisibility(View.VISIBLE);
            mTemplateListLayout.setVisibility(View.GONE);
            mViewPager.removeAllViews();
            if (mTemplateAdapter != null) {
                mTemplateAdapter.clear();
            }
            mIsPlayerHidden = false;
            if (mRecordFragmentCallback != null) {
                //录制模式设置
                mRecordFragmentCallback.onAction("record_action_changemode", "record_mode_template");
                mRecordFragmentCallback.onAction("record_action_hideview", "record_view_ratio");
            }
            mTemplateSegmentBinding.setGuides(data.guides);
            // Camera, speed, timer and ratio are applied only when the template has settings and a
            // callback exists. Each setting marked featureOff hides its matching button.
            if (data.setting != null && mRecordFragmentCallback != null) {
                //换相机
                mRecordFragmentCallback.onAction("record_action_changecamera", data.setting.getLensFacing());
                //换speed
                mRecordFragmentCallback.onAction("record_action_changespeed", data.setting.getSpeedLevel());
                //换timer
                mRecordFragmentCallback.onAction("record_action_changetimer", data.setting.countDownOpen());

                //修改裁剪比例
                MLTDocumentElement.RatioSetting ratio = data.setting.ratio;
                if (ratio != null) {
                    mRecordFragmentCallback.onAction("record_action_changeratio", ratio.getDefaultScope());
                    mRecordFragmentCallback.onAction("record_action_changeratiosupport", ratio.switchScope);
                    //控制剪裁按钮显示
                    mRecordFragmentCallback.onAction(ratio.featureOff ? "record_action_hideview" : "record_action_showview", "record_view_ratio");
                }
                MLTDocumentElement.CameraSetting camera = data.setting.camera;
                if (camera != null) {
                    //控制camera按钮显示
                    if (camera.featureOff) {
                        mRecordFragmentCallback.onAction("record_action_hideview", "record_view_swtich");
                    }
                }
                MLTDocumentElement.CountDownSetting countDown = data.setting.countdown;
                if (countDown != null) {
                    //控制倒计时按钮显示
                    if (countDown.featureOff) {
                        mRecordFragmentCallback.onAction("record_action_hideview", "record_view_timer");
                    }
                }
                MLTDocumentElement.RateSetting rate = data.setting.rate;
                if (rate != null) {
                    //控制Speed按钮显示
                    if (rate.featureOff) {
                        mRecordFragmentCallback.onAction("record_action_hideview", "record_view_speed");
                    }
                }
                MLTDocumentElement.AudioSetting audio = data.setting.audio;
                if (audio != null) {
                    //控制音乐按钮显示
                    if (audio.featureOff) {
                        mRecordFragmentCallback.onAction(audio.featureOff ? "record_action_hideview" : "record_action_showview", "record_view_music");
                    }
                }
                MLTDocumentElement.PasterSetting paster = data.setting.paster;
                if (paster != null) {
                    //控制贴纸按钮显示
                    if (paster.featureOff) {
                        mRecordFragmentCallback.onAction(paster.featureOff ? "record_action_hideview" : "record_action_showview", "record_view_paster");
                    }
                }
                MLTDocumentElement.FilterSetting filter = data.setting.filter;
                if (filter != null) {
                    //控制滤镜按钮显示
                    if (filter.featureOff) {
                        mRecordFragmentCallback.onAction(filter.featureOff ? "record_action_hideview" : "record_action_showview", "record_view_filter");
                    }
                }
            }
            // The template's paster and music are sent after the settings, whether or not they are
            // null.
            if (mRecordFragmentCallback != null) {
                //设置贴纸到面板
                mRecordFragmentCallback.onAction("record_action_changepaster", data.paster);
                //设置音乐
                mRecordFragmentCallback.onAction("record_action_changemusic", data.music);
            }

            //选择隐藏返回按钮还是修改退出按钮,隐藏
            if (mParams.recordTemplateOpenMethod != 0) {
                //添加返回按钮展示
                if (mRecordFragmentCallback != null) {
                    mRecordFragmentCallback.onAction("record_action_hideview", "record_view_close");
                }
                mExitTemplateRecorder.setVisibility(View.VISIBLE);
            }
            //设置分段
            if (data.guides != null) {
                // New guides replace the segment list and the first guide is selected at once.
                // When guides are null, the previous list stays in place.
                mSegmentTemplates = data.guides;
                mTemplateSegmentBinding.setVisibility(View.VISIBLE);
                handleTemplateSegment(0);
            }
            //设置滤镜
            if (data.filter != null && mRecordFragmentCallback != null) {
                mRecordFragmentCallback.onAction("record_action_changefilter", data.filter);
            }
            TemplateTracker.trackTemplateApplied(mParams, mParams.materialId);
        }


        @Override
        public void onError(String data) {
            // Clears the loading progress and shows the error text from the loader.
            dismissProgress();
            ToastUtil.show(getActivity(), data);
        }
    };
}
