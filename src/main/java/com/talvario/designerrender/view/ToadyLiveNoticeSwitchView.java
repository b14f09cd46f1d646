/*
 * A ViewSwitcher that rotates through live-notice RenderData entries, animating to the next one
 * every three seconds. setData stores the list, sets the index to the first entry and fills the
 * visible child; start posts the first tick to InnerHandler, whose message calls updateNext to
 * advance the index, fill the hidden child, flip to it and post the following tick. stop clears
 * pending ticks and sets currentIndex to -1. Each filled entry is reported to an optional
 * OnViewChangeListener.
 */
package com.talvario.designerrender.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.talvario.android.designerbusiness.entry.ComponmentEntry;
import com.talvario.android.designerbusiness.helper.Jumper;
import com.talvario.designerrender.R;
import com.talvario.designerrender.RenderData;
import com.talvario.utils.DateUtil;
import com.talvario.utils.UTUtil;
import com.taobao.uikit.feature.view.TTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToadyLiveNoticeSwitchView extends ViewSwitcher implements ViewSwitcher.ViewFactory {
    /**
     * -1 means no entry is selected; setData sets 0 and stop returns it to -1.
     */
    private int currentIndex = -1;

    private final Context context;
    public List<RenderData> datas;
    private OnViewChangeListener listener;

    public ToadyLiveNoticeSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ToadyLiveNoticeSwitchView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public void init() {
        // Registering the factory makes ViewSwitcher call makeView for its two children, which are
        // reused for every entry.
        setFactory(this);

        setInAnimation(AnimationUtils.loadAnimation(context, R.anim.block_viewswitch_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.block_viewswitch_out));

        mHandler = new InnerHandler(this);
        datas = new ArrayList<>();
    }


    /**
     * Fills a child from the entry at currentIndex, so the index must already point at the entry
     * being shown.
     */
    public void initViewData(View view) {
        ComponmentEntry.ComponmentJsonData item = datas.get(currentIndex).componmentData.jsonData;
        if (view == null) {
            return;
        }

        TextView tvStatus = (TTextView) view.findViewById(R.id.tv_status);
        TextView tvDesc = (TTextView) view.findViewById(R.id.tv_desc);
        TTextView tvTitle = (TTextView) view.findViewById(R.id.tv_title);

        tvTitle.setText(item.title);

        // Status "1" counts as live now: the description shows the online count through
        // live_card_desc, or the fixed LIVE NOW text when online is "0".
        if ("1".equals(item.status)) {
            tvStatus.setText(context.getString(R.string.room_status_ing));
            if (!TextUtils.equals(item.online, "0")) {
                tvDesc.setText(String.format(context.getString(R.string.live_card_desc), item.online));
            } else {
                tvDesc.setText("LIVE NOW");
            }
        } else {
            // Any other status is shown as upcoming, with startTime parsed as a long and formatted
            // by DateUtil.
            tvStatus.setText(context.getString(R.string.live_future));
            // A null or non-numeric startTime is swallowed, and tvDesc is cleared.
            try {
                tvDesc.setText(DateUtil.formatDate("MM月dd日 HH:mm火热开播", Long.valueOf(item.startTime).longValue()));
            } catch (Exception e) {
                tvDesc.setText("");
            }
        }

        // Fires on every fill, both from setData and from each rotation step.
        if (listener != null) {
            listener.onViewChange(item);
        }

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentIndex < 0 || datas.get(currentIndex) == null || datas.get(currentIndex).componmentData == null) {
                    return;
                }
                // Only the first event in eventJsonData drives navigation; the click is tracked
                // with blockId even when no event exists.
                if (datas.get(currentIndex).componmentData.jsonData != null &&
                        datas.get(currentIndex).componmentData.eventJsonData != null &&
                        datas.get(currentIndex).componmentData.eventJsonData.size() > 0) {
                    ComponmentEntry.ComponmentEventData eventData = datas.get(currentIndex).componmentData.eventJsonData.get(0);
                    Jumper.getInstance().jumpToEvent(eventData);
                }
                Map<String, String> properties = new HashMap<>();
                properties.put("blockId", datas.get(currentIndex).componmentData.blockId);
                UTUtil.clickEventTrack(datas.get(currentIndex).pageName, "hsDesignerApp.home.news", properties);
            }
        });
    }

    @Override
    public View makeView() {
        return LayoutInflater.from(context).inflate(R.layout.item_today_live_notice, this, false);
    }

    /**
     * Holds the view through a WeakReference, so a tick queued after the view is collected does
     * nothing.
     */
    private static class InnerHandler extends Handler {
        public static final int MESSAGE_UPDATE_IMAGE = 0;
        private final WeakReference<ToadyLiveNoticeSwitchView> weakReference;

        public InnerHandler(ToadyLiveNoticeSwitchView view) {
            this.weakReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ToadyLiveNoticeSwitchView view = weakReference.get();
            if (msg.what == MESSAGE_UPDATE_IMAGE && view != null) {
                view.updateNext();
            }
        }
    }

    private InnerHandler mHandler;


    /**
     * The list is kept by reference and only the first entry is bound here; rotation waits for
     * start.
     */
    public void setData(List<RenderData> datas) {
        this.datas = datas;
        currentIndex = 0;
        if (datas.get(0) != null && datas.get(currentIndex).componmentData != null && datas.get(currentIndex).componmentData.jsonData != null) {
            initViewData(getCurrentView());
        }
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Clearing queued ticks first keeps repeated start calls from stacking timers; a single
        // entry never rotates.
        mHandler.removeMessages(0);
        if (datas.size() > 1) {
            mHandler.sendEmptyMessageDelayed(0, 3000);
        }

    }

    public void stop() {
        currentIndex = -1;
        mHandler.removeMessages(0);
    }

    public void updateNext() {
        if (datas == null) {
            return;
        }

        if (currentIndex < 0) {
            currentIndex = 0;
        } else {
            // The index wraps, e.g. with three entries index 2 becomes (2 + 1) % 3 = 0.
            currentIndex = (currentIndex + 1) % datas.size();
        }
        // An entry missing componmentData or jsonData is neither shown nor followed by a new tick,
        // so rotation halts until start is called again.
        if (datas.get(currentIndex) != null && datas.get(currentIndex).componmentData != null && datas.get(currentIndex).componmentData.jsonData != null) {
            initViewData(getNextView());
            this.showNext();

            // Rescheduling after each flip keeps one tick pending at a time, three seconds apart.
            if (datas.size() > 1) {
                mHandler.sendEmptyMessageDelayed(0, 3000);
            }
        }
    }

    public interface OnViewChangeListener {
        void onViewChange(ComponmentEntry.ComponmentJsonData item);
    }
}
