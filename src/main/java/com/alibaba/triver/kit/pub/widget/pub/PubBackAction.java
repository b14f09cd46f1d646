/*
 * A title-bar back button that builds, on first use, a 48dp-high tappable frame holding an
 * icon-font arrow. A tap logs a "BackNav" click event for the attached page, tagged as index or
 * subpage. It then runs the listener given to setBackListener or, if there is none, finishes the
 * hosting Activity. setStyle switches the icon between a white light look and the default dark
 * grey look.
 */
package com.alibaba.triver.kit.pub.widget.pub;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.utils.CommonUtils;
import com.alibaba.triver.kit.api.widget.Action;
import com.alibaba.triver.kit.api.widget.action.IBackableAction;
import com.alibaba.triver.kit.pub.R;
import com.taobao.uikit.extend.feature.view.TIconFontTextView;

public class PubBackAction extends Action implements IBackableAction {
    
    /**
     * Created on the first getView call and reused after that, so contexts passed to later calls
     * are ignored.
     */
    private FrameLayout backView;
    private TextView backIcon;
    private Page page;
    /**
     * Optional handler for the tap; while it is null, the tap finishes the Activity instead.
     */
    private View.OnClickListener clickListener;
    
    @Override
    public View getView(final Context context) {
        if (backView == null) {
            backView = new FrameLayout(context);
            LinearLayout.LayoutParams rootLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    CommonUtils.dip2px(context, 48));
            backView.setLayoutParams(rootLp);
            backView.setContentDescription("返回");
            backIcon = new TIconFontTextView(context);
            FrameLayout.LayoutParams iconlp = new FrameLayout.LayoutParams(
                    CommonUtils.dip2px(context, 39),
                    CommonUtils.dip2px(context, 26));
            backIcon.setLayoutParams(iconlp);
            // The gravity is set on the params object the icon already holds, so the icon is still
            // centred in the frame.
            iconlp.gravity = Gravity.CENTER;
            backIcon.setBackgroundResource(R.drawable.triver_pub_title_back_bg_dark);
            backIcon.setGravity(Gravity.LEFT);
            backIcon.setTextColor(CommonUtils.parseColor("#333333"));
            backIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            backIcon.setText(R.string.triver_icon_back);
            backIcon.setPadding(CommonUtils.dip2px(context, 15), CommonUtils.dip2px(context, 6), 0, CommonUtils.dip2px(context, 6));
            backView.addView(backIcon);
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (page != null) {
                        CommonUtils.commitClickEvent(page, "BackNav",
                                new Pair<>("miniapp_object_type", page.isHomePage() ? "index" : "subpage"));
                    }
                    //点击事件
                    if (clickListener != null) {
                        clickListener.onClick(view);
                    } else {
                        // With a non-Activity context, the default tap does nothing beyond the
                        // logging.
                        if (context instanceof Activity) {
                            ((Activity)context).finish();
                        }
                    }
                    
                }
            });
        }
        return backView;
    }

    @Override
    public void setStyle(String color) {
        if ("light".equals(color)) {
            backIcon.setTextColor(Color.WHITE);
            backIcon.setBackgroundResource(R.drawable.triver_pub_title_back_bg_light);
        } else {
            int textColor = Color.parseColor("#333333");
            backIcon.setTextColor(textColor);
            backIcon.setBackgroundResource(R.drawable.triver_pub_title_back_bg_dark);
        }
    }
    
    @Override
    public void setBackListener(View.OnClickListener rListener) {
        this.clickListener = rListener;
        if (backView != null) {
            backView.setOnClickListener(rListener);
        }
    }

    @Override
    public void attachPage(Page page) {
        this.page = page;
    }
}
