/*
 * Container track that serializes its child tracks under "tracks" and reports type "track". Audio
 * tracks enter through addAudioTrack, which replaces an existing entry of the same audioType;
 * deleteAudioTrack looks them up by type and file path, and getAudioList filters them out of the
 * child list. The nested AudioTrack adds playback-speed and sample-rate fields that live only in
 * memory and are never written to or read from JSON.
 */
package com.taobao.taopai.business.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.taobao.taopai.business.bean.trackinfo.AudioInfo;

import java.util.ArrayList;
import java.util.List;

public class MediaTrack implements Track {

    @JSONField(name = "tracks")
    private List<Track> mTracks = new ArrayList<>();

    @Override
    public String type() {
        return "track";
    }

    public List<Track> getTracks() {
        return mTracks;
    }

    public void addTrack(Track track) {
        if (null != track) {
            mTracks.add(track);
        }
    }

    public void clear() {
        mTracks.clear();
    }

    public void addTracks(List<Track> trackList) {
        if (null != trackList && !trackList.isEmpty()) {
            mTracks.addAll(trackList);
        }
    }

    /**
     * Removes the first audio child with the same audioType, then appends the new one. Breaking
     * right after the removal leaves the for-each before its iterator can throw
     * ConcurrentModificationException.
     */
    public void addAudioTrack(AudioTrack track) {
        if (null != track) {
            for (Track t : mTracks) {
                if (t instanceof AudioTrack && ((AudioTrack) t).audioType == track.audioType) {
                    mTracks.remove(t);
                    break;
                }
            }
            mTracks.add(track);
        }
    }

    /**
     * A child matches only when both audioType and filePath agree, and two null paths count as
     * equal under TextUtils.equals. Only the first match is removed, and the loop breaks right
     * after the removal for the same iterator reason as in addAudioTrack.
     */
    public void deleteAudioTrack(AudioTrack track) {
        if (null != track) {
            for (Track t : mTracks) {
                if (t instanceof AudioTrack && ((AudioTrack) t).audioType == track.audioType &&
                        TextUtils.equals(((AudioTrack) t).filePath, track.filePath)) {
                    mTracks.remove(t);
                    break;
                }
            }
        }
    }

    /**
     * Builds a new filtered list on each call, so changes to the returned list do not touch
     * mTracks. The list is excluded from serialization because the same tracks are already written
     * under "tracks".
     */
    @JSONField(serialize = false)
    public List<AudioTrack> getAudioList() {
        List<AudioTrack> list = new ArrayList<>();
        for (Track t : mTracks) {
            if (t instanceof AudioTrack) {
                list.add((AudioTrack) t);
            }
        }
        return list;
    }

    public static class AudioTrack extends MediaBaseTrack {
        public static final int EFFECT_MUSIC = 1;
        public static final int SIMPLE_MUSIC = 0;
        public static final int NONE_MUSIC = -1;

        /**
         * transient field for fastjson
         */
        @JSONField(serialize = false, deserialize = false)
        public int audioType;

        public String name;

        public String tid;

        public AudioInfo info = new AudioInfo();

        @JSONField(serialize = false, deserialize = false)
        public int audioTypeId;

        /**
         * 音频播放速度
         */
        @JSONField(serialize = false, deserialize = false)
        public float audioPlaySpeed = 1.0f;

        /**
         * 音频数据采样率（也是显示采样率）
         */
        @JSONField(serialize = false, deserialize = false)
        public int sampleRate = 44100;

        /**
         * 音频数据对应的编码采样率（为了*倍速操作）
         */
        @JSONField(serialize = false, deserialize = false)
        public int audioEncodeSampleRate = 44100;

        public AudioTrack() {
        }

        public AudioTrack(int type, String filePath, String tid, String name) {
            this.audioType = type;
            this.filePath = filePath;
            this.tid = tid;
            this.name = name;
        }

        /**
         * Copies the identity, timing, duration and sample-rate fields into a new track. info and
         * audioPlaySpeed are not copied, so the copy gets a fresh AudioInfo and a speed of 1.0.
         */
        public AudioTrack mutate() {
            AudioTrack track = new AudioTrack();
            track.audioType = this.audioType;
            track.sampleRate = this.sampleRate;
            track.audioEncodeSampleRate = this.audioEncodeSampleRate;
            track.filePath = this.filePath;
            track.tid = this.tid;
            track.name = this.name;
            track.audioTypeId = this.audioTypeId;
            track.start = this.start;
            track.end = this.end;
            track.originDuration = this.originDuration;
            return track;
        }

        @Override
        public String type() {
            return "audio";
        }

        /**
         * 采集速度参数：采样率与编码采样率之比
         *
         * @return captureSpeed
         */
        @Deprecated
        public float getCaptureSpeed() {
            // For example, 88200 over 44100 gives 2.0. A zero audioEncodeSampleRate yields
            // infinity or NaN under float division.
            return sampleRate / (float) audioEncodeSampleRate;
        }
    }
}
