/*
 * Creates and reloads a project stored in one directory: a project1.json descriptor, copies of
 * video and audio clips under videos/ and audios/, a cover image and a merged video. While
 * building, addVideoSegment and addAudioTrack copy files in and queue Segment1 records, setters
 * write settings into the wrapped Project1, and commit moves the queued segments into it. Nothing
 * in this class writes the descriptor; get() exposes the Project1. loadProject parses an existing
 * descriptor, and getVideoList, getAudioTrack and getEffectSetting rebuild editor objects from the
 * stored Project1. abandon deletes the whole directory.
 */
package com.taobao.taopai.business.project;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.taobao.taopai.TPVideo;
import com.taobao.taopai.business.bean.MediaTrack;
import com.taobao.taopai.business.common.model.EffectSetting;
import com.taobao.taopai.business.project.json.Project1;
import com.taobao.taopai.business.project.json.PublishOptions1;
import com.taobao.taopai.business.project.json.Segment1;
import com.taobao.taopai.business.project.json.TextLineGroup0;
import com.taobao.taopai.business.util.FileUtil;
import com.taobao.taopai.business.util.MediaUtil;
import com.taobao.taopai.utils.TPFileUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class ProjectBuilder1 {
  /**
   * %d is the segment's index in add order, so the third video goes to videos/video2.mp4.
   */
  public static final String VIDEO_PATH_PATTERN = "videos/video%d.mp4";
  public static final String AUDIO_PATH_PATTERN = "audios/audio%d.mp3";
  public static final String DESC_FILENAME = "project1.json";
  public static final String COVER_FILENAME = "cover.jpg";

  public static final String MERGED_FILENAME = "video.mp4";

  private final File baseDir;
  /**
   * Ends with a separator so file names can be appended directly.
   */
  private final String basePath;
  private final Project1 project;

  /**
   * Segments added in this session only; they reach the project on commit, and they start empty
   * even for a loaded project, so committing after a load with nothing added clears the stored
   * lists.
   */
  private final ArrayList<Segment1> videos = new ArrayList<>();
  private final ArrayList<Segment1> audios = new ArrayList<>();

  public ProjectBuilder1(File baseDir, Project1 project) {
    this.baseDir = baseDir.getAbsoluteFile();
    this.basePath = baseDir.getAbsolutePath() + File.separator;
    this.project = project;
  }

  public ProjectBuilder1(File baseDir) {
    this(baseDir, new Project1());
  }

  public static ProjectBuilder1 loadProject(File baseDir) throws Exception {
    File file = ProjectBuilder1.getDescFile(baseDir);
    byte[] descriptor;
    descriptor = FileUtil.readUnchecked(file);
    String json = new String(descriptor, StandardCharsets.UTF_8);
    // Masking off UseBigDecimal makes JSON decimals parse as double rather than BigDecimal.
    Project1 project = JSON.parseObject(json, Project1.class, JSON.DEFAULT_PARSER_FEATURE & ~Feature.UseBigDecimal.mask);
    return new ProjectBuilder1(baseDir, project);
  }

  public String saveCoverFile(Bitmap bitmap) {
    MediaUtil.saveToFile(basePath, COVER_FILENAME, bitmap);
    return basePath + COVER_FILENAME;
  }

  /**
   * Puts the merged video at video.mp4 in the project directory and returns that absolute path.
   */
  public String saveMergedFile(String mergedFile) {
    File dstFile = getMergedPath();
    TPFileUtils.copyFile(mergedFile, dstFile);
    return dstFile.getAbsolutePath();
  }

  public File getMergedPath() {
    return new File(baseDir, MERGED_FILENAME);
  }

  public void addVideoSegment(@NonNull TPVideo item) {
    int index = videos.size();
    long lastOut;
    // Video segments are laid end to end on the project timeline: each inPoint is the previous
    // outPoint and the length is endTime - startTime. Clips trimmed to 0-3000 and 1000-5000 become
    // 0-3000 and 3000-7000.
    if (videos.isEmpty()) {
      lastOut = 0;
    } else {
      lastOut = videos.get(videos.size() - 1).outPoint;
    }
    Segment1 seg = new Segment1();
    seg.path = String.format(VIDEO_PATH_PATTERN, index);
    // rawEndTime is kept as the untrimmed duration, and startTime keeps the trim start inside the
    // source file.
    seg.duration = item.rawEndTime;
    seg.startTime = item.startTime;
    seg.inPoint = lastOut;
    seg.outPoint = lastOut + item.endTime - item.startTime;

    File outputFile = new File(baseDir, seg.path);
    // Creates videos/ on first use so the copy has a folder to write into.
    outputFile.getParentFile().mkdirs();

    TPFileUtils.copyFile(item.localPath, outputFile);
    videos.add(seg);
  }

  public ArrayList<TPVideo> getVideoList() throws Exception {
    ArrayList<TPVideo> videoList = new ArrayList<>();
    if (project.videoList != null) {
      for (Segment1 seg : project.videoList) {
        TPVideo item = new TPVideo();
        item.rawEndTime = seg.duration;
        item.startTime = seg.startTime;
        // Reverses addVideoSegment: startTime 1000 with in 3000 and out 7000 gives endTime 1000 +
        // 4000 = 5000. Reads the committed or loaded list, not segments still pending.
        item.endTime = seg.startTime + seg.outPoint - seg.inPoint;
        item.localPath = new File(baseDir, seg.path).getAbsolutePath();
        videoList.add(item);
      }
    }
    return videoList;
  }

  public void addAudioTrack(MediaTrack.AudioTrack audioTrack) throws Exception {
    int index = audios.size();
    Segment1 seg = new Segment1();
    seg.path = String.format(AUDIO_PATH_PATTERN, index);
    // The audio type is kept as usage so getAudioTrack can restore it.
    seg.usage = audioTrack.audioType;
    seg.duration = audioTrack.getOriginalDurationUs();
    seg.startTime = audioTrack.getStartTimeUs();
    // Audio segments are not chained: inPoint is always 0 and outPoint is the track's end minus
    // its start, in the values from its ...Us getters.
    seg.inPoint = 0;
    seg.outPoint = audioTrack.getEndTimeUs() - seg.startTime;

    File outputFile = new File(baseDir, seg.path);
    outputFile.getParentFile().mkdirs();
    TPFileUtils.copyFile(audioTrack.filePath, outputFile);
    audios.add(seg);
  }

  public MediaTrack.AudioTrack getAudioTrack() {
    // Only the first stored audio segment is read; null comes back when there is none or when that
    // entry is null.
    if (null == project.audioList || project.audioList.length == 0) {
      return null;
    }
    Segment1 seg = project.audioList[0];
    if (seg == null) {
      return null;
    }
    MediaTrack.AudioTrack audioTrack = new MediaTrack.AudioTrack();
    audioTrack.filePath = new File(baseDir, seg.path).getAbsolutePath();
    audioTrack.audioType = seg.usage;
    audioTrack.setStartTimeUs(seg.startTime);
    // End is rebuilt as start + (outPoint - inPoint), undoing the math in addAudioTrack.
    audioTrack.setEndTimeUs(seg.startTime + seg.outPoint - seg.inPoint);
    audioTrack.setOriginalDurationUs(seg.duration);
    return audioTrack;
  }

  public File getDescFile() {
    return new File(baseDir, DESC_FILENAME);
  }

  public void setSize(int width, int height) {
    project.width = width;
    project.height = height;
  }

  public void setDesc(String desc) {
    project.desc = desc;
  }

  public void setDuration(long duration) {
    project.duration = duration;
  }

  public void setOriginalAudio(boolean originalAudio) {
    project.originalAudio = originalAudio;
  }

  public void setTextGroup(@Nullable ArrayList<FontModel> models) {
    // Null clears the text group; otherwise the caller's list is stored by reference, not copied.
    if (null == models) {
      project.textGroup0 = null;
    } else {
      project.textGroup0 = new TextLineGroup0();
      project.textGroup0.textLines = models;
    }
  }

  public void setPublishOptions(PublishOptions1 info) {
    project.publishOptions = info;
  }

  public void setEffectGroup(@NonNull EffectSetting setting) {
    project.effectTrack = setting.effectTrack;
  }

  /**
   * Copies size, audio flag, effect track, captions and publish options into the project;
   * getEffectSetting reads the same fields back.
   */
  public void setEffectSetting(@NonNull EffectSetting setting) {
    setSize(setting.width, setting.height);
    setOriginalAudio(setting.needAudio);
    setEffectGroup(setting);
    setTextGroup(setting.fontModels);

    setPublishOptions(setting.publishOptions);
  }

  @NonNull public EffectSetting getEffectSetting() {
    EffectSetting effectSetting = new EffectSetting();
    effectSetting.width = project.width;
    effectSetting.height = project.height;
    effectSetting.needAudio = project.originalAudio;
    // Stored captions are added to the new setting's fontModels list.
    if (project.textGroup0 != null && project.textGroup0.textLines != null) {
      effectSetting.fontModels.addAll(project.textGroup0.textLines);
    }
    // A null stored effect track leaves the new setting's own value in place.
    if (project.effectTrack != null) {
      effectSetting.effectTrack = project.effectTrack;
    }
    effectSetting.publishOptions = project.publishOptions;
    return effectSetting;
  }

  public Project1 get() {
    return project;
  }

  public void commit() {
    // Replaces the stored lists with this session's segments only.
    project.videoList = videos.toArray(new Segment1[0]);
    project.audioList = audios.toArray(new Segment1[0]);
  }

  public void abandon() {
    // Removes the whole directory, descriptor and copied media included.
    FileUtil.recursiveDelete(baseDir);
  }

  public static File getDescFile(File baseDir) {
    return new File(baseDir, DESC_FILENAME);
  }

  public static boolean isProjectDir(File baseDir) {
    File file = getDescFile(baseDir);
    // A directory counts as a project only if project1.json exists there as a regular file.
    return file.isFile();
  }

  public static File getCoverFile(File baseDir) {
    return new File(baseDir, COVER_FILENAME);
  }
}
