/*
 * Holds the shared editing state: the project, a Timeline, an EffectTrackEditor bound to that
 * timeline, and a list of registered EditorModule listeners. Save, cut, time and playback events
 * are fanned out to each module in registration order. setProject must be called before any method
 * that dereferences project directly; only the width, height, audio and font-list getters tolerate
 * a missing project.
 */
package com.taobao.taopai.business.edit;

import android.support.annotation.Nullable;

import com.taobao.taopai.TPEditVideoInfo;
import com.taobao.taopai.business.bean.MediaTrack;
import com.taobao.taopai.business.project.FontModel;
import com.taobao.taopai.business.project.Project;

import java.util.ArrayList;

public class EditorModel {
    /**
     * A module added twice is notified twice, and removeModule drops only the first occurrence.
     * Modules must not add or remove modules during a broadcast, because the for-each loops throw
     * ConcurrentModificationException.
     */
    private final ArrayList<EditorModule> modules;

    private final EffectTrackEditor effectTrack;

    private final Timeline timeline;

    private Project project;

    public EditorModel() {
        modules = new ArrayList<>();

        timeline = new Timeline();

        // The effect track is bound here to this model's timeline; the timeline is never replaced.
        effectTrack = new EffectTrackEditor();
        effectTrack.setTimeline(timeline);
    }

    public void setProject(Project project) {
        this.project = project;
        effectTrack.setProject(project);
    }

    public int getWidth() {
        return project == null ? 0 : project.getWidth();
    }

    public int getHeight() {
        return project == null ? 0 : project.getHeight();
    }

    public TPEditVideoInfo getMutableEditInfo() {
        return project.getMutableEditInfo();
    }

    public boolean getNeedAudio() {
        // With no project, audio counts as needed.
        return project == null || project.getNeedAudio();
    }

    public void addModule(EditorModule module) {
        modules.add(module);
    }

    public void removeModule(EditorModule module) {
        modules.remove(module);
    }

    /**
     * asks every registered module to save its edits
     */
    public void save() {
        for (EditorModule editorModule : modules) {
            editorModule.save();
        }
    }

    public void videoCut(TPEditVideoInfo outputInfo) {
        for (EditorModule editorModule : modules) {
            editorModule.videoCut(outputInfo);
        }
    }

    @Nullable
    public ArrayList<FontModel> getFontModels() {
        return project == null ? null : project.getFontModels();
    }

    /**
     * These three require a project, unlike getFontModels, which returns null without one.
     */
    public void addTextLine(FontModel fontModel) {
        project.getFontModels().add(fontModel);
    }

    public void removeTextLine(FontModel fontModel) {
        project.getFontModels().remove(fontModel);
    }

    public void clearTextLines() {
        project.getFontModels().clear();
    }

    public void setMusicData(MediaTrack.AudioTrack audioTrack) {
        project.setAudioTrack(audioTrack);
    }

    public void deleteMusicData() {
        project.clearAudioTrack();
    }

    public Timeline getTimeline() {
        return timeline;
    }

    public void onTimeChanged(long presentationTimeUs) {
        for (EditorModule editorModule : modules) {
            editorModule.onTimeChanged(presentationTimeUs);
        }
    }

    public void onPlaybackStateChanged(boolean isPlaying) {
        for (EditorModule editorModule : modules) {
            editorModule.onPlaybackStateChanged(isPlaying);
        }
    }

    public void onPlaybackCompleted() {
        for (EditorModule editorModule : modules) {
            editorModule.onPlaybackCompleted();
        }
    }

    public void onTimelineChanged() {
        for (EditorModule editorModule : modules) {
            editorModule.onTimelineChanged();
        }
    }

    /**
     * Hands the same player to both the timeline and the effect track.
     */
    public void setPlayer(CompositingPlayer editPlayer) {
        timeline.setPlayer(editPlayer);
        effectTrack.setPlayer(editPlayer);
    }

    public EffectTrackEditor getEffectTrack() {
        return effectTrack;
    }

    public String getVideoPath() {
        return project.getVideoPath();
    }

    public MediaTrack.AudioTrack getMutableAudioTrack() {
        return project.getMutableAudioTrack();
    }

}
