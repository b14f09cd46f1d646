package com.taobao.taopai.script.raw;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Stand-in for the video engine's montage curtain: the clips laid end to end, the overlays over
 * them and the background audio.
 */
public class Curtain implements Serializable, Cloneable {
    public ArrayList<Clip> clips;
    public ArrayList<Overlay> overlays;
    public Audio bgAudio;
    public String[] position;
    public long totalDuration;

    public boolean hasClips() {
        return clips != null && !clips.isEmpty();
    }

    public boolean hasOverlays() {
        return overlays != null && !overlays.isEmpty();
    }

    public int getClipSize() {
        return clips == null ? 0 : clips.size();
    }

    public Clip getClipAt(int index) {
        return clips.get(index);
    }

    public void insertClipAt(Clip clip, int index) {
        if (clips == null) {
            clips = new ArrayList<>();
        }
        clips.add(index, clip);
        totalDuration += clip.duration;
    }

    public boolean removeClip(Clip clip) {
        if (clips != null && clips.remove(clip)) {
            totalDuration -= clip.duration;
            return true;
        }
        return false;
    }

    public void removeClips() {
        if (clips != null) {
            clips.clear();
        }
        totalDuration = 0;
    }

    @Override
    public Object clone() {
        Curtain curtain = new Curtain();
        if (clips != null) {
            curtain.clips = new ArrayList<>();
            for (Clip clip : clips) {
                curtain.clips.add((Clip) clip.clone());
            }
        }
        if (overlays != null) {
            curtain.overlays = new ArrayList<>();
            for (Overlay overlay : overlays) {
                curtain.overlays.add((Overlay) overlay.clone());
            }
        }
        curtain.bgAudio = bgAudio == null ? null : (Audio) bgAudio.clone();
        curtain.position = position == null ? null : position.clone();
        curtain.totalDuration = totalDuration;
        return curtain;
    }
}
