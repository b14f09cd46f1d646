/*
 * Shows a full-area login prompt over the player. Tapping its confirm area sends "login" to the
 * player center on the "main" channel. The prompt starts hidden, appears on "show_login" and is
 * hidden on "hide_login" or "reset_live". Its only view is found inside bindConfirmListener, so
 * that call must come after inflation.
 */
package com.talvario.designerplayer.layer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.talvario.designerplayer.R;
import com.talvario.designerplayer.interfaces.ILayer;
import com.talvario.designerplayer.interfaces.ITalvarioPlayerCenter;
import com.talvario.designerplayer.msg.MsgEntity;

public class LoginLayer implements ILayer {

    private View loginView;
    private ITalvarioPlayerCenter playerCenter;
    private RelativeLayout confirmLayout;
    private Context context;

    @Override
    public void attach(ITalvarioPlayerCenter playerCenter, FrameLayout layoutContainer) {
        this.playerCenter = playerCenter;
        context = playerCenter.getContext();
        loginView = LayoutInflater.from(context)
                .inflate(R.layout.layer_login, layoutContainer, false);
        // Added with MATCH_PARENT params so the prompt covers the whole container.
        layoutContainer.addView(loginView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        bindConfirmListener();
        loginView.setVisibility(View.GONE);
    }

    private void bindConfirmListener() {
        confirmLayout = loginView.findViewById(R.id.rl_login_confirm);
        confirmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No message is sent if no player center has been stored.
                if (playerCenter != null) {
                    playerCenter.sendMessage(new MsgEntity("login"), "main");
                }
            }
        });
    }

    @Override
    public void onMessage(MsgEntity msg) {
        // A null message is ignored.
        if (msg != null) {
            switch (msg.type) {
                case "hide_login":
                case "reset_live":
                    loginView.setVisibility(View.GONE);
                    break;
                case "show_login":
                    loginView.setVisibility(View.VISIBLE);
                    break;
                default:
            }
        }
    }
}
