package com.taobao.taopai.script.raw;

import java.io.Serializable;
import java.util.ArrayList;

/** Stand-in for the video engine's montage clip: its videos and filters over one duration. */
public class Clip implements Serializable, Cloneable {
    public String id;
    public long duration;
    public ArrayList<Video> videos;
    public ArrayList<Filter> filters;

    public boolean hasVideos() {
        return videos != null && !videos.isEmpty();
    }

    public boolean hasFilters() {
        return filters != null && !filters.isEmpty();
    }

    public void addVideo(Video video) {
        if (videos == null) {
            videos = new ArrayList<>();
        }
        videos.add(video);
    }

    @Override
    public Object clone() {
        Clip clip = new Clip();
        clip.id = id;
        clip.duration = duration;
        if (videos != null) {
            clip.videos = new ArrayList<>();
            for (Video video : videos) {
                clip.videos.add((Video) video.clone());
            }
        }
        if (filters != null) {
            clip.filters = new ArrayList<>();
            for (Filter filter : filters) {
                clip.filters.add((Filter) filter.clone());
            }
        }
        return clip;
    }
}
