/*
 * Shows a full-area error overlay and lets the user ask for a reload. Tapping its refresh area
 * sends "refresh" to the player center on the "main" channel. The overlay starts hidden, appears
 * on "show_error" and is hidden again on "hide_error" or "reset_live".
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

public class ErrorLayer implements ILayer {
    /**
     * 无法获取数据的错误
     */
    public static final int ERROR_GET_INFORMATION = 0;
    /**
     * 网络问题错误（网络断开）
     */
    public static final int ERROR_NO_NETWORK = 1;
    /**
     * 通用错误
     */
    public static final int ERROR_GENREAL = 2;
    private ITalvarioPlayerCenter playerCenter;
    private View errorView;
    private RelativeLayout refreshLayout;
    private Context context;

    @Override
    public void onMessage(MsgEntity msg) {
        // A null message is ignored.
        if (msg != null) {
            switch (msg.type) {
                case "hide_error":
                case "reset_live":
                    errorView.setVisibility(View.GONE);
                    break;
                case "show_error":
                    errorView.setVisibility(View.VISIBLE);
                    break;
                default:
            }
        }
    }

    @Override
    public void attach(ITalvarioPlayerCenter playerCenter, FrameLayout layoutContainer) {
        this.playerCenter = playerCenter;
        context = playerCenter.getContext();
        // Inflated unattached, then added with MATCH_PARENT params so it covers the whole
        // container.
        errorView = LayoutInflater.from(context)
                .inflate(R.layout.layer_live_error, layoutContainer, false);
        layoutContainer.addView(errorView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        initViews();
        // The listener goes on the view that initViews finds, so initViews must run first.
        bindRefreshListener();
        //初始化隐藏
        errorView.setVisibility(View.GONE);
    }

    public void bindRefreshListener() {
        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No message is sent if no player center has been stored.
                if (playerCenter != null) {
                    playerCenter.sendMessage(new MsgEntity("refresh"), "main");
                }
            }
        });
    }

    public void initViews() {
        refreshLayout = errorView.findViewById(R.id.rl_refresh_error);
    }
}
