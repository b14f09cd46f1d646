/*
 * Drives a title area that shows either a text app name or a title image; each setter shows one of
 * the two views and hides the other. When neither view is visible, the favor action of the
 * enclosing title container is moved into the container's center area. createView inflates the
 * 48dp-high layout once, and the setters do nothing before it runs. A tap on the text title sends
 * a "titleClick" event to the app attached through setPage.
 */
package com.alibaba.triver.kit.widget.action;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.triver.kit.R;
import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.TinyApp;
import com.alibaba.triver.kit.api.proxy.IImageProxy;
import com.alibaba.triver.kit.api.utils.CommonUtils;
import com.alibaba.triver.kit.api.widget.Action;
import com.alibaba.triver.kit.api.widget.ITitleView;
import com.alibaba.triver.kit.api.widget.action.IAppNameAction;
import com.alibaba.triver.kit.api.widget.action.IFavorAction;
import com.alibaba.triver.kit.api.widget.action.IImageTitleAction;

import java.lang.ref.WeakReference;

public class PubAppNameAction extends Action implements IAppNameAction, IImageTitleAction {

    private View rootView;
    private TextView titleView;
    private ImageView logoView;
    private WeakReference<TinyApp> tinyAppRef;
    /**
     * The enclosing title bar, used to find and move the favor action.
     */
    private ITitleView titleContainer;

    public PubAppNameAction(ITitleView titleView) {
        this.titleContainer = titleView;
    }

    private void moveFavorToCenter() {
        // Posted to the title view's queue so the move runs after the current call returns. It
        // removes the favor action from wherever it is and re-adds it to the center at position 2.
        // It does nothing if the container has no favor action.
        titleView.post(new Runnable() {
            @Override
            public void run() {
                IFavorAction favorAction = titleContainer.getAction(IFavorAction.class);
                if (favorAction != null) {
                    // move favor to center
                    titleContainer.removeAction((Action)favorAction);
                    titleContainer.addCenterAction((Action)favorAction, 2);
                }
            }
        });
    }

    @Override
    public void setAppNameVisibility(int visibility) {
        if (titleView != null) {
            titleView.setVisibility(visibility);
            // Moves the favor action only when the logo is hidden too. This relies on createView
            // having set logoView along with titleView.
            if (visibility == View.GONE && logoView.getVisibility() == View.GONE) {
                moveFavorToCenter();
            }
        }
    }

    @Override
    public void setLogoUrl(String url) {
        if (logoView != null) {
            // An image title replaces the text one, so the text view is hidden below.
            logoView.setVisibility(View.VISIBLE);
            IImageProxy.ImageStrategy strategy = new IImageProxy.ImageStrategy();
            strategy.limitType = "HEIGHT_LIMIT";
            RVProxy.get(IImageProxy.class).setImageUrl(logoView, url, strategy);
        }
        if (titleView != null) {
            titleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLogoDrawable(Drawable drawable) {
        if (logoView != null) {
            logoView.setVisibility(View.VISIBLE);
            logoView.setImageDrawable(drawable);
        }
        if (titleView != null) {
            titleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAppName(String title) {
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        if (logoView != null) {
            logoView.setVisibility(View.GONE);
        }
        // The logo was just hidden, so an empty name leaves nothing to show. The text view is
        // hidden too, and the favor action moves to the center.
        if (TextUtils.isEmpty(title) &&  titleView != null) {
            titleView.setVisibility(View.GONE);
            moveFavorToCenter();
        }
    }

    @Override
    public void setPage(Page page) {
        super.setPage(page);
        if (page != null && page.getApp() != null) {
            this.tinyAppRef = new WeakReference<>(page.getApp());
        }
    }

    @Override
    public View createView(Context context) {
        if (rootView == null) {
            rootView = View.inflate(context, R.layout.triver_pub_title, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, CommonUtils.dpToPx(context, 48));
            params.setMargins(CommonUtils.dpToPx(context, 12), 0, 0, 0);
            rootView.setLayoutParams(params);
            titleView = (TextView)rootView.findViewById(R.id.tvTitle);
            logoView = (ImageView)rootView.findViewById(R.id.imgTitleBg);
            // Lets the image keep its aspect ratio within the 48dp height.
            logoView.setAdjustViewBounds(true);
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tinyAppRef != null && tinyAppRef.get() != null) {
                        tinyAppRef.get().sendEvent("titleClick", null);
                    }
                }
            });
        }
        return rootView;
    }

    @Override
    public void setTitleTheme(String theme) {
        if (titleView != null) {
            // "light" gives white text; any other value, including null, gives dark grey #333333.
            titleView.setTextColor("light".equals(theme) ? Color.WHITE : Color.parseColor("#333333"));
        }
    }
}
