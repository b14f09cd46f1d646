/*
 * Builds timeline entries inside one clip, each tying a source object to the clip that owns it.
 * create copies start, end and duration from the object according to its runtime type.
 */
package com.taobao.taopai.script.timeline;

import android.support.annotation.NonNull;

import com.taobao.taopai.script.raw.Audio;
import com.taobao.taopai.script.raw.Filter;
import com.taobao.taopai.script.raw.Overlay;
import com.taobao.taopai.script.raw.Video;

/**
 * 一个分镜头(MONTAGE_CLIP)内的时间轴，分镜头（MONTAGE_CLIP）内的时间是一个0开头的时间轴
 */
public class MontageClipTimeItem<T> extends AbsMontageTimetable<T> {

    private MontageTimetableClip mClip;

    private MontageClipTimeItem(MontageTimetableClip clip, T data) {
        this.rawData = data;
        this.mClip = clip;
    }

    public static <T>
    MontageClipTimeItem<T> create(@NonNull MontageTimetableClip clip, @NonNull T data) {
        MontageClipTimeItem<T> item = new MontageClipTimeItem<>(clip, data);
        // Audio, Overlay and Video supply their own startTime, endTime and duration. Any other
        // type leaves all three at 0, the long default, rather than the -1 used for filters. For a
        // Video trimmed from 1000 to 4000 with duration 5000, the item gets clipStart 1000,
        // clipEnd 4000 and duration 5000.
        if (data instanceof Audio) {
            Audio audio = (Audio) data;
            item.clipStart = audio.startTime;
            item.clipEnd = audio.endTime;
            item.duration = audio.duration;
        } else if (data instanceof Filter) {
            // 滤镜无起止时间概念，均置为 -1
            item.clipStart = -1;
            item.clipEnd = -1;
            item.duration = -1;
        } else if (data instanceof Overlay) {
            Overlay overlay = (Overlay) data;
            item.clipStart = overlay.startTime;
            item.clipEnd = overlay.endTime;
            item.duration = overlay.duration;
        } else if (data instanceof Video) {
            Video video = (Video) data;
            item.clipStart = video.startTime;
            item.clipEnd = video.endTime;
            item.duration = video.duration;
        }

        return item;
    }

}
