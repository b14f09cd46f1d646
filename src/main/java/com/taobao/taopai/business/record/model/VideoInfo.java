/*
 * Holds one video clip's metadata: path, thumbnails, sequence, duration, size, rotation, crop and
 * in/out points. Equality and hashing use the path alone, but natural ordering uses sequence. So
 * sorting arranges clips by sequence, while sets and maps treat clips with the same path as
 * duplicates. The display size swaps width and height for quarter-turn rotations.
 */
package com.taobao.taopai.business.record.model;

import android.support.annotation.Nullable;

import java.io.Serializable;

public class VideoInfo implements Serializable, Comparable<VideoInfo> {
    private long duration;
    private int width;
    private int height;
    private int ratioType;
    private int rotation;
    /**
     * Default for outPoint. Long.MAX_VALUE is above every other long, so a new clip's out point
     * exceeds any real time until it is set.
     */
    public static final long OUT_POINT_AUTO = Long.MAX_VALUE;

    @Override
    public String toString() {
        // Prints only path, thumbnails and sequence; size, duration and points are left out.
        return "VideoInfo [path=" + path + ", thumbnails=" + thumbnails + ", sequence=" + sequence + "]";
    }


    private String path;
    private String thumbnails;
    private int sequence;
    private long time;

    @Nullable
    public int[] cropRect;

    public long inPoint = 0;
    public long outPoint = OUT_POINT_AUTO;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public VideoInfo(String path) {
        this.path = path;
    }


    public String getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails(String thumbnails) {
        this.thumbnails = thumbnails;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int defaultindex;
    public String type;
    public boolean checked = false;

    /**
     * Swaps the stored dimensions only for rotation 90 or 270. Width 1920, height 1080 and
     * rotation 90 gives 1080; 0, 180 or any other value returns width as stored. getDisplayHeight
     * mirrors this.
     */
    public int getDisplayWidth() {
        switch (rotation) {
            case 90:
            case 270:
                return height;
        }
        return width;
    }

    public int getDisplayHeight() {
        switch (rotation) {
            case 90:
            case 270:
                return width;
        }
        return height;
    }

    /**
     * Compares only path, so clips with the same path but different sequence or duration are
     * equal; hashCode hashes the same field to stay consistent. A non-VideoInfo argument falls to
     * Object.equals, which is false here because identity was already checked.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (this == obj) {
            return true;
        }

        if (obj instanceof VideoInfo) {
            VideoInfo other = (VideoInfo) obj;
            return path.equals(other.path);
        }

        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Orders ascending by sequence: sequence 2 against 5 gives -3. Two clips with equal sequence
     * compare as 0 even when their paths differ and equals is false.
     */
    @Override
    public int compareTo(VideoInfo o) {
        return this.sequence - o.sequence;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getRatioType() {
        return ratioType;
    }

    public void setRatioType(int ratioType) {
        this.ratioType = ratioType;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }
}
