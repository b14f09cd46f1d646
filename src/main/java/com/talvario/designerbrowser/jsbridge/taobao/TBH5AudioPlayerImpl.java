/*
 * Plays one audio stream for the page using a single MediaPlayer kept in mPlayer. play with a url
 * releases any current player, builds a new one and starts it once async preparation ends. play
 * without a url resumes the kept player. pause pauses only while the player is playing, and stop
 * releases it. A finished track fires H5AudioPlayer.onEnded through the callback of the play call
 * that started it. onDestroy releases the player.
 */
package com.talvario.designerbrowser.jsbridge.taobao;

import android.media.MediaPlayer;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 实现TB的WindVane中的H5AudioPlayer插件: plays one audio url for the page.
 */
public class TBH5AudioPlayerImpl extends WVApiPlugin {

    /**
     * null when nothing is loaded; each new url replaces it, so at most one sound plays per plugin
     * instance.
     */
    private MediaPlayer mPlayer;

    @Override
    protected boolean execute(String action, String params, WVCallBackContext callback) {
        if ("play".equals(action)) {
            play(params, callback);
            return true;
        } else if ("pause".equals(action)) {
            if (mPlayer != null && mPlayer.isPlaying()) {
                mPlayer.pause();
            }
            callback.success();
            return true;
        } else if ("stop".equals(action)) {
            release();
            callback.success();
            return true;
        }
        return false;
    }

    /**
     * params: {"url": "..."}; without a url, a paused player resumes.
     */
    private void play(String params, WVCallBackContext callback) {
        String url = null;
        try {
            JSONObject json = JSON.parseObject(params);
            url = json == null ? null : json.getString("url");
        } catch (Exception e) {
            url = null;
        }
        // With no player there is nothing to resume, so the call counts as a parameter error.
        if (TextUtils.isEmpty(url)) {
            if (mPlayer != null) {
                mPlayer.start();
                callback.success();
            } else {
                callback.error(new WVResult(WVResult.RET_PARAM_ERR));
            }
            return;
        }
        // Releasing first stops the old stream, and its listeners, bound to the earlier callback,
        // fire no more.
        release();
        try {
            mPlayer = new MediaPlayer();
            mPlayer.setDataSource(url);
            // Sound starts only after async preparation, so the success answered below means
            // loading began, not that sound is playing.
            mPlayer.setOnPreparedListener(MediaPlayer::start);
            mPlayer.setOnCompletionListener(mp -> callback.fireEvent("H5AudioPlayer.onEnded", "{}"));
            mPlayer.prepareAsync();
            callback.success();
        } catch (Exception e) {
            // setDataSource can throw on a bad url. The half-built player is released, leaving
            // mPlayer null again.
            release();
            callback.error(new WVResult(WVResult.RET_FAIL));
        }
    }

    private void release() {
        if (mPlayer != null) {
            try {
                mPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }
}
