/*
 * A ViewSwitcher that cycles through headline RenderData entries, showing each one's title and
 * icon and flipping to the next every three seconds. setData keeps the list and binds the first
 * entry into the visible child; start posts a delayed message to InnerHandler, which calls
 * updateNext to advance the index, bind the hidden child, animate to it and post the next message.
 * stop removes pending messages and resets currentIndex to -1, which disables taps and makes the
 * following step start again from the first entry.
 */
package com.talvario.designerrender.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ViewSwitcher;

import com.talvario.android.designerbusiness.entry.ComponmentEntry;
import com.talvario.android.designerbusiness.helper.Jumper;
import com.talvario.designerrender.R;
import com.talvario.designerrender.RenderData;
import com.talvario.utils.UTUtil;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.view.TTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TodayToutiaoNoticeSwitchView extends ViewSwitcher implements ViewSwitcher.ViewFactory {
    private int currentIndex = -1;

    private final Context context;
    public List<RenderData> datas;

    public TodayToutiaoNoticeSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public TodayToutiaoNoticeSwitchView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public void init() {
        setFactory(this);

        setInAnimation(AnimationUtils.loadAnimation(context, R.anim.block_viewswitch_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.block_viewswitch_out));

        mHandler = new InnerHandler(this);
        datas = new ArrayList<>();
    }


    /**
     * Binds the entry at currentIndex, so callers set the index before passing in the child to
     * fill.
     */
    public void initViewData(View view) {

        ComponmentEntry.ComponmentJsonData item = datas.get(currentIndex).componmentData.jsonData;

        if (view == null) {
            return;
        }

        TTextView tvTitle = (TTextView) view.findViewById(R.id.tv_title);
        TUrlImageView tvIcon = (TUrlImageView) view.findViewById(R.id.iv_tag);
        tvTitle.setText(item.title);
        tvIcon.setImageUrl(item.icon);
        // Taps look up the entry by currentIndex at click time; navigation uses the first event
        // only, and the click is tracked with both blockId and componentID whether or not an event
        // existed.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentIndex < 0 || datas.get(currentIndex) == null || datas.get(currentIndex).componmentData == null) {
                    return;
                }
                if (datas.get(currentIndex).componmentData.eventJsonData != null &&
                        datas.get(currentIndex).componmentData.eventJsonData.size() > 0) {
                    ComponmentEntry.ComponmentEventData eventData = datas.get(currentIndex).componmentData.eventJsonData.get(0);
                    Jumper.getInstance().jumpToEvent(eventData);
                }
                Map<String, String> properties = new HashMap<>();
                properties.put("blockId", datas.get(currentIndex).componmentData.blockId);
                properties.put("componentID", datas.get(currentIndex).componmentData.id);
                UTUtil.clickEventTrack(datas.get(currentIndex).pageName, "hsDesignerApp.home.news", properties);
            }
        });

    }

    @Override
    public View makeView() {
        return LayoutInflater.from(context).inflate(R.layout.item_today_toutiao_notice, this, false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    /**
     * The weak reference lets a pending message find its view gone and skip updateNext.
     */
    private static class InnerHandler extends Handler {
        public static final int MESSAGE_UPDATE_IMAGE = 0;
        private final WeakReference<TodayToutiaoNoticeSwitchView> weakReference;

        public InnerHandler(TodayToutiaoNoticeSwitchView view) {
            this.weakReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TodayToutiaoNoticeSwitchView view = weakReference.get();

            if (msg.what == MESSAGE_UPDATE_IMAGE && view != null) {
                view.updateNext();
            }
        }
    }

    private InnerHandler mHandler;


    /**
     * Only the first entry is bound here; nothing rotates until start is called.
     */
    public void setData(List<RenderData> datas) {
        this.datas = datas;
        currentIndex = 0;
        if (datas.get(0) != null && datas.get(currentIndex).componmentData != null && datas.get(currentIndex).componmentData.jsonData != null) {
            initViewData(getCurrentView());
        }
    }

    public void start() {
        // Removing queued messages before posting keeps a single timer running; a list of one
        // entry stays static.
        mHandler.removeMessages(0);
        if (datas.size() > 1) {
            mHandler.sendEmptyMessageDelayed(0, 3000);
        }

    }

    public void stop() {
        // -1 makes click handlers return early and makes updateNext restart at index 0.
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
            // Wraps to the start, e.g. with four entries index 3 becomes (3 + 1) % 4 = 0.
            currentIndex = (currentIndex + 1) % datas.size();
        }
        // If the new entry lacks componmentData or jsonData, no flip and no new message happen,
        // which ends the cycle until start runs again.
        if (datas.get(currentIndex) != null && datas.get(currentIndex).componmentData != null && datas.get(currentIndex).componmentData.jsonData != null) {
            initViewData(getNextView());
            this.showNext();
            if (datas.size() > 1) {
                mHandler.sendEmptyMessageDelayed(0, 3000);
            }
        }

    }


}
