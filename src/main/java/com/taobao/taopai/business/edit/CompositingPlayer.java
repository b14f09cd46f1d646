/*
 * Drives editor playback: a looping video decoder renders onto a compositor's surface while a
 * separate music player follows it. Video starts once both a source and the surface exist,
 * whichever arrives last. setProject pushes the project's audio, frame size, effects, text, filter
 * and animation scene into the compositor. Music start, pause and re-seek are driven by the video
 * player's state callbacks and progress, gated by the playerStatus codes those callbacks set.
 */
package com.taobao.taopai.business.edit;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.taobao.taopai.business.bean.MediaTrack;
import com.taobao.taopai.business.common.model.EffectSetting;
import com.taobao.taopai.business.media.MusicPlayerManager;
import com.taobao.taopai.business.media.decoder.MediaPlayerProxyV2;
import com.taobao.taopai.business.music.IAudioPlayListener;
import com.taobao.taopai.business.project.AssetProvider;
import com.taobao.taopai.business.project.FontModel;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.project.SceneFactory;
import com.taobao.taopai.business.project.json.EffectNode1;
import com.taobao.taopai.common.IVideoProgressListener;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.stage.SurfaceViewCompositor;

import java.util.List;

public class CompositingPlayer implements SurfaceHolder.Callback, IAudioPlayListener, IVideoProgressListener {
    public static final int MODE_PREVIEW = 0;

    public static final int MODE_EDIT = 1;

    /**
     * Read only by hasTextLayer and hasConcurrentAudioTrack.
     */
    private int mode = MODE_PREVIEW;

    private final Context context;

    private final SurfaceViewCompositor sink;

    private final Handler handler;

    private final MediaPlayerProxyV2 videoPlayer;

    private MusicPlayerManager musicPlayer;
    private boolean audioTrackEditable = true;

    private String source;

    /**
     * Position the music is re-seeked to when audio is prepared and when video progress reports 0.
     */
    private int timelineOffsetUs;

    /**
     * Null until surfaceCreated and again after surfaceDestroyed.
     */
    private Surface decoderOutput;

    private MediaTrack.AudioTrack audioTrack;

    private SurfaceHolder.Callback surfaceCallback;

    private EffectSetting effectSetting;
    private Project project;
    /**
     * Set to 1 at construction, 2 on pause, 3 on playing and 4 on prepared; the two musicPlay
     * overloads test it against 3 in opposite ways.
     */
    private int playerStatus;
    private final SceneFactory factory;

    public void setSurfaceCallback(SurfaceHolder.Callback surfaceCallback) {
        this.surfaceCallback = surfaceCallback;
    }

    private EffectNode1[] effectTrackOverlay;

    public CompositingPlayer(Context context, Handler handler, SurfaceViewCompositor sink) {
        this.context = context;
        this.sink = sink;
        this.handler = handler;
        sink.getHolder().addCallback(this);

        this.videoPlayer = new MediaPlayerProxyV2();
        // play() is called before any source is set; looping makes progress return to 0, which
        // repeats the music re-seek.
        videoPlayer.play();
        videoPlayer.setLoop(true);
        playerStatus = 1;
        videoPlayer.addVideoProgressListener(this);

        AssetProvider assets = new AssetProvider(context.getAssets());
        this.factory = new SceneFactory(assets);
        sink.setRenderType(2);
    }

    public void onPagePause() {
        pause();
        sink.onPause();
    }

    public void onPageResume() {
        sink.onResume();
        play();
    }

    @Deprecated
    public void setMode(int mode) {
        this.mode = mode;
    }

    public MediaPlayerProxyV2 getVideoPlayer() {
        return videoPlayer;
    }

    public void setProject(Project project) {
        setProject(project, false);
    }

    /**
     * A null project keeps the previous audioTrack and music player, the effect track falls back
     * to any overlay, and the text list is set to null. With mergeSetVideoSource the project must
     * be non-null with an audio track, and audioTrack.start is scaled by 1000 into the offset,
     * e.g. 2.5 becomes 2500.
     */
    public void setProject(Project project, boolean mergeSetVideoSource) {

        this.project = project;
        if (project != null) {
            this.audioTrack = project.getAudioTrack();
            setMusicPlayer(new MusicPlayerManager(audioTrack, true));
        }

        if (project != null) {
            sink.setVideoFrame(project.getWidth(),project.getHeight());
        }
        updateEffectTrack();
        doUpdateTextLayer();
        doUpdateBeautifier();
        doUpdateDrawing();
        doUpdateFilter();

        if (mergeSetVideoSource) {
            setVideoDataSource(project.getVideoPath(), (int) (audioTrack.start * 1000));
        }
    }

