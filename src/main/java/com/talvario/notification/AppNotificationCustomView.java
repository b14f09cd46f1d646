/*
 * Inflates the banner layout into itself, fills it from an entry, and plays entry and exit
 * animations. updateData must run before removeNotification, since dismissal reads the stored
 * entry's messageId. When the exit animation ends, the registered OnNotificationTouch is told, and
 * AppNotification then detaches the view. A touch release starts dismissal, and a click opens the
 * message only when a click URL exists.
 */
package com.talvario.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvario.appinfo.AppGlobals;
import com.talvario.base.utils.ActivityHelper;
import com.talvario.designermsgcenter.R;
import com.talvario.designermsgcenter.push.SjjPush;
import com.talvario.utils.ImageStrategyUtil;
import com.taobao.agoo.TaobaoRegister;
import com.taobao.phenix.intf.Phenix;
import com.taobao.phenix.intf.PhenixCreator;
import com.taobao.phenix.intf.event.FailPhenixEvent;
import com.taobao.phenix.intf.event.IPhenixListener;
import com.taobao.phenix.intf.event.SuccPhenixEvent;

/**
 * 自定义push消息点击效果和展示效果
 */
public class AppNotificationCustomView extends RelativeLayout {

    public View rootView;

    public View viewContainer;

    public TextView tv_desc, tv_title;

    public ImageView notification_icon;

    public View view_notice;

    /**
     * Holds a single listener, told when the exit animation finishes; setting it again replaces
     * the previous one.
     */
    private OnNotificationTouch onNotificationTouch;
    /**
     * Holds the last entry passed to updateData; removeNotification reads its messageId, so it
     * must be set first.
     */
    private AppNotificationEntry customEntry;

    public AppNotificationCustomView(Context context) {
        this(context, null);
    }

    public AppNotificationCustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppNotificationCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        // Passing this as the root attaches the inflated layout as children of this view.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_app_custome_notification,this);

        viewContainer = rootView.findViewById(R.id.rl_notification_container);
        tv_desc = (TextView) rootView.findViewById(R.id.app_notification_desc);
        tv_title = (TextView) rootView.findViewById(R.id.app_notification_title);
        view_notice = rootView.findViewById(R.id.view_notice);
        notification_icon = (ImageView) rootView.findViewById(R.id.app_notification_icon);

        // Returning false leaves the event unconsumed, so the click listener set in updateData
        // still runs after a release.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any finger release, including the one that ends a click, starts dismissal.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    removeNotification();
                }
                return false;
            }
        });
    }

    /**
     * Tells the push register that the message is dismissed, then plays the exit animation on the
     * container. Detaching happens only in the listener, once the animation ends.
     */
    public void removeNotification() {
        //取消notification
        TaobaoRegister.dismissMessage(ActivityHelper.getCurrentActivity(), customEntry.messageId, null);

        Animation animation = AnimationUtils.loadAnimation(AppGlobals.getApplication(), R.anim.app_notification_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Without a registered listener, the view stays attached after animating out.
                if (onNotificationTouch != null) onNotificationTouch.onDismissed();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        viewContainer.startAnimation(animation);
    }


    public void setOnNotificationTouceListener(OnNotificationTouch onNotificationTouch) {
        this.onNotificationTouch = onNotificationTouch;
    }

    /**
     * A null entry is ignored, leaving the previous content, stored entry and click listener in
     * place.
     */
    public void updateData(final AppNotificationEntry entry) {
        if(entry == null)
            return;
        this.customEntry = entry;
        tv_title.setText(entry.title);
        tv_desc.setText(entry.desc);
        // Without the notice flag, the marker view is removed from layout rather than just hidden.
        view_notice.setVisibility(entry.showNotice?View.VISIBLE: View.GONE);
        // An empty or null icon URL falls back to the bundled app icon without loading anything.
        if(TextUtils.isEmpty(entry.iconUrl)) {
            Bitmap icon = BitmapFactory.decodeResource(AppGlobals.getApplication().getResources(), R.drawable.app_icon);
            notification_icon.setImageBitmap(icon);

        } else {
            // A non-empty URL is turned into an https URL and loaded through Phenix. Success shows
            // the loaded bitmap, and failure shows the same fallback icon.
            String url = ImageStrategyUtil.toHttpsUrl(entry.iconUrl);
            PhenixCreator creator = Phenix.v().y(url);
            creator.P(new IPhenixListener<SuccPhenixEvent>() {
                @Override
                public boolean onHappen(SuccPhenixEvent succPhenixEvent) {
                    BitmapDrawable drawable = succPhenixEvent.f();
                    notification_icon.setImageBitmap(drawable.getBitmap());
                    return true;
                }
            });

            creator.l(new IPhenixListener<FailPhenixEvent>() {
                @Override
                public boolean onHappen(FailPhenixEvent failPhenixEvent) {
                    Bitmap icon = BitmapFactory.decodeResource(AppGlobals.getApplication().getResources(), R.drawable.app_icon);
                    notification_icon.setImageBitmap(icon);
                    return true;
                }
            });
            creator.m();
        }
        // The click listener is replaced on every update. A click opens the message by its id and
        // extra data, and clickUrl is only checked for being non-empty.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!TextUtils.isEmpty(entry.clickUrl)) {
                    SjjPush.openMessageUrl(entry.messageId, entry.extra);
                }
            }
        });
        // The entry animation plays on each update, including repeat shows of the reused view.
        Animation animation = AnimationUtils.loadAnimation(AppGlobals.getApplication(), R.anim.app_notification_in);
        viewContainer.startAnimation(animation);
    }

    /**
     * Fired once the exit animation ends, and used to clear state and detach the view.
     */
    public interface OnNotificationTouch {
        void onDismissed();
    }
}
