/*
 * CC component registered as "player" that routes action names to a single MediaPlayer it owns.
 * create_mediaplayer builds that player and returns its view as cc_player_result. Every other
 * action forwards to the existing instance and is skipped when none exists yet. Only
 * create_mediaplayer and is_fullscreen ever send a result back, and onCall returns false on every
 * path.
 */
package com.talvario.designerplayer;

import android.content.Context;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.talvario.android.designerbusiness.entry.LiveEntryData;
import com.talvario.android.designerbusiness.entry.PlayerEntryData;
import com.talvario.android.designerbusiness.interf.IVideoPlayerCallback;

public class PlayerComponent implements IComponent {

    /**
     * Shared by all calls to this component; each create_mediaplayer replaces it.
     */
    private MediaPlayer mediaPlayer;

    @Override
    public String getName() {
        return "player";
    }

    @Override
    public boolean onCall(CC cc) {
        if (cc != null) {
            String actionName = cc.getActionName();
            String callbackId = cc.getCallId();
            Context context = cc.getContext();
            switch (actionName) {
                case "create_mediaplayer":
                    // Both params are cast and unboxed, so they must be present as Integer and
                    // Boolean; a missing item throws on unboxing.
                    int type = (int) cc.getParamItem("player_type");
                    boolean needLogin = (boolean) cc.getParamItem("needLogin");
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.initPlayer(type, context, needLogin);
                    // The player's view is the result payload, for the caller to attach to its own
                    // layout.
                    CC.sendCCResult(callbackId, CCResult.success("cc_player_result", mediaPlayer.getView()));
                    break;
                case "is_fullscreen":
                    // When no player exists, no result is sent for is_fullscreen.
                    if (mediaPlayer != null) {
                        CC.sendCCResult(callbackId, CCResult.success("cc_player_result", mediaPlayer.isFullScreen()));
                    }
                    break;
                case "fragment_pause_or_resumme":
                    if (mediaPlayer != null) {
                        // fragment_life true resumes the player, and false pauses it.
                        boolean isResumme = (boolean) cc.getParamItem("fragment_life");
                        if (isResumme) {
                            mediaPlayer.onFragmentResume();
                        } else {
                            mediaPlayer.onFragmentPause();
                        }
                    }
                    break;
                case "action_pause":
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                    }
                    break;
                case "action_play":
                    if (mediaPlayer != null) {
                        mediaPlayer.play();
                    }
                    break;
                case "release_layout":
                    if (mediaPlayer != null) {
                        mediaPlayer.releaseLayout();
                    }
                    break;
                case "register_live_listener":
                    if (mediaPlayer != null) {
                        IVideoPlayerCallback callback = (IVideoPlayerCallback) cc.getParamItem("cc_live_callback");
                        mediaPlayer.registerLiveListener(callback);
                    }
                    break;
                case "update_information":
                    if (mediaPlayer != null) {
                        Object info = cc.getParamItem("player_information");
                        // Dispatch depends on the payload: null resets, LiveEntryData goes to the
                        // live update, PlayerEntryData goes to the player update, and any other
                        // type is ignored.
                        if (info == null) {
                            mediaPlayer.resetInformation();
                        } else {
                            if (info instanceof LiveEntryData) {
                                mediaPlayer.updateLiveInformation((LiveEntryData) info);
                            } else if (info instanceof PlayerEntryData) {
                                mediaPlayer.updatePlayerInformation((PlayerEntryData) info);
                            }
                        }
                    }
                    break;
                default:
                    break;

            }
        }
        return false;
    }
}
