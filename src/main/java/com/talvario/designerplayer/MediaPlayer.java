/*
 * Facade over one TalvarioPlayerCenter that builds its layer stack for a chosen player type and
 * forwards lifecycle, playback and data calls to it. initPlayer creates the center, and getView
 * hands its view to callers to put on screen. The remaining methods pass straight through to the
 * center under the same name or a close one.
 */
package com.talvario.designerplayer;

import android.content.Context;
import android.view.View;

import com.talvario.android.designerbusiness.entry.LiveEntryData;
import com.talvario.android.designerbusiness.entry.PlayerEntryData;
import com.talvario.android.designerbusiness.interf.IVideoPlayerCallback;
import com.talvario.designerplayer.layer.ControlLayer;
import com.talvario.designerplayer.layer.ErrorLayer;
import com.talvario.designerplayer.layer.GloablLayer;
import com.talvario.designerplayer.layer.LoadingLayer;
import com.talvario.designerplayer.layer.LoginLayer;
import com.talvario.designerplayer.layer.NetWorkConformLayer;
import com.talvario.designerplayer.layer.NotStratLayer;
import com.talvario.designerplayer.layer.VideoControlLayer;

/**
 * Wraps one TalvarioPlayerCenter. Every call except the two update methods does nothing until
 * initPlayer has run.
 */
public class MediaPlayer {

    /**
     * Created by initPlayer; a second initPlayer call replaces it with a fresh center and new
     * layers.
     */
    private TalvarioPlayerCenter playerCenter;

    public View getView() {
        if (playerCenter != null) {
            return playerCenter.getView();
        }
        return null;
    }

    /**
     * 初始化player
     *
     * @param type      player type
     * @param cc        上下文
     * @param needLogin 是否需要登录
     */
    public void initPlayer(int type, Context cc, boolean needLogin) {
        playerCenter = new TalvarioPlayerCenter(cc, needLogin);
        // Type 0 gets ControlLayer plus NotStratLayer, and any other value gets VideoControlLayer
        // plus LoginLayer. Both stacks share the loading, net_change, error and gloabl layers,
        // each added under its key string in the order listed.
        if (type == 0) {
            playerCenter.addLayer(new LoadingLayer(), "loading");
            playerCenter.addLayer(new ControlLayer(), "control");
            playerCenter.addLayer(new NotStratLayer(), "nostart");
            playerCenter.addLayer(new NetWorkConformLayer(), "net_change");
            playerCenter.addLayer(new ErrorLayer(), "error");
            playerCenter.addLayer(new GloablLayer(), "gloabl");
        } else {
            playerCenter.addLayer(new LoadingLayer(), "loading");
            playerCenter.addLayer(new VideoControlLayer(), "control");
            playerCenter.addLayer(new NetWorkConformLayer(), "net_change");
            playerCenter.addLayer(new LoginLayer(), "login");
            playerCenter.addLayer(new ErrorLayer(), "error");
            playerCenter.addLayer(new GloablLayer(), "gloabl");
        }
    }

    /**
     * False before initPlayer, otherwise whatever the center reports.
     */
    public boolean isFullScreen(){
        if (playerCenter != null){
            return playerCenter.isFullScreen();
        }
        return false;
    }

    public void onFragmentResume(){
        if (playerCenter != null){
            playerCenter.onResume();
        }
    }

    public void onFragmentPause(){
        if (playerCenter != null){
            playerCenter.onPause();
        }
    }

    public void pause(){
        if (playerCenter != null){
            playerCenter.pause();
        }
    }

    public void play(){
        if (playerCenter != null){
            playerCenter.play();
        }
    }

    public void releaseLayout(){
        if (playerCenter != null){
            playerCenter.resetLayout();
        }
    }

    public void registerLiveListener(IVideoPlayerCallback callback){
        if (playerCenter != null){
            playerCenter.setVideoPlayerCallback(callback);
        }
    }

    /**
     * Sends null through the same updatePlayInformation path that updateLiveInformation uses.
     */
    public void resetInformation(){
        if (playerCenter != null){
            playerCenter.updatePlayInformation(null);
        }
    }

    public void updateLiveInformation(LiveEntryData liveInformation){
        playerCenter.updatePlayInformation(liveInformation);
    }

    /**
     * Player data goes to updateVideoInformation, a separate method from the live path above.
     */
    public void updatePlayerInformation(PlayerEntryData playerInformation){
        playerCenter.updateVideoInformation(playerInformation);
    }


}
