/*
 * Bottom overlay that starts login when tapped and stays visible only while the login session is
 * invalid. BubbleHelper creates its view, attaches it with getLayoutParams, then calls dismiss and
 * show. show checks the session again, so a request to show is ignored once the user is logged in.
 */
package com.talvario.android.homepage.bubble;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talvario.designerlogin.DesignerLogin;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.UTUtil;
import com.taobao.ihomed.R;

public class LoginGuideBubble implements IBubbleInterface {

    private View guideView;
    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        params.bottomMargin = DimensionUtil.dpToPx(60.0F);
        return params;
    }

    @Override
    public boolean shouldShow() {
        return !DesignerLogin.getInstance().isSessionValid();
    }

    @Override
    public View createView(Context context) {
        // Inflating with a null parent drops the root's layout attributes, which is why placement
        // comes from getLayoutParams. Each call replaces guideView.
        guideView = LayoutInflater.from(context).inflate(R.layout.layout_login_guide, null);
        guideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DesignerLogin.getInstance().login(true);
                UTUtil.clickEventTrack("Page_selection", "loginClick", null);
            }
        });
        return guideView;
    }

    @Override
    public void dismiss() {
        // guideView is set only in createView, so this and show both need createView to have run
        // first.
        guideView.setVisibility(View.GONE);
    }

    @Override
    public void show() {
        if (shouldShow()) {
            guideView.setVisibility(View.VISIBLE);
        } else {
            guideView.setVisibility(View.GONE);
        }
    }

    @Override
    public String getTag() {
        return "loginGuide";
    }
}