    public void notifyFilterChanged(){
        doUpdateFilter();
    }

    /**
     * A failed release of the old player is swallowed, so the replacement is always installed and
     * reports to this object's audio callbacks.
     */
    private void setMusicPlayer(MusicPlayerManager musicPlayer) {
        if (this.musicPlayer != null) {
            try {
                this.musicPlayer.release();
            } catch (Exception e) {
                // empty
            }
        }
        this.musicPlayer = musicPlayer;
        this.musicPlayer.setAudioPlayListener(this);
    }

    public void setVideoDataSource(String source, int timelineOffsetUs) {
        this.source = source;
        this.timelineOffsetUs = timelineOffsetUs;
        initializeIfPossible();
    }

    public void pause() {
        doPause();
    }

    public void play() {
        doPlay();
    }

    /**
     * Stops both players directly, while doPlay starts only video and music follows through
     * onMediaPlayerPlaying.
     */
    public void doPause() {
        videoPause();
        musicPause();
    }

    public void videoPause() {
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    public void videoPlay() {
        if (videoPlayer != null) {
            videoPlayer.play();
            // Volume is re-applied on every start, so mute() or playRawSound() lasts only until
            // the next videoPlay; a null project plays sound.
            float vol = project != null && !project.getNeedAudio() ? 0f : 1.0f;
            videoPlayer.setVolume(vol);
        }
    }

    public void musicPlay() {
        Log.e("CompositingPlayer", "audioTrack" + audioTrack + ", musicPlayer = " + musicPlayer + ", playerStatus = " + playerStatus);
        // Starts only outside status 3 and only when hasConcurrentAudioTrack holds; audioTrack is
        // checked first because that method can read its audioType.
        if (audioTrack != null && musicPlayer != null && playerStatus != 3 && hasConcurrentAudioTrack()) {
            musicPlayer.recordStart();
        }
    }

    public void musicPlay(boolean isMusicPaster) {
        // Counterpart of musicPlay(): starts only in status 3 and only when isRecordStart matches
        // the requested track kind.
        if (playerStatus == 3 && musicPlayer != null && isRecordStart(isMusicPaster)) {
            musicPlayer.recordStart();
        }
    }

    public void musicPause() {
        if (musicPlayer != null) {
            musicPlayer.recordStop();
        }
    }

    public void musicSeekTo(int timeMs) {
        if (musicPlayer != null) {
            musicPlayer.seekTo(timeMs);
        }
    }

    public void setEffectTrackOverlay(EffectNode1[] effectTrackOverlay) {
        this.effectTrackOverlay = effectTrackOverlay;
        updateEffectTrack();
    }

    @Nullable
    private EffectNode1[] getActiveEffectTrack() {
        // The overlay takes precedence; setting it back to null falls back to the project's track,
        // or null without a project.
        return (effectTrackOverlay != null) ? effectTrackOverlay :
                ((project != null) ? project.getEffectTrack() : null);
    }

    public void updateEffectTrack() {
        EffectNode1[] effectTrack = getActiveEffectTrack();
        sink.setEffectTrack(effectTrack);
    }

    public boolean isRecordStart(boolean isMusicPaster) {
        // Paster music needs effectSetting and audioType 1; otherwise audioType 0 is required.
        return (isMusicPaster && (effectSetting != null && audioTrack.audioType == 1))
                || (!isMusicPaster && (audioTrack != null && audioTrack.audioType == 0));
    }

    /**
     * musicPlayer is created only by setProject with a project, so this needs that call first.
     */
    public void seekTo(int seekTo) {
        videoPlayer.seekTo(seekTo);
        musicPlayer.seekTo(seekTo);
    }

    public void mute(){
        videoPlayer.setVolume(0);
    }

    public void playRawSound(){
        videoPlayer.setVolume(1);
    }

    public void rePlayFromBegin() {
        if (videoPlayer == null) {
            return;
        }

        // Rewinds even when already playing; only a stopped player is restarted.
        videoPlayer.seekTo(0);

        if (videoPlayer.isPlaying()) {
            return;
        }
        videoPlay();
    }

    public void togglePlay() {
        if (videoPlayer == null) {
            return;
        }

        if (videoPlayer.isPlaying()) {
            doPause();
        } else {
            doPlay();
        }
    }

    private void doPlay() {
        videoPlay();
    }

    /**
     * Requires an earlier setProject with a non-null project, since musicPlayer is used without a
     * check.
     */
    public void onDestroy() {
        videoPlayer.close();
        musicPlayer.release();
        sink.clearStatisticsCallback();
    }

    @Deprecated
    public void setAudioTrackEditable(boolean audioTrackEditable) {
        this.audioTrackEditable = audioTrackEditable;
    }

    private boolean hasConcurrentAudioTrack() {
        // True when audio editing is off, the mode is not MODE_EDIT, or audioType is 1; the track
        // is read only if the first two fail.
        return (audioTrackEditable == false || MODE_EDIT != mode || audioTrack.audioType == 1);
    }

    private void initializeIfPossible() {
        // Binding the surface, setting the source and starting video happens on whichever of
        // setVideoDataSource or surfaceCreated comes second.
        if (null != decoderOutput && null != source) {
            videoPlayer.setSurface(decoderOutput);
            videoPlayer.setSource(source);
            videoPlay();
        }
    }

    private void seekMusic(long timelineOffsetUs) {
        musicPlayer.seekTo((int) timelineOffsetUs);
    }

    @Override
    public void audioPrepared(int id) {
        seekMusic(timelineOffsetUs);
    }

    @Override
    public void audioPlay(int id) {
    }

    @Override
    public void audioComplete(int id) {
    }

    @Override
    public void audioReleased(int id) {
    }

    @Override
    public void audioReset(int id) {
    }

    @Override
    public void onMediaPlayerPaused() {
        // Records the pause so the next onMediaPlayerPlaying knows to resume music.
        playerStatus = 2;
        musicPause();
    }

    @Override
    public void onMediaPlayerPlaying() {
        // musicPlay() must run before status becomes 3 because it refuses status 3;
        // musicPlay(true) runs after because it requires it.
        if (playerStatus == 2) {
            musicPlay();
        }
        playerStatus = 3;
        musicPlay(true);
    }

    @Override
    public void onMediaPlayerPrepared() {
        // Status 4 passes musicPlay's check, so music may start once video is prepared.
        playerStatus = 4;
        musicPlay();
    }

    @Override
    public void onMediaPlayerCompleted(boolean playLooping) {
    }

    @Override
    public void onMediaPlayerSeekCompleted(boolean playLooping) {
    }

    @Override
    public void progressChanged(long progressMs) {
        // Progress 0 marks the start or a loop restart, so music is re-seeked to the timeline
        // offset; every value still goes to the compositor.
        if (progressMs == 0) {
            long timelineOffsetUs = this.timelineOffsetUs + progressMs;
            seekMusic(timelineOffsetUs);
        }
        sink.progressChanged(progressMs);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        decoderOutput = holder.getSurface();
        initializeIfPossible();
        if (surfaceCallback != null) {
            surfaceCallback.surfaceCreated(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (surfaceCallback != null) {
            surfaceCallback.surfaceChanged(holder, format, width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so a later setVideoDataSource waits for a new surface rather than binding the
        // destroyed one.
        decoderOutput = null;
        if (surfaceCallback != null) {
            surfaceCallback.surfaceDestroyed(holder);
        }
    }

    private void doUpdateBeautifier() {
        sink.setReceivingFaceData(false);
        sink.setBeautyEnable(false);
    }

    private void doUpdateDrawing() {
        if (project != null) {
            sink.updateScene(factory.newAnimationLayer(project));
        }
    }

    private void doUpdateFilter() {
        if (project != null) {
            sink.setFilterRes(project.getFilterRes());
        }
    }

    private boolean hasTextLayer() {
        // Text layers exist only in preview mode; otherwise doUpdateTextLayer passes null fonts.
        return mode == MODE_PREVIEW;
    }

    private void doUpdateTextLayer() {
        FontModel[] fonts = null;
        if (project != null && hasTextLayer()) {
            List<FontModel> list = project.getFontModels();
            if (list != null) {
                fonts = list.toArray(new FontModel[0]);
            }
        }

        sink.setTextList(fonts);
    }

}
