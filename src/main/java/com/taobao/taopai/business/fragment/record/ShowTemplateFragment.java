/*
 * Drives a template-guided recording screen: once a material id is set, it asks TopicMediaAction
 * to load the template, then sends the template's paster, music, record attributes, filter and
 * segment count to the host through mRecordFragmentCallback as TPRecordAction messages. The
 * template's recording guides fill a segment strip. Selecting a segment either opens the preview
 * of one already recorded, or sets that segment's maximum time, plays its muted looping guide
 * video in a draggable card and shows its numbered tip. The host reports recording progress back
 * through updateState, which keeps mTemplateSegmentMap in step and moves to the next unrecorded
 * segment, while the exit button either asks the host to confirm leaving or switches back to plain
 * video mode.
 */
package com.taobao.taopai.business.fragment.record;

import static com.taobao.taopai.business.fragment.record.TPRecordAction.Action.ACTION_CHANGEFILTER;
import static com.taobao.taopai.business.fragment.record.TPRecordAction.Action.ACTION_CHANGEMODE;
import static com.taobao.taopai.business.fragment.record.TPRecordAction.Action.ACTION_CHANGEMUSIC;
import static com.taobao.taopai.business.fragment.record.TPRecordAction.Action.ACTION_CHANGEPASTER;
import static com.taobao.taopai.business.fragment.record.TPRecordAction.Action.ACTION_CHANGEREMAXTIME;
import static com.taobao.taopai.business.fragment.record.TPRecordAction.Action.ACTION_CHANGREATTR;
import static com.taobao.taopai.business.fragment.record.TPRecordAction.Action.ACTION_DELETEALLCLIP;
import static com.taobao.taopai.business.fragment.record.TPRecordAction.Action.ACTION_FINISHSENCE;
import static com.taobao.taopai.business.fragment.record.TPRecordAction.Action.ACTION_FINISHVCALERT;
import static com.taobao.taopai.business.fragment.record.TPRecordAction.Action.ACTION_HIDEVIEW;
import static com.taobao.taopai.business.fragment.record.TPRecordAction.Action.ACTION_JUMPSENCE;
import static com.taobao.taopai.business.fragment.record.TPRecordAction.Action.ACTION_RESETSETTING;
import static com.taobao.taopai.business.fragment.record.TPRecordAction.Action.ACTION_SEGMENTPOSITION;
import static com.taobao.taopai.business.fragment.record.TPRecordAction.Action.ACTION_SEGMENTSIZE;
import static com.taobao.taopai.business.fragment.record.TPRecordAction.Action.ACTION_SHOWVIEW;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.bean.MediaTrack;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.module.topic.RecordTemplateParser;
import com.taobao.taopai.business.module.topic.TopicMediaAction;
import com.taobao.taopai.business.music2.request.list.MusicInfo;
import com.taobao.taopai.business.request.paster.PasterItemBean;
import com.taobao.taopai.business.template.effectModel.TPBVideoSlice;
import com.taobao.taopai.business.util.ToastUtil;
import com.taobao.taopai.business.view.TPPlayer2;
import com.taobao.taopai.social.SocialRecordTracker;
import com.taobao.taopai.social.bean.TemplateSegment;
import com.taobao.taopai.social.viewbinding.TemplateSegmentBinding;
import com.taobao.taopai.social.widget.DragCardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 模板展示
 */
public class ShowTemplateFragment extends IRecordBaseFragment {

    /**
     * Guide video player; onDestroyView sets it to null, and the parse callbacks and lifecycle
     * methods test that to tell whether the view still exists.
     */
    private TPPlayer2 player;
    private DragCardView mPlayContainer;
    /**
     * True only after the user closes the guide with a double tap; while set, playVideo shows no
     * guide for later segments. Automatic closes through hidePlayer(true) leave it false, and a
     * new template parse resets it.
     */
    private boolean mIsPlayerHidden = false;

    private TopicMediaAction topicMediaAction;

    /**
     * Recorded segments keyed by zero-based segment position; ACTION_UPDATE_SEGMENT from the host
     * replaces the whole map, so a present key means that segment already has a clip.
     */
    private Map<Integer, TemplateSegment> mTemplateSegmentMap = new HashMap<>();
    /**
     * Guides from the parsed template, indexed by the same positions as mTemplateSegmentMap; stays
     * empty until templateParseReady brings a non-null list.
     */
    private List<TaopaiParams.RecordingGuide> mSegmentTemplates = new ArrayList<>();

