/*
 * A video editor tab that lets the user add, change or delete background music, pick where in the
 * song it starts by scrolling a waveform, set the music stream volume and switch the video's own
 * sound on or off. onActivityCreated pulls the editor model and current audio track; a track
 * picked on the music page comes back through onActivityResult and goes to showEditMusic, which
 * builds a new player. When that player is prepared, onMusicDurationChanged sizes the waveform
 * and, for new music, saves the track to the model. Scrolling updates musicStartS and
 * musicInfo.start, and the player follows the editor's play, pause and completion callbacks.
 */
package com.taobao.taopai.business.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.TPEditVideoActivity;
import com.taobao.taopai.business.bean.MediaTrack;
import com.taobao.taopai.business.bizrouter.TPControllerManager;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.edit.sound.WaveformAdapter;
import com.taobao.taopai.business.music.IAudioPlayListener;
import com.taobao.taopai.business.music.SimpleMusicPlayer;
import com.taobao.taopai.business.music2.request.list.MusicInfo;
import com.taobao.taopai.business.util.ConvertUtils;
import com.taobao.taopai.business.util.TPBusinessUtil;
import com.taobao.taopai.business.util.TPUTUtil;
import com.taobao.taopai.business.view.RecyclerViewHorizontalCenterHelper;

import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

