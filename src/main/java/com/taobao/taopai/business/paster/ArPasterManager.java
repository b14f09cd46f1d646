/*
 * Ties a project's audio track playback to recording and the compositor. The constructor builds a
 * MusicPlayerManager on the project's audio track, registers this object for its callbacks and
 * applies the track's capture speed. recordStart and recordStop start and stop the music and
 * toggle the compositor's real-time mode. updateRecordTime rewinds and stops once the paster time
 * passes the audio slice end, and outside playback mode it pushes that time to the compositor.
 * Seeks are issued only when a clip manager exists and holds no clips.
 */
package com.taobao.taopai.business.paster;

import android.content.Context;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.taobao.taopai.business.media.MusicPlayerManager;
import com.taobao.taopai.business.music.IAudioPlayListener;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.request.paster.PasterItemBean;
import com.taobao.taopai.business.session.CompositorControl;
import com.taobao.taopai.business.template.effectModel.TPBAudioSlice;
import com.taobao.taopai.business.template.effectModel.TPBVideoSlice;
import com.taobao.taopai.clip.TPClipManager;

import java.util.ArrayList;

public class ArPasterManager implements IAudioPlayListener {
  private Context context;
  private final Project project;
  private MusicPlayerManager musicPlayerManager;
  /**
   * When true, updateRecordTime leaves the compositor alone and recordStop switches real time off
   * instead of on.
   */
  private final boolean playbackMode;

  public ArPasterManager(
    Context context, Project project, boolean usePcm, boolean playbackMode,
    TPClipManager clipManager) {
    this.context = context;
    this.project = project;

    musicPlayerManager = new MusicPlayerManager(project.getAudioTrack(), true);
    // Registering this object routes audioPrepared to the seek below; the other callbacks do
    // nothing.
    musicPlayerManager.setAudioPlayListener(this);
    this.playbackMode = playbackMode;
    this.clipManager = clipManager;
    setPlaybackSpeed(project.getAudioTrack().getCaptureSpeed());
  }

  public ArPasterManager(Context context, Project project, boolean usePcm, TPClipManager clipManager) {
    this(context, project, usePcm, false, clipManager);
  }

  private CompositorControl compositor;

  public void setCompositor(CompositorControl object) {
    this.compositor = object;
  }


  /**
   * The reference is replaced whole by setPasterItemBeanList rather than edited in place.
   */
  volatile ArrayList<PasterItemBean> pasterItemBeanList = new ArrayList<>();
  private TPBVideoSlice videoSlice;

  public void setVideoSlice(TPBVideoSlice videoSlice) {
    this.videoSlice = videoSlice;
  }

  public void setPlaybackSpeed(float speed) {
    musicPlayerManager.setPlaybackSpeed(speed);
  }

  public void setPasterItemBeanList(ArrayList<PasterItemBean> pasterItemBeanList) {
    this.pasterItemBeanList = pasterItemBeanList;
  }


  public TPBVideoSlice getVideoSlice() {
    return videoSlice;
  }


  private TPBAudioSlice audioSlice;

  public void setAudioSlice(TPBAudioSlice audioSlice) {
    this.audioSlice = audioSlice;
  }

  /**
   * With an audio slice ending at 15 and a paster time of 15.2, playback is rewound to 0 and
   * stopped. Any exception, including one from the compositor, is caught and printed here.
   */
  public void updateRecordTime(float pasterCurrentTime) {
    try {
      if ((audioSlice != null) && (pasterCurrentTime > audioSlice.end)) {
        seekTo(0);
        recordStop();
      }
      if (!playbackMode) {
        compositor.setRealTime(false);
        compositor.updateStartRecordTime(pasterCurrentTime);
      }
    } catch (Exception e) {
      ThrowableExtension.printStackTrace(e);
    }
  }

  private TPClipManager clipManager;

  /**
   * Ignored unless a clip manager is present and empty.
   */
  public void seekTo(int pos) {
    if (musicPlayerManager != null) {
      if (clipManager != null && clipManager.isEmpty()) {
        musicPlayerManager.seekTo(pos);
      }
    }
  }

  public void recordStart() {
    // Music starts only when isRecordStart allows it, and for music-paster projects the compositor
    // then leaves real-time mode.
    if (musicPlayerManager != null && isRecordStart()) {
      musicPlayerManager.recordStart();
      boolean musicPaster = project.isMusicPaster();
      if (compositor != null) {
        if (musicPaster) {
          compositor.setRealTime(false);
        }
      }
    }
  }

  public void recordStop() {
    if (musicPlayerManager != null) {
      musicPlayerManager.recordStop();
      if (compositor != null) {
        // Restores real time for recording, or keeps it off in playback mode.
        compositor.setRealTime(!playbackMode);
      }
    }
  }

  public void release() {
    if (musicPlayerManager != null) {
      musicPlayerManager.release();
    }
  }

  /**
   * True for a music paster whose audio track is read-only, or for a non-paster project with an
   * editable audio track.
   */
  public boolean isRecordStart() {
    boolean musicPaster = project.isMusicPaster();
    return (musicPaster && project.isAudioTrackReadOnly()) || (!musicPaster && project.hasEditableAudioTrack());
  }

  @Override
  public void audioPlay(int pos) {

  }

  @Override
  public void audioReset(int pos) {

  }

  @Override
  public void audioPrepared(int pos) {
    // On prepare, the player jumps to the project's render audio start time, under the same
    // empty-clip condition as seekTo.
    if (musicPlayerManager != null) {
      if (clipManager != null && clipManager.isEmpty()) {
        musicPlayerManager.seekTo(project.getRenderAudioTrackStartTime());
      }
    }
  }

  @Override
  public void audioComplete(int pos) {

  }

  @Override
  public void audioReleased(int pos) {

  }
}