    private TextView mRecorderTips;
    private View mRecorderTipsContainer;
    private TextView mRecorderTipsIndex;
    private TextView mExitTemplateRecorder;

    private TemplateSegmentBinding mTemplateSegmentBinding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.taopai_social_show_template_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * Puts the host in template mode and hides its mode layout before any template has loaded. It
     * then wires the exit button, the double-tap close on the player card and segment clicks, and
     * starts the template request last.
     */
    private void initView(View view) {
        if (mRecordFragmentCallback != null) {
            mRecordFragmentCallback.onAction(new TPRecordAction(ACTION_CHANGEMODE, TPRecordInfo.Mode.MODLE_TEMPLATE));
            mRecordFragmentCallback.onAction(new TPRecordAction(ACTION_HIDEVIEW, TPRecordAction.Layout.LAYOUT_MODEL));
        }
        mRecorderTips = view.findViewById(R.id.taopai_social_recorder_tips);
        mRecorderTipsContainer = view.findViewById(R.id.taopai_social_recorder_tips_container);
        mRecorderTipsIndex = view.findViewById(R.id.taopai_social_index);
        mExitTemplateRecorder = view.findViewById(R.id.exit_template_recorder);
        mExitTemplateRecorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either exit branch is followed by showing the model layout again.
                exitTemplateRecorder();
                if (mRecordFragmentCallback != null) {
                    mRecordFragmentCallback.onAction(new TPRecordAction(ACTION_SHOWVIEW, TPRecordAction.Layout.LAYOUT_MODEL));
                }
            }
        });
        player = view.findViewById(R.id.record_player);
        mPlayContainer = view.findViewById(R.id.play_parent);
        mPlayContainer.setOnDoubleTapListener(new DragCardView.OnDoubleTapListener() {
            @Override
            public void onDoubleTap() {
                // Passing false marks a manual close, so guide videos stay hidden for the rest of
                // this template.
                hidePlayer(false);
                SocialRecordTracker.closeTemplateVideo(mParams);
            }
        });

        mTemplateSegmentBinding = new TemplateSegmentBinding(getContext(), view);
        mTemplateSegmentBinding.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // handleTemplateSegment chooses between preview and recording; the tracker gets
                // whether the clicked segment was already recorded and a one-based position.
                handleTemplateSegment(position);

                SocialRecordTracker.onTemplateSegmentClick(mParams,
                        mTemplateSegmentMap.containsKey(position), mParams.materialId, position + 1);
            }
        });

        initTopic();
    }

    private void initTopic() {

        // Without a material id no request is made, so no progress appears and no segments are
        // ever shown.
        if (mParams == null || TextUtils.isEmpty(mParams.materialId)) {
            return;
        }

        // The progress stays up until the ready or failed parse callback dismisses it.
        showProgress(R.string.taopai_recorder_loading_template);

        topicMediaAction = new TopicMediaAction(getContext().getApplicationContext(), topicCallback);
        topicMediaAction.requestTopicMedia(mParams.materialId);

    }

    private final TopicMediaAction.TopicCallback topicCallback = new TopicMediaAction.TopicCallback() {

        @Override
        public void onFacePasterSucess(PasterItemBean bean) {
            if (mRecordFragmentCallback != null) {
                mRecordFragmentCallback.onAction(new TPRecordAction(ACTION_CHANGEPASTER, bean));
            }
        }

        @Override
        public void onArEffectSucess(TPBVideoSlice tpbVideoSlice, ArrayList<PasterItemBean> modelFilters) {

        }

        @Override
        public void onMusicSucess(MusicInfo music) {
            if (mRecordFragmentCallback != null) {
                // The host's music action takes a track, so the music's path, name and id are
                // copied into a new AudioTrack.
                MediaTrack.AudioTrack track = new MediaTrack.AudioTrack();
                track.filePath = music.filePath;
                track.name = music.name;
                track.tid = music.musicId;
                mRecordFragmentCallback.onAction(new TPRecordAction(ACTION_CHANGEMUSIC, track));
            }

        }

        @Override
        public void templateParseReady(RecordTemplateParser.TemplateModel templateModel) {

            dismissProgress();

            // A null player means onDestroyView has already run, so the steps that touch views are
            // skipped; the progress is still dismissed first.
            if (player == null) {
                return;
            }

            // A new template clears any earlier manual close of the guide video.
            mIsPlayerHidden = false;

            if (mRecordFragmentCallback != null) {
                mRecordFragmentCallback.onAction(new TPRecordAction(ACTION_CHANGEMODE, TPRecordInfo.Mode.MODLE_TEMPLATE));
                mRecordFragmentCallback.onAction(new TPRecordAction(ACTION_HIDEVIEW, TPRecordAction.Layout.LAYOUT_RATIO));
            }

            // The strip gets the guides even when the list is null; only a non-null list below
            // makes the strip visible and selects a segment.
            mTemplateSegmentBinding.setSegments(templateModel.recordingGuides);

            if (templateModel.recordAttr != null && mRecordFragmentCallback != null) {
                mRecordFragmentCallback.onAction(new TPRecordAction(ACTION_CHANGREATTR, templateModel.recordAttr));
            }

            if (mRecordFragmentCallback != null) {
                // Paster and music are sent as they are, while recordAttr and filterRes are sent
                // only when non-null.
                mRecordFragmentCallback.onAction(new TPRecordAction(ACTION_CHANGEPASTER, templateModel.pasterItemBean));
                mRecordFragmentCallback.onAction(new TPRecordAction(ACTION_CHANGEMUSIC, templateModel.audioTrack));
            }

            // A non-zero open method hides the host's close layout and shows this fragment's own
            // exit button; with 0 the exit button's visibility is left as the layout set it.
            if (mParams.recordTemplateOpenMethod != 0) {

                if (mRecordFragmentCallback != null) {
                    mRecordFragmentCallback.onAction(new TPRecordAction(ACTION_HIDEVIEW, TPRecordAction.Layout.LAYOUT_CLOSE));
                }

                mExitTemplateRecorder.setVisibility(View.VISIBLE);
            }

            if (templateModel.recordingGuides != null) {
                // The list is kept as given and its size becomes the host's segment count; for
                // example, 3 guides send 3 and then select position 0 as the first segment.
                mSegmentTemplates = templateModel.recordingGuides;
                if (mRecordFragmentCallback != null) {
                    mRecordFragmentCallback.onAction(new TPRecordAction(ACTION_SEGMENTSIZE, mSegmentTemplates.size()));
                }

                mTemplateSegmentBinding.setVisibility(View.VISIBLE);

                // If position 0 already has a clip, this asks the host to open the preview instead
                // of selecting it.
                handleTemplateSegment(0);
            }

            if (templateModel.filterRes != null && mRecordFragmentCallback != null) {
                mRecordFragmentCallback.onAction(new TPRecordAction(ACTION_CHANGEFILTER, templateModel.filterRes));
            }

            SocialRecordTracker.exposureTemplateRecorder(mParams, mParams.materialId);
        }

        @Override
        public void templateParseFail(String msg) {
            dismissProgress();
            // player is null after onDestroyView, when there is no activity left to toast on.
            if (player == null) {
                return;
            }
            ToastUtil.toastShow(getActivity(), msg);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers the time after onDestroyView, when the player has been released.
        if (player != null) {
            player.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (player != null) {
            // Nulling the player after release is the signal later parse callbacks check before
            // touching views.
            player.release();
            player = null;
        }
    }

    /**
     * isAutoClose true is used for record complete and exit, and leaves later segments free to
     * show their guide again; false is a manual close that keeps guides hidden. The player is
     * released and both it and its card are hidden; playVideo makes them visible again with a new
     * path.
     */
    private void hidePlayer(boolean isAutoClose) {
        mIsPlayerHidden = !isAutoClose;
        player.release();
        player.setVisibility(View.GONE);
        mPlayContainer.setVisibility(View.GONE);
    }

    @Override
    public void updateState(TPRecordState state) {
        super.updateState(state);

        switch (state.action) {
            case ACTION_UPDATE_STATUS:
                switch (state.state) {
                    case STATE_RECORD_START:
                        // The guide restarts from the start so it lines up with the new clip, and
                        // the segment strip and exit button are hidden while recording.
                        player.seekTo(0);
                        player.start();

                        mTemplateSegmentBinding.setVisibility(View.GONE);
                        mExitTemplateRecorder.setVisibility(View.GONE);
                        break;
                    case STATE_RECORD_STOP:
                        // On stop the guide only pauses, and the exit button returns when the open
                        // method allows it.
                        player.pause();

                        if (mParams.recordTemplateOpenMethod != 0) {
                            mExitTemplateRecorder.setVisibility(View.VISIBLE);
                        }
                        break;
                    case STATE_RECORD_COMPLETE:
                        // Record complete closes the guide automatically, so the manual-close flag
                        // stays false.
                        hidePlayer(true);
                        mRecorderTipsContainer.setVisibility(View.GONE);
                        if (mParams.recordTemplateOpenMethod != 0) {
                            mExitTemplateRecorder.setVisibility(View.VISIBLE);
                        }
                        break;
                    case STATE_SEGEMENT_COMPLETE:
                        // After a segment finishes, the strip returns and the host hides its
                        // timeline. If fewer segments are recorded than there are guides, the
                        // first unrecorded position is selected; for example, with 4 guides and
                        // clips at 0 and 2, position 1 is next.
                        mTemplateSegmentBinding.setVisibility(View.VISIBLE);
                        if (mParams.recordTemplateOpenMethod != 0) {
                            mExitTemplateRecorder.setVisibility(View.VISIBLE);
                        }
                        mRecorderTipsContainer.setVisibility(View.GONE);

                        if (mRecordFragmentCallback != null) {
                            mRecordFragmentCallback.onAction(new TPRecordAction(ACTION_HIDEVIEW, TPRecordAction.Layout.LAYOUT_TIMELINE));
                        }

                        if (mTemplateSegmentMap.size() != mSegmentTemplates.size()) {
                            handleTemplateSegment(findNextRecorderIndex(mSegmentTemplates.size()));
                        }
                        break;
                }

                break;
            case ACTION_UPDATE_SEGMENT:
                // The host's map replaces the local one, and the strip is told which positions
                // have clips.
                mTemplateSegmentMap = state.mTemplateSegmentMap;
                mTemplateSegmentBinding.setRecorderSegmentMap(mTemplateSegmentMap);
                break;
            case ACTION_UPDATE_SEGMENT_POSITION:
                // Lets the host select a segment directly, with the same preview-or-record choice
                // as a click.
                handleTemplateSegment(state.value);
                break;
        }
    }

    /**
     * Scans positions 0 to size - 1 in order and returns the first one with no recorded clip; when
     * every position has one, it returns 0.
     */
    private int findNextRecorderIndex(int size) {
        for (int i = 0; i < size; i ++) {
            if (!mTemplateSegmentMap.containsKey(i)) {
                return i;
            }
        }

        return 0;
    }

    private void handleTemplateSegment(int value) {

        // A recorded position ends here: the host opens the template preview with the position as
        // extra argument, and the guide, max time and tip stay unchanged.
        if (mTemplateSegmentMap.containsKey(value)) {
            // 已存在分段，回调跳转模板预览
            if (mRecordFragmentCallback != null) {
                mRecordFragmentCallback.onAction(new TPRecordAction(TPRecordAction.Action.ACTION_CALLACTIVITY, TPRecordAction.Activity.ACTIVITY_TEMPLETE_PREVIEW), value);
            }
            return;
        } else {
            if (mRecordFragmentCallback != null) {
                // An unrecorded position becomes the host's current segment and the strip's
                // selection before its guide is applied.
                mRecordFragmentCallback.onAction(new TPRecordAction(ACTION_SEGMENTPOSITION, value));
            }
            mTemplateSegmentBinding.setSelectedPosition(value);
        }

        // value must be a valid index into mSegmentTemplates.
        TaopaiParams.RecordingGuide recordingGuide = mSegmentTemplates.get(value);
        // 模板
        if (mRecordFragmentCallback != null) {
            // The guide duration is in seconds and the host takes milliseconds; the cast
            // truncates, so 2.5 becomes 2500 and 1.0009 becomes 1000.
            mRecordFragmentCallback.onAction(new TPRecordAction(ACTION_CHANGEREMAXTIME, (int) (recordingGuide.duration * 1000)));
        }
        playVideo(recordingGuide);

        // The tip index is one-based: position 0 shows "1".
        setTemplateRecorderTips(String.valueOf(value + 1), recordingGuide.description);
    }

    /**
     * The tip container shown here is hidden again on record complete, on segment complete and on
     * exit.
     */
    public void setTemplateRecorderTips(String index, String description) {
        mRecorderTipsContainer.setVisibility(View.VISIBLE);
        mRecorderTipsIndex.setVisibility(View.VISIBLE);
        mRecorderTipsIndex.setText(index);
        mRecorderTips.setText(description);
    }

    private void playVideo(TaopaiParams.RecordingGuide recordingGuide) {
        // A guide with no path, or any guide after a manual close, leaves the player and card as
        // they are.
        if (mIsPlayerHidden || TextUtils.isEmpty(recordingGuide.path)) {
            // 播放过程手动关闭窗
            return;
        }

        // Reopens the card and player after an automatic close has hidden them.
        if (mPlayContainer.getVisibility() != View.VISIBLE) {
            mPlayContainer.setVisibility(View.VISIBLE);
            player.setVisibility(View.VISIBLE);
        }

        // With clicks forbidden and the controller and replay button hidden, the guide runs as a
        // silent looping backdrop rather than an interactive player.
        player.forbidOnClickEvent(true);

        player.setLoop(true);
        player.setMute(true);
        player.setVideoPath(recordingGuide.path);
        player.setShowPlayWhenComplete(false);
        player.setShowController(false);
        player.start();
    }

    private void exitTemplateRecorder() {
        // With open method 0 the host is only asked to show its finish alert, and the views here
        // stay as they are.
        if (mParams.recordTemplateOpenMethod == 0) {
            if (mRecordFragmentCallback != null) {
                mRecordFragmentCallback.onAction(new TPRecordAction(ACTION_FINISHVCALERT));
            }
        } else {
            // Otherwise the template UI is removed and the host goes back to video mode. The ratio
            // and close layouts return, the max time goes back to the configured seconds times
            // 1000, settings reset, all clips are deleted, the record-ok layout is hidden and this
            // scene finishes.
            mExitTemplateRecorder.setVisibility(View.GONE);
            hidePlayer(true);
            mRecorderTipsContainer.setVisibility(View.GONE);
            mTemplateSegmentBinding.setVisibility(View.GONE);
            if (mRecordFragmentCallback != null) {
                mRecordFragmentCallback.onAction(new TPRecordAction(ACTION_CHANGEMODE, TPRecordInfo.Mode.MODLE_VIDEO));
                mRecordFragmentCallback.onAction(new TPRecordAction(ACTION_SHOWVIEW, TPRecordAction.Layout.LAYOUT_RATIO));
                mRecordFragmentCallback.onAction(new TPRecordAction(ACTION_SHOWVIEW, TPRecordAction.Layout.LAYOUT_CLOSE));
                mRecordFragmentCallback.onAction(new TPRecordAction(ACTION_CHANGEREMAXTIME, mParams.getMaxDurationS() * 1000));
                mRecordFragmentCallback.onAction(new TPRecordAction(ACTION_RESETSETTING));
                mRecordFragmentCallback.onAction(new TPRecordAction(ACTION_DELETEALLCLIP));
                mRecordFragmentCallback.onAction(new TPRecordAction(ACTION_HIDEVIEW, TPRecordAction.Layout.LAYOUT_RECORDOK));
                mRecordFragmentCallback.onAction(new TPRecordAction(ACTION_FINISHSENCE, SenceType.SHOW_TEMPLATE));
            }
            // Open method 1 also asks the host to move to the template list scene.
            if (mParams.recordTemplateOpenMethod == 1) {
                if (mRecordFragmentCallback != null) {
                    mRecordFragmentCallback.onAction(new TPRecordAction(ACTION_JUMPSENCE, SenceType.TEMPLATE_LIST));

                }
            }
        }
    }
}