public class EditMusicFragment extends TPEditFeatureBaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private View viewNoMusicRoot, viewWithMusicRoot;
    private TextView tvMusicName, tvAddMusic, tvStartTime, tvEndTime, tvDeleteMusic, tvChangeMusic;
    private SimpleMusicPlayer musicPlayer;

    /**
     * Waveform length in seconds, made longer than the song when the song is shorter than the
     * video; stays 0 until the first player is prepared.
     */
    private long totalMusicDur;
    private long videoDurS;
    /**
     * Chosen offset into the song in whole seconds; multiplied by 1000 wherever the player or time
     * labels need milliseconds.
     */
    private int musicStartS;

    private MusicInfo lastMusicInfo;

    private SeekBar soundSeekBar;
    private ToggleButton tvRawAudio;
    /**
     * The track being edited; replaced with a fresh object on selection or delete, so it must not
     * be cached elsewhere in this class.
     */
    private MediaTrack.AudioTrack musicInfo;
    private WaveformAdapter adapterWaveform;
    private RecyclerView rvWaveform;

    private EditorModel model;
    private EditorHost editor;
    // Whether the video kept its own sound when the page opened. The toggle itself later changes
    // the project's needAudio, so it must not decide whether the toggle is shown.
    private boolean hasRawAudio;

    /**
     * The params go into the arguments so gotoSelectMusicActivity can forward them unchanged to
     * the music page.
     */
    public static EditMusicFragment newInstance(TaopaiParams taopaiParams) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("taopai_enter_param", taopaiParams);
        EditMusicFragment fragment = new EditMusicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in onCreateView so the same adapter is reattached if the view
        // is rebuilt.
        adapterWaveform = new WaveformAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewFragmentRoot = inflater.inflate(R.layout.tp_edit_music_fragment, container, false);

        viewNoMusicRoot = viewFragmentRoot.findViewById(R.id.rl_no_music);
        viewWithMusicRoot = viewFragmentRoot.findViewById(R.id.rl_with_music);
        tvMusicName = (TextView) viewFragmentRoot.findViewById(R.id.tv_music_name);

        tvAddMusic = (TextView) viewFragmentRoot.findViewById(R.id.tv_add_music);

        rvWaveform = (RecyclerView) viewFragmentRoot.findViewById(R.id.rv_waveform);
        rvWaveform.setAdapter(adapterWaveform);
        rvWaveform.addOnScrollListener(onScrollListener);

        Resources res = inflater.getContext().getResources();
        int waveformWidth = res.getDimensionPixelSize(R.dimen.taopai_editor_music_waveform_window_width);
        // The decoration pads the list by the window width so that the first and last waveform
        // items can scroll under the fixed selection window.
        RecyclerViewHorizontalCenterHelper centerHelper = new RecyclerViewHorizontalCenterHelper();
        centerHelper.setWidth(waveformWidth);
        rvWaveform.addItemDecoration(centerHelper);

        tvStartTime = (TextView) viewFragmentRoot.findViewById(R.id.tv_start_time);
        tvEndTime = (TextView) viewFragmentRoot.findViewById(R.id.tv_end_time);
        tvDeleteMusic = (TextView) viewFragmentRoot.findViewById(R.id.tv_music_delete);
        tvChangeMusic = (TextView) viewFragmentRoot.findViewById(R.id.tv_music_change);

        soundSeekBar = (SeekBar) viewFragmentRoot.findViewById(R.id.seek_music_sound);

        tvRawAudio = (ToggleButton) viewFragmentRoot.findViewById(R.id.tv_raw_audio);
        // Set before the listener is attached below, so this does not fire onCheckedChanged or
        // toggle the editor's audio.
        tvRawAudio.setChecked(true);

        soundSeekBar.setIndeterminate(false);
        audioSetting();

        tvAddMusic.setOnClickListener(this);
        tvDeleteMusic.setOnClickListener(this);
        tvChangeMusic.setOnClickListener(this);
        tvRawAudio.setOnCheckedChangeListener(this);

        // model is only assigned in onActivityCreated, which runs after onCreateView, so this
        // check only has effect when the view is created again later.
        if (model != null && !model.getNeedAudio()) {
            tvRawAudio.setVisibility(View.GONE);
        }

        return viewFragmentRoot;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Activity activity = getActivity();
        // The host activity must implement both Provider<EditorModel> and EditorHost; otherwise
        // these casts throw ClassCastException.
        model = ((Provider<EditorModel>) activity).get();
        editor = (EditorHost) activity;
        hasRawAudio = model.getNeedAudio();
        musicInfo = model.getMutableAudioTrack();
        // A missing track and a track with an empty path both count as no music.
        if (musicInfo == null || TextUtils.isEmpty(musicInfo.filePath)) {
            showNoMusicLayout();
        } else {
            showEditMusic(true);
            showWithMusicLayout();
        }
    }

    @Override
    void utTabVisible() {
        TPUTUtil.MusicEntryClick();
    }

    /**
     * The three layout methods are the only places that switch between the empty state, the edit
     * state and the hidden state.
     */
    private void showNoMusicLayout() {
        viewNoMusicRoot.setVisibility(View.VISIBLE);
        viewWithMusicRoot.setVisibility(View.GONE);
        tvRawAudio.setVisibility(hasRawAudio ? View.VISIBLE : View.GONE);
    }

    private void showWithMusicLayout() {
        viewNoMusicRoot.setVisibility(View.GONE);
        viewWithMusicRoot.setVisibility(View.VISIBLE);
        tvRawAudio.setVisibility(hasRawAudio ? View.VISIBLE : View.GONE);
    }

    private void showSelectMusicLayout() {
        viewNoMusicRoot.setVisibility(View.GONE);
        viewWithMusicRoot.setVisibility(View.GONE);
        tvRawAudio.setVisibility(View.GONE);
    }

    /**
     * The seek bar runs at ten times the stream's steps; for example, a max volume of 15 gives a
     * bar of 0 to 150, and progress 73 sets volume 73 / 10 = 7. If either query fails, its value
     * stays 0.
     */
    private void audioSetting() {
        final AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        int volume = 0;
        try {
            volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int mMaxVol = 0;
        try {
            mMaxVol = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
            e.printStackTrace();
        }
        soundSeekBar.setMax(mMaxVol * 10);
        soundSeekBar.setProgress(volume * 10);    //获取初始音量

        soundSeekBar
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {
                        audioManager.setStreamVolume(
                                AudioManager.STREAM_MUSIC, progress / 10, 0);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        TPUTUtil.VideoEdit.onSelectMusicVolume(musicInfo, String.valueOf(seekBar.getProgress()));
                    }
                });
    }

    /**
     * Launches the music page with request code 5, which onActivityResult routes to
     * onSelectMusicResult.
     */
    private void gotoSelectMusicActivity(boolean change) {
        Activity activity = getActivity();
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("taopai_enter_param", getArguments().getSerializable("taopai_enter_param"));
            TPControllerManager.getInstance(activity).nextTo("http://h5.m.taobao.com/taopai/music.html", bundle, 5);
        }
        if (musicInfo != null) {
            TPUTUtil.editMusicSelected(musicInfo.tid, "" + musicInfo.audioTypeId);
        }
        TPUTUtil.editMusicReplaced();
    }

    /**
     * The delete is logged with the old track id before the model drops the music data.
     */
    private void deleteMusic() {
        TPUTUtil.onDeleteMusic(musicInfo.tid);
        model.deleteMusicData();
        if (musicPlayer != null) {
            musicPlayer.release();
            musicInfo = new MediaTrack.AudioTrack();
            musicPlayer = null;
        }
        showNoMusicLayout();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // request code of the music selection page
            case 5:
                onSelectMusicResult(resultCode, data);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Only RESULT_OK builds a new track; it starts at offset 0, so a new song always begins at its
     * start.
     */
    private void onSelectMusicResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            MusicInfo result = TPBusinessUtil.getSelectedMusic(data);
            musicInfo = new MediaTrack.AudioTrack(0, result.filePath, result.musicId, result.name);
            musicInfo.info.coverURL = result.logo;
            musicInfo.audioTypeId = result.type;
            showEditMusic(false);
            showWithMusicLayout();
        }
    }

    /**
     * musicExist is true for a track already in the model and false for a newly picked one. Any
     * old player is released before the new one is made, and the real duration is only known once
     * it reports prepared. The first doUpdateWaveform here uses the old totalMusicDur.
     */
    private void showEditMusic(boolean musicExist) {
        videoDurS = ((TPEditVideoActivity) getActivity()).getProject().getDurationS();
        doUpdateWaveform();
        tvMusicName.setText(musicInfo.name);
        if (musicPlayer != null) {
            musicPlayer.release();
            musicPlayer = null;
        }
        musicStartS = (int) musicInfo.start;
        musicPlayer = new SimpleMusicPlayer(new MusicPlayStateListenerImpl(musicExist));
        // If the video is already playing, the new music starts at once instead of waiting for the
        // next playback-state callback.
        if (model.getTimeline().isPlaying()) {
            musicPlayer.playAudio(musicInfo.filePath, true);
        }
        if (musicExist) {
            lastMusicInfo = new MusicInfo();
            lastMusicInfo.filePath = musicInfo.filePath;
            lastMusicInfo.musicId = musicInfo.tid;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The state comes from the toggle itself, and editor.audioToggle applies it to the
        // project.
        boolean needAudio = tvRawAudio.isChecked();
        TPUTUtil.rawAudioClick(needAudio);
        if (!needAudio) {
            TPUTUtil.onEditVoiceMusic();
        }
        editor.audioToggle(needAudio);
    }

    /**
     * Only the prepared event matters here; it carries the musicExist flag from showEditMusic into
     * onMusicDurationChanged.
     */
    private class MusicPlayStateListenerImpl implements IAudioPlayListener {
        private boolean musicExist;

        public MusicPlayStateListenerImpl(boolean musicExist) {
            this.musicExist = musicExist;
        }

        @Override
        public void audioPlay(int id) {
        }

        @Override
        public void audioReset(int id) {
        }

        @Override
        public void audioComplete(int id) {
        }

        @Override
        public void audioReleased(int id) {
        }

        @Override
        public void audioPrepared(int playerId) {
            onMusicDurationChanged(musicExist);
        }
    }

    /**
     * The duration is only handled while the fragment is resumed. If the song is shorter than the
     * video, it is repeated enough times to cover the video, plus two extra copies as padding. For
     * example, a 15 s song and a 40 s video give ceil(40/15) = 3, so the total is (3 + 2) × 15 =
     * 75 s. A 60 s song with a 30 s video gives 60 × 2 = 120 s.
     */
    private void onMusicDurationChanged(boolean musicExist) {
        if (isResumed()) {
            long musicDur = musicPlayer.getDurationS();
            if (musicDur < videoDurS) {
                double musicRepeatTime = Math.ceil((float) videoDurS / musicDur);
                //两边延展音频
                totalMusicDur = (long) ((musicRepeatTime + 2) * musicDur);
            } else {
                totalMusicDur = musicDur * 2;
            }
            doUpdateWaveform();
            musicPlayer.seekTo(musicStartS * 1000);
            tvStartTime.setText(ConvertUtils.makeTimeString(musicStartS * 1000));
            tvEndTime.setText(ConvertUtils.makeTimeString((videoDurS + musicStartS) * 1000));
            // Only new music is written to the model and the video restarted; existing music is
            // already held by the model.
            if (!musicExist) {
                if (model != null) {
                    model.setMusicData(musicInfo);
                }
                editor.toReplayVideo();
            }
            TPUTUtil.editMusicSelected(musicInfo.tid, "" + musicInfo.audioTypeId);
        }
    }

    /**
     * The adapter works in milliseconds: the total is the stretched song length, and the item
     * value is the video length that fills the selection window.
     */
    private void doUpdateWaveform() {
        adapterWaveform.setTotal((int) TimeUnit.SECONDS.toMillis(totalMusicDur));
        adapterWaveform.setItemValue((int) TimeUnit.SECONDS.toMillis(videoDurS));
    }

    /**
     * Runs only when scrolling stops, so the video is not restarted for every pixel of a drag.
     */
    private void doSeek() {
        musicPlayer.seekTo(musicStartS * 1000);
        editor.toReplayVideo();
    }

    /**
     * The start is read from the waveform's scroll position in milliseconds and cut down to whole
     * seconds. For example, 12500 ms gives 12 s, and with a 30 s video the end label reads 42 s.
     */
    private void doUpdateSelection() {
        LinearLayoutManager llm = (LinearLayoutManager) rvWaveform.getLayoutManager();
        musicInfo.start = musicStartS = adapterWaveform.getStartValue(rvWaveform, llm) / 1000;
        int endS = (int) (musicStartS + videoDurS);

        tvStartTime.setText(ConvertUtils.makeTimeString(musicStartS * 1000));
        tvEndTime.setText(ConvertUtils.makeTimeString(endS * 1000));

        TPUTUtil.VideoEdit.onSelectMusicStartTime(musicInfo, String.valueOf(musicStartS));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_add_music) {
            TPUTUtil.VideoEdit.onAddMusic();
            gotoSelectMusicActivity(false);
        } else if (id == R.id.tv_music_change) {
            gotoSelectMusicActivity(true);
        } else if (id == R.id.tv_music_delete) {
            deleteMusic();
        } else if (id == R.id.selectmusic_edit_error_reload_button) {
        }
    }

    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        // Scroll state is read from the view again rather than from newState; once it is idle, the
        // music is sought and the video replayed.
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                doSeek();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            doUpdateSelection();
        }
    };

    /**
     * The music follows the editor's playback. playAudio gets the file path each time, and nothing
     * happens if no player exists yet.
     */
    @Override
    public void onPlaybackStateChanged(boolean isPlaying) {
        if (isPlaying) {
            if (musicPlayer != null) {
                musicPlayer.playAudio(musicInfo.filePath, true);
            }
        } else {
            if (musicPlayer != null) {
                musicPlayer.pause();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (musicPlayer != null) {
            musicPlayer.pause();
        }
    }

    @Override
    public void onPlaybackCompleted() {
        if (musicPlayer != null) {
            musicPlayer.seekTo(musicStartS * 1000);
        }
    }

    @Override
    public void onDestroy() {
        // The player is released before super.onDestroy, and the field is cleared so later
        // callbacks skip it.
        if (musicPlayer != null) {
            musicPlayer.release();
            musicPlayer = null;
        }
        super.onDestroy();
    }
}
