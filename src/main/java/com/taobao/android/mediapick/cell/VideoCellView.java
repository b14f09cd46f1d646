package com.taobao.android.mediapick.cell;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.android.mediapick.BaseCellView;
import com.taobao.android.mediapick.R;
import com.taobao.android.mediapick.media.VideoMedia;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class VideoCellView extends BaseCellView<VideoMedia> {

    private ImageView thumbnail;
    private TextView durationView;

    /**
     * Formats a duration in milliseconds as minutes and seconds by treating it as an instant after
     * the epoch. UTC keeps the device offset out of the result. Whole hours are put in front:
     * 65000 gives "01:05", and 3725000 (1 h 2 min 5 s) gives "1:02:05".
     */
    private static String formatDuration(long duration) {
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss"); // 时间格式
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00")); // 时区定义并进行时间获取
        String minutesSeconds = sdf.format(duration);
        return duration >= 3600000 ? (duration / 3600000) + ":" + minutesSeconds : minutesSeconds;
    }

    @Override
    public View createView(Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.rv_item_media_video, null, false);
        thumbnail = (ImageView) view.findViewById(R.id.iv_thumbnail);
        durationView = (TextView) view.findViewById(R.id.tv_video_duration);
        return view;
    }

    @Override
    public void bindData(VideoMedia model, boolean isSelected) {
        imageLoader.load(model, thumbnail);

        String duration = formatDuration(model.duration);
        durationView.setText(duration);
    }

    @Override
    public View getCheckView() {
        return null;
    }
}
