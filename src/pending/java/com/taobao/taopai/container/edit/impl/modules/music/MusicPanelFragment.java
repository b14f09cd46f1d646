/*
 * Music editing panel that adds, replaces or deletes background music, trims which part of it
 * plays, and sets music and original-sound volumes. Only one of two layouts shows at a time, the
 * "no music" one or the "with music" one, chosen by whether the AudioEditor reports music. An
 * EditorObserver rebuilds the panel whenever the external-source data changes. The same observer
 * keeps the SeekLineLayout's animation in step with play, pause and looping. Dragging the seek
 * line pauses playback, and releasing it pushes the new range to the PlayerController and
 * restarts. Music is picked through the router with request code 5, and the result is handed to
 * the AudioEditor. Commit and rollback both destroy the seek line.
 */
package com.taobao.taopai.container.edit.impl.modules.music;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.taobao.ihomed.ResourceIds;
import com.taobao.taopai.business.bizrouter.BizRouter;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.module.music.TPMusicDialogFragment;
import com.taobao.taopai.business.module.seekLine.SeekLineLayout;
import com.taobao.taopai.business.music2.request.list.MusicInfo;
import com.taobao.taopai.business.util.TPUTUtil;
import com.taobao.taopai.business.util.TimeFormatUtil;
import com.taobao.taopai.container.edit.module.show.fragment.EditorFragment;

import tb.AudioEditor;
import tb.EditorManager;
import tb.EditorObserver;
import tb.PlayerController;
import tb.VideoEditor;

/**
 * 音乐编辑面板，主要包括两个部分：音乐裁剪和设置原音/音乐音量
 */
public final class MusicPanelFragment extends EditorFragment<MusicEditorModule> {

    private View viewNoMusicRoot;
    private View viewWithMusicRoot;
    private TextView tvAddMusic;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextView tvDeleteMusic;
    private TextView tvChangeMusic;

    private PlayerController mPlayerController;
    private SeekBar soundSeekBar;
    private SeekBar originalSeekbar;
    private TextView soundTextView;
    private TextView originalTextView;
    private SeekLineLayout mSeekLineLayout;

    private AudioEditor mAudioEditor;
    private VideoEditor mVideoEditor;

    /**
     * Audio progress in ms from the previous progress event, starting at 0, used to detect that
     * playback wrapped around.
     */
    private int lastTimeMills;

