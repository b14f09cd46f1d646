/*
 * Manages the top overlay of the player: back and share buttons, a title, a room status area and a
 * collect toggle. Taps send "back", "share" and "collect" messages to the player center on the
 * "main" channel, and incoming messages switch the parts on and off. The title shows only in full
 * screen. That is checked against the center each time the screen mode changes or a title arrives.
 * attach must run first, because the handlers use the views it finds.
 */
package com.talvario.designerplayer.layer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvario.android.designerbusiness.collection.widget.ToolbarCollectionView;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designerplayer.R;
import com.talvario.designerplayer.interfaces.ILayer;
import com.talvario.designerplayer.interfaces.ITalvarioPlayerCenter;
import com.talvario.designerplayer.msg.MsgEntity;

public class GloablLayer implements ILayer {
    private View globalView;
    private ITalvarioPlayerCenter playerCenter;
    private ImageView backIcon;
    private ImageView shareIcon;
    private TextView titleText;
    private RelativeLayout roomStatusLayout;
    private ToolbarCollectionView collectView;
    private Context context;

    @Override
    public void attach(ITalvarioPlayerCenter playerCenter, FrameLayout layoutContainer) {
        this.playerCenter = playerCenter;
        context = playerCenter.getContext();
        globalView = LayoutInflater.from(context)
                .inflate(R.layout.layer_live_gloabl, layoutContainer, false);
        layoutContainer.addView(globalView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        initViews();
        bindListeners();
        // Stays invisible until a "show_gloabl_view", "show_gloabl_icon" or "reset_live" message
        // arrives.
        globalView.setVisibility(View.INVISIBLE);
    }

    public void updateTitleVisibility() {
        if (playerCenter.isFullScreen()) {
            titleText.setVisibility(View.VISIBLE);

        } else {
            titleText.setVisibility(View.GONE);
        }
    }

    public void bindListeners() {
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playerCenter.sendMessage(new MsgEntity("back"), "main");
            }
        });

        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playerCenter.sendMessage(new MsgEntity("share"), "main");
            }
        });
    }

    public void initViews() {
        backIcon = globalView.findViewById(R.id.iv_back);
        shareIcon = globalView.findViewById(R.id.iv_share);
        roomStatusLayout = globalView.findViewById(R.id.rl_room_status);
        titleText = globalView.findViewById(R.id.tv_title);
        collectView = globalView.findViewById(R.id.tcv_collect);
    }

    @Override
    public void onMessage(MsgEntity msg) {
        if (msg != null) {
            switch (msg.type) {
                case "change_screen":
                    updateTitleVisibility();
                    break;
                case "show_gloabl_icon":
                    globalView.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps the room status area's place in the layout. Only
                    // "show_gloabl_room_status" shows it again.
                    roomStatusLayout.setVisibility(View.INVISIBLE);
                    backIcon.setVisibility(View.VISIBLE);
                    shareIcon.setVisibility(View.VISIBLE);
                    break;
                case "show_gloabl_view":
                    globalView.setVisibility(View.VISIBLE);
                    break;
                case "hide_gloabl_view":
                    globalView.setVisibility(View.INVISIBLE);
                    break;
                case "reset_live":
                    reset();
                    break;
                case "set_title":
                    String title = msg.stringValue;
                    // Same rule as updateTitleVisibility: the text is set in either mode but shown
                    // only in full screen.
                    if (playerCenter.isFullScreen()) {
                        titleText.setVisibility(View.VISIBLE);
                    } else {
                        titleText.setVisibility(View.GONE);
                    }
                    titleText.setText(title);
                    break;
                case "init_collect":
                    boolean isCollect = msg.flag;
                    // Each "init_collect" message sets up the toggle again, with the given
                    // starting state and a new listener.
                    collectView.init(isCollect, new ToolbarCollectionView.OnToggleCollectionListener() {

                        @Override
                        public boolean intercept() {
                            // If the login session is not valid, a login is started and true is
                            // returned. With a valid session it returns false.
                            if (!DesignerLogin.getInstance().isSessionValid()) {
                                DesignerLogin.getInstance().login(true);
                                return true;
                            }
                            return false;
                        }

                        @Override
                        public void onCollectChanged(boolean isCollect) {
                            if (playerCenter != null) {
                                // Forwards the new collected state as the message flag.
                                playerCenter.sendMessage(new MsgEntity("collect", isCollect), "main");
                            }
                        }
                    });
                    break;
                case "show_gloabl_room_status":
                    roomStatusLayout.setVisibility(View.VISIBLE);
                    break;
                default:
            }
        }
    }

    /**
     * Unlike "hide_gloabl_view", reset leaves the overlay visible. It hides the room status and
     * the title and resets the collect toggle.
     */
    public void reset() {
        globalView.setVisibility(View.VISIBLE);
        roomStatusLayout.setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);
        collectView.reset();
    }
}
