/*
 * Keeps a list of guide bubbles laid over the home page's main container and switches each one by
 * its tag as the login state changes. showBubbles fills the list after a delay, creating each
 * bubble's view and attaching it. Until that runs, setBubbleVisible and setLoginState find nothing
 * and return. After that, visibility follows two inputs: setLoginState, which the caller drives,
 * and the login callback, which acts only while loginState is 0.
 */
package com.talvario.android.homepage.bubble;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talvario.android.designerbusiness.login.DesignerLoginBusiness;
import com.talvario.android.homepage.view.BottomBar;
import com.talvario.designerlogin.interfaces.ILoginCallback;
import com.talvario.utils.MainThreadUtils;
import com.taobao.ihomed.R;

import java.util.ArrayList;
import java.util.List;

public class BubbleHelper {

    /**
     * Bubbles are kept in insertion order and findBubble returns the first one with a matching
     * tag, so a second showBubbles call adds another login bubble that tag lookups never reach.
     */
    List<IBubbleInterface> bubbles = new ArrayList<>();
    public int loginState;
    public FrameLayout mainContainer;
    public BottomBar bottomBar;


    public BubbleHelper(View mRootView) {
        if (mRootView != null) {
            mainContainer = mRootView.findViewById(R.id.main_container);
            bottomBar = mRootView.findViewById(R.id.bottomBar);
        }
        // Registered once per helper. Both branches are skipped unless the last setLoginState
        // value was 0, so in any other state the bubbles stay as setLoginState left them.
        DesignerLoginBusiness.getInstance().addHavanaLoginCallback(new ILoginCallback() {
            @Override
            public void onLoginSuccess() {
                if (loginState == 0) {
                    setBubbleVisible("loginGuide", false);
                    setBubbleVisible("authGuide", true);
                }
            }

            @Override
            public void onLogout() {
                if (loginState == 0) {
                    setBubbleVisible("loginGuide", true);
                    setBubbleVisible("authGuide", false);
                }
            }
        });

    }

    /**
     * Linear scan that skips null entries; tag must be non-null because equals is called on it.
     */
    private IBubbleInterface findBubble(String tag) {
        for (int i = 0; i < bubbles.size(); i++) {
            if (bubbles.get(i) != null && tag.equals(bubbles.get(i).getTag())) {
                return bubbles.get(i);
            }
        }
        return null;
    }

    public void setBubbleVisible(String tag, boolean visible) {
        IBubbleInterface bubble = findBubble(tag);
        // An unknown tag, or a call made before the delayed task in showBubbles has run, is a
        // silent no-op.
        if (bubble == null) {
            return;
        }

        if (visible) {
            bubble.show();
        } else {
            bubble.dismiss();
        }
    }

    public void showBubbles(final Context context) {
        // attach the bubbles to the main container after a short delay
        MainThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                final IBubbleInterface loginBubble = new LoginGuideBubble();
                bubbles.add(loginBubble);

                for (int i = 0; i < bubbles.size(); i++) {
                    IBubbleInterface bubble = bubbles.get(i);
                    View v = bubble.createView(context);
                    ViewGroup.LayoutParams params = bubble.getLayoutParams();
                    // The view is attached only when both the view and its params exist, but
                    // dismiss and show still run, so a bubble must cope with them even when
                    // nothing was attached.
                    if (v != null && params != null) {
                        // mainContainer is null when the constructor got a null root view, so a
                        // real root is required before this task runs.
                        mainContainer.addView(v, params);
                    }
                    // Dismissing first and then showing only when shouldShow holds makes the
                    // starting visibility depend on the bubble's own check, not on loginState.
                    bubble.dismiss();
                    if (bubble.shouldShow()) {
                        bubble.show();
                    }
                }
            }
        }, 1000L);
    }

    public void setLoginState(int loginState) {
        this.loginState = loginState;
        // Example: setLoginState(2) hides taoItemSync and then, since 2 is not 0, also hides
        // loginGuide and authGuide. setLoginState(0) asks both guides to show, and
        // LoginGuideBubble still stays hidden when the session is valid.
        if (loginState == 2) {
            setBubbleVisible("taoItemSync", false);
        }
        if (loginState == 0) {
            setBubbleVisible("loginGuide", true);
            setBubbleVisible("authGuide", true);
        } else {
            setBubbleVisible("loginGuide", false);
            setBubbleVisible("authGuide", false);
        }

    }

}
