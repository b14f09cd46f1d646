package tb;

import android.content.Context;

/** The effect panel's frame timeline, in seconds: the taopai editor's effect timeline. */
public class TimelineAdapter extends com.taobao.taopai.business.edit.effect.TimelineAdapter {

    public TimelineAdapter(Context context, Thumbnailer thumbnailer) {
        super(context, thumbnailer);
    }

    public void setDuration(float seconds) {
        setMax(seconds);
    }

    /** Scrolls the timeline to the playing time. */
    public void setCurrentTime(float seconds) {
        onTimeChanged(seconds);
    }

    /** The time under the timeline's centre. */
    public float getCurrentTime() {
        return getProgress();
    }
}
