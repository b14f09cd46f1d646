/*
 * Builds a Project from edit info, filling in video segments from the current montage when the
 * info has none. load takes the given TPEditVideoInfo, or a fresh one, and turns each montage
 * clip's first video into a TPVideo. It then asks Project for a path whose video size is read into
 * the effect setting. Any missing piece makes it return null. loadNoThrow wraps load and logs any
 * exception instead of throwing.
 */
package com.taobao.taopai.business.project;

import android.support.annotation.Nullable;

import com.taobao.taopai.TPEditVideoInfo;
import com.taobao.taopai.TPVideo;
import com.taobao.taopai.business.bean.MediaTrack;
import com.taobao.taopai.business.common.model.EffectSetting;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.script.MontageWorkspaceManager;
import com.taobao.taopai.script.raw.Clip;
import com.taobao.taopai.script.raw.Montage;
import com.taobao.taopai.script.raw.Video;
import com.taobao.taopai.utils.TPVideoUtil;

import java.util.ArrayList;
import java.util.List;

public class ProjectLoader {
  private final EffectSetting effectSetting;
  private final MediaTrack.AudioTrack audioTrack;
  private TPEditVideoInfo info;
  private Montage montage;

  public ProjectLoader(EffectSetting filterAdapter, MediaTrack.AudioTrack audioTrack, TPEditVideoInfo info) {
    this.effectSetting = filterAdapter;
    this.audioTrack = audioTrack;
    this.info = info;
  }

  @Nullable
  public Project loadNoThrow(boolean original) {
    Project project = null;
    try {
      project = load(original);
    } catch (Exception e) {
      Log.e("TP-ProjectLoader", "unable to load project", e);
    }
    return project;
  }

  @Nullable
  public Project load(boolean original) {
    if (info == null) {
      // The field itself is filled in, so a later load on the same loader reuses the videos built
      // on the first call.
      info = new TPEditVideoInfo();
    }

    if (info.videos == null) {
      // IF the project contains video segments, we should not reload them from montage

      if (MontageWorkspaceManager.with().getCurrentDirector() == null) {
        return null;
      }

      montage = MontageWorkspaceManager.with().getCurrentDirector().getMontage();
      if (montage == null) {
        return null;
      }

      // verify the montage data is unmodified
      if (original) {
        if (!Project.checkRawData(montage)) {
          // the current MontageWorkspace is modified
          return null;
        }
      }

      List<Clip> clips = montage.curtain.clips;
      int videoCount = clips.size();

      info.videos = new ArrayList<>();
      info.videoPath = montage.template.videoUrl;

      // create a project from the montage data
      for (int i = 0; i < videoCount; i++) {
        TPVideo item = new TPVideo();
        // Only the first video of each clip is used, and rawIndex records the clip's position.
        Video video = clips.get(i).videos.get(0);
        item.startTime = video.startTime;
        // An endTime of 0 counts as unset: the file's full duration, read from localPath, is used
        // for both endTime and rawEndTime.
        if (video.endTime != 0) {
          item.endTime = video.endTime;
          item.rawEndTime = video.rawEndTime;
        } else {
          item.endTime = TPVideoUtil.getVideoDuration(video.localPath);
          item.rawEndTime = TPVideoUtil.getVideoDuration(video.localPath);
        }
        item.localPath = clips.get(i).videos.get(0).localPath;
        item.rawIndex = i;
        info.videos.add(item);
      }
    }

    String path = Project.getPathForSize(info, original);
    // A Project is built only when a path exists and its video size loads into the effect setting.
    if (path != null && Project.loadVideoSize(effectSetting, path))
      return new Project(info, effectSetting, audioTrack);

    return null;
  }
}