    private EditorObserver observer = new EditorObserver() {

        @Override
        public void onEditorDataChanged(String dataName) {
            // Only external-source changes matter here, and any change, including the music being
            // set or cleared, rebuilds the visible layout and the seek line.
            switch (dataName) {
                case "state_data_externalsource":
                    onAudioTrackChanged();
                    break;
            }
        }

        @Override
        public void onPlayStateChanged(String playStateName, Object data) {
            switch (playStateName) {
                case "state_player_prepare":
                    if (mSeekLineLayout != null)
                        mSeekLineLayout.positionAnim();
                    break;
                case "state_player_play":
                    if (mSeekLineLayout != null)
                        mSeekLineLayout.setTargetPlaying(true);
                    break;
                case "state_player_pause":
                    if (mSeekLineLayout != null)
                        mSeekLineLayout.setTargetPlaying(false);
                    break;
                case "state_player_audio_progress":
                    // progress going backwards means playback looped
                    int position = (Integer) data;
                    if (position < lastTimeMills && mSeekLineLayout != null) {
                        mSeekLineLayout.positionAnim();
                    }
                    lastTimeMills = position;
                    break;
            }
        }
    };

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            // Add and change both open the same picker, and the flag only selects which click is
            // tracked.
            if (id == ResourceIds.id.tv_add_music) {
                gotoSelectMusicActivity(false);
                TPUTUtil.EditTrack.trackAddMusic(mEditorModule.getTaopaiParams());
            } else if (id == ResourceIds.id.tv_music_change) {
                gotoSelectMusicActivity(true);
                TPUTUtil.EditTrack.trackChangeMusic(mEditorModule.getTaopaiParams());
            } else if (id == ResourceIds.id.tv_music_delete) {
                deleteMusic();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(ResourceIds.layout.ly_music_panel, null);
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        EditorManager editor = mEditorModule.getEditorManager();
        mPlayerController = editor.getPlayerController();
        mAudioEditor = editor.getAudioEditor();
        mVideoEditor = editor.getVideoEditor();
        // The observer is registered before the views are bound, so it can fire while the view
        // fields are still null. The seek line checks in the play-state cases cover only that
        // field.
        editor.addObserver(observer);

        viewNoMusicRoot = rootView.findViewById(ResourceIds.id.rl_no_music);
        viewWithMusicRoot = rootView.findViewById(ResourceIds.id.rl_with_music);
        tvAddMusic = (TextView) rootView.findViewById(ResourceIds.id.tv_add_music);
        tvStartTime = (TextView) rootView.findViewById(ResourceIds.id.tv_start_time);
        tvEndTime = (TextView) rootView.findViewById(ResourceIds.id.tv_end_time);
        tvDeleteMusic = (TextView) rootView.findViewById(ResourceIds.id.tv_music_delete);
        tvChangeMusic = (TextView) rootView.findViewById(ResourceIds.id.tv_music_change);
        soundSeekBar = (SeekBar) rootView.findViewById(ResourceIds.id.seek_music_sound);
        originalSeekbar = (SeekBar) rootView.findViewById(ResourceIds.id.seek_original_sound);
        soundTextView = (TextView) rootView.findViewById(ResourceIds.id.text_music_sound);
        originalTextView = (TextView) rootView.findViewById(ResourceIds.id.text_original_sound);

        tvAddMusic.setOnClickListener(mClickListener);
        tvDeleteMusic.setOnClickListener(mClickListener);
        tvChangeMusic.setOnClickListener(mClickListener);

        mSeekLineLayout = (SeekLineLayout) rootView.findViewById(ResourceIds.id.edit_music_seeklinelayout);
        mSeekLineLayout.setAutoPlay(true);
        mSeekLineLayout.setSeekTimelineCallback(new SeekLineLayout.SeekTimelineCallback() {
            @Override
            public void onSeek(int mLeftOffset) {
                mPlayerController.pause();
                tvStartTime.setText(TPMusicDialogFragment.formatMiliLongToString(mSeekLineLayout.getLeftProgress()));
                tvEndTime.setText(TPMusicDialogFragment.formatMiliLongToString(mSeekLineLayout.getRightProgress()));
            }

            @Override
            public void onRestart(int mScrollOffset, boolean fromTarget) {
                // When the drag ends, the new range is sent to the player before start().
                mPlayerController.updateAudioRange(
                    mScrollOffset,
                    mSeekLineLayout.getRightProgress(fromTarget),
                    mSeekLineLayout.getScrollPos(fromTarget));
                mPlayerController.start();
                // The player is rewound to 0 only when the music volume bar is enabled, which
                // initSeekLine does only for music with a nonzero duration.
                if (soundSeekBar.isEnabled()) {
                    mPlayerController.seekTo(0);
                }
                tvStartTime.setText(TPMusicDialogFragment.formatMiliLongToString(mSeekLineLayout.getLeftProgress(fromTarget)));
                tvEndTime.setText(TPMusicDialogFragment.formatMiliLongToString(mSeekLineLayout.getRightProgress(fromTarget)));
            }

            @Override
            public void onSelectionDurationChanged(long duration) {
            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The initial progress is set before initVolumeSeekBar installs the listeners, so this
        // setProgress does not write a volume back into the AudioEditor. Example: an original
        // volume of 0.8 becomes progress 80.
        if (!mAudioEditor.hasMusic()) {
            originalEnable(false);
            originalSeekbar.setProgress(0);
        } else {
            originalSeekbar.setProgress((int) (mAudioEditor.getOriginalVolume() * 100f));
        }

        initVolumeSeekBar();
        // Runs after the listeners exist, so the music bar's setProgress in initSeekLine reaches
        // setMusicVolume whenever the bar's value changes.
        onAudioTrackChanged();
    }

    private void initVolumeSeekBar() {
        // Bars run from 0 to 100 and are divided by 100f, for example 55 becomes a music volume of
        // 0.55. Since initSeekLine casts volume times 100 to int, a stored 0.555 comes back as
        // 0.55.
        soundSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 0 - 1
                mAudioEditor.setMusicVolume(progress / 100f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        originalSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mAudioEditor.setOriginalVolume(progress / 100f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void onAudioTrackChanged() {
        boolean hasMusic = mAudioEditor.hasMusic();
        viewNoMusicRoot.setVisibility(hasMusic ? View.GONE : View.VISIBLE);
        viewWithMusicRoot.setVisibility(hasMusic ? View.VISIBLE : View.GONE);
        initSeekLine();
        doUpdateSelection();
    }


    /**
     * A zero-duration MusicInfo disables the music volume bar and zeroes it, which through its
     * listener also sets the music volume to 0.
     */
    private void initSeekLine() {
        TaopaiParams params = mEditorModule.getTaopaiParams();

        MusicInfo musicInfo = mAudioEditor.getMusicInfo();

        if (musicInfo.duration == 0) {
            // 禁用拖动条
            musicEnable(false);
            soundSeekBar.setProgress(0);
            tvEndTime.setVisibility(View.GONE);
        } else {
            musicEnable(true);
            tvEndTime.setVisibility(View.VISIBLE);
            soundSeekBar.setProgress((int) (mAudioEditor.getMusicVolume() * 100f));
        }
        // Maximum duration is given in seconds and converted to ms here, for example 60 becomes
        // 60000, while the in, out and scroll values are passed as stored in the music attributes.
        mSeekLineLayout.initData(null, musicInfo.duration, params.getMaxDurationS() * 1000,
            musicInfo.musicAttr.in, musicInfo.musicAttr.out, musicInfo.musicAttr.scroll, false);
    }

    /**
     * End label is the left handle plus the video's duration, not the right handle. For example, a
     * start of 3000 and a duration of 15000 show an end of 18000.
     */
    private void doUpdateSelection() {
        long duration = mVideoEditor.getDuration();

        long startTime = mSeekLineLayout.getLeftProgress();
        tvStartTime.setText(TimeFormatUtil.format(startTime));
        tvEndTime.setText(TimeFormatUtil.format(duration + startTime));
    }

    private void musicEnable(boolean enable) {

        soundSeekBar.setEnabled(enable);
        soundTextView.setEnabled(enable);
    }

    private void originalEnable(boolean enable) {

        originalSeekbar.setEnabled(enable);
        originalTextView.setEnabled(enable);
    }

    private void gotoSelectMusicActivity(boolean changeMusic) {
        // Nothing opens once the fragment is detached from its activity.
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            return;
        }

        TaopaiParams params = mEditorModule.getTaopaiParams();

        Bundle extras = new Bundle();
        extras.putSerializable("taopai_enter_param", params);
        // Request code 5 is the one onActivityResult routes to onSelectMusicResult.
        BizRouter.from(activity).openForResult(this, "http://h5.m.taobao.com/taopai/music.html", extras, 5);
        if (changeMusic)
            TPUTUtil.changeMusicClicked();
        else
            TPUTUtil.addMusicClicked();
    }

    private void deleteMusic() {
        MusicInfo info = mAudioEditor.getMusicInfo();
        TPUTUtil.musicDeleted(info.musicId);

        TPUTUtil.EditTrack.trackDeleteMusic(mEditorModule.getTaopaiParams(), info.musicId);
        // Clearing the music info is all this does to the panel itself, and the layout switch
        // happens only when the observer reports an external-source change.
        mAudioEditor.setMusicInfo(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 5:
                onSelectMusicResult(resultCode, data);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    private void onSelectMusicResult(int resultCode, Intent data) {
        // Cancelled or failed picks leave the current music untouched, and only RESULT_OK reads
        // "music_info" from the intent.
        if (resultCode == Activity.RESULT_OK) {
            MusicInfo musicInfo = (MusicInfo) data.getSerializableExtra("music_info");

            mAudioEditor.setMusicInfo(musicInfo);
            TPUTUtil.musicSelected(musicInfo);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void rollback() {
        super.rollback();
        // The seek line is destroyed on both rollback and commit, so the panel is not expected to
        // be used after either.
        mSeekLineLayout.destroy();
    }

    @Override
    public void commit() {
        super.commit();
        mSeekLineLayout.destroy();
    }
}
