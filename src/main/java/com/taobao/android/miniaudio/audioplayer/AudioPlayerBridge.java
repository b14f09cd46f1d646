/*
 * Gives script code audio playback. playVoice checks storage permissions, works out the file path
 * from src and hands it to the ChattingPlayer for its instanceId. pauseVoice and stopVoice act
 * only on the player that playVoice chose last. Players stay in the sources map and are released
 * when the bridge is destroyed, or when the page hides if they are playing. Results come back
 * later: ChattingPlayer calls onPlay on this bridge, which answers the newest playVoice context,
 * and each completion listener answers the context of the call that set it.
 */
package com.taobao.android.miniaudio.audioplayer;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArrayMap;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.miniaudio.utils.FileUtil;
import com.taobao.windmill.module.base.JSBridge;
import com.taobao.windmill.module.base.JSBridgeMethod;
import com.taobao.windmill.module.base.JSInvokeContext;
import com.taobao.windmill.module.base.Status;
import com.taobao.windmill.rt.file.WMLFileManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioPlayerBridge extends JSBridge implements IPlayerListener {


    private static final String TAG = "AudioPlayerBridge";
    //申请权限的请求码
    private static final int REQUEST_AUDIO_PLAYER_PERMISSION_CODE = 34;
    private Context activity;
    /**
     * The player that the latest playVoice picked; pauseVoice and stopVoice use it and take no
     * instanceId.
     */
    private ChattingPlayer chattingPlayer;
    /**
     * Overwritten by each playVoice, so it is copied to a local before the worker thread starts.
     */
    public String mPathName;
    /**
     * Context of the latest playVoice, which onPlay answers whichever player starts.
     */
    private JSInvokeContext context;
    private BroadcastReceiver receiver;
    /**
     * Players keyed by instanceId as a string, e.g. "1"; entries are never removed, so a stopped
     * or released player is reused and prepared again.
     */
    private Map<String, ChattingPlayer> sources = new HashMap<String, ChattingPlayer>();
    private interface PermissionCallback{
        void onGranted();

        void onDenied(String permission);
    }

    /**
     * One-shot receiver that reads the requestCode, grantResults and permissions extras. It
     * unregisters after the first broadcast of the action whatever its code, so a result with
     * another code leaves its callback uncalled.
     */
    private static class PerReceiver extends BroadcastReceiver{
        PermissionCallback callback;

        PerReceiver(PermissionCallback callback){
            this.callback = callback;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                int requestCode = intent.getIntExtra("requestCode", 0);
                if(requestCode == REQUEST_AUDIO_PLAYER_PERMISSION_CODE){
                    int[] grantResults = intent.getIntArrayExtra("grantResults");
                    String[] permissions = intent.getStringArrayExtra("permissions");
                    // True only for a non-empty result. The loop stops at the first entry other
                    // than PERMISSION_GRANTED (0) and reports just that permission, e.g.
                    // grantResults {0, -1} calls onDenied(permissions[1]) once.
                    boolean allGranted = grantResults != null && grantResults.length > 0;
                    for (int i = 0; grantResults != null && i < grantResults.length; i++) {
                        if (grantResults[i] == 0) {
                            continue;
                        }
                        allGranted = false;
                        callback.onDenied(permissions[i]);
                        break;
                    }

                    if(allGranted) {
                        callback.onGranted();
                    } else if (grantResults == null || grantResults.length == 0) {
                        callback.onDenied(null);
                    }
                }
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            } catch (Throwable e){
                Log.e("Bridge",Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Asks only for permissions not yet held. When all are held, or below API 23, the callback
     * runs at once on the calling thread; otherwise it runs later from PerReceiver.
     */
    private void requestPermission(Activity activity, PermissionCallback callback, String... requestPermissions){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //没有权限需要申请权限
            List<String> permissions = new ArrayList<>();
            for(String  r : requestPermissions) {
                if(ContextCompat.checkSelfPermission(activity, r) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(r);
                }
            }

            if (permissions.size() == 0) {
                if(callback != null){
                    callback.onGranted();
                }
            } else {
                try {
                    ActivityCompat.requestPermissions(activity, permissions.toArray(new String[permissions.size()]), REQUEST_AUDIO_PLAYER_PERMISSION_CODE);
                    // The receiver is registered after the request; if the request throws, none is
                    // registered and the callback never runs.
                    LocalBroadcastManager.getInstance(activity).registerReceiver(new PerReceiver(callback), new IntentFilter("actionRequestPermissionsResult"));
                } catch (Throwable e){
                    Log.e("Bridge",Log.getStackTraceString(e));
                }
            }
        } else {
            //版本小于23直接执行
            if(callback != null){
                callback.onGranted();
            }
        }
    }


    @Override
    public void onDestroy() {
        // Releases every player but keeps the map entries; release leaves each player's state
        // field as it was.
        for (String sourceName : sources.keySet()) {
            ChattingPlayer chattingPlayer = sources.get(sourceName);
            if (chattingPlayer != null) {
                chattingPlayer.release();
            }
        }
    }

    @Override
    public void onPageHide() {
        super.onPageHide();
        for (String sourceName : sources.keySet()) {
            ChattingPlayer chattingPlayer = sources.get(sourceName);
            // Only PLAYING players are released, so a paused one keeps its MediaPlayer. A released
            // one still reads PLAYING, so the next playVoice prepares it again instead of
            // resuming.
            if (chattingPlayer != null && chattingPlayer.state == ChattingPlayer.PLAYING) {
                chattingPlayer.release();
            }
        }
    }

    public void onPrepared() {

    }

    @Override
    public void onPlay(int duration) {
        if (context == null) {
            return;
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("duration", duration);
        context.succeed(map);
    }

    public void onPause() {

    }

    public void onStop() {

    }

    @JSBridgeMethod
    public void pauseVoice(JSONObject params, JSInvokeContext context) {
        Log.v(TAG, "AudioPlayerBridge " + "pauseVoice");

        // If no player has been chosen yet, the call returns without answering its context.
        if (chattingPlayer == null) {
            return;
        }
        chattingPlayer.pause();
        context.succeed(new ArrayMap<>());
    }

    @JSBridgeMethod
    public void playVoice(JSONObject params, JSInvokeContext invokeContext) {
        Log.v(TAG, "AudioPlayerBridge " + "playVoice");
        context = invokeContext;
        activity = invokeContext.getContext();

        requestPermission((Activity)activity, new PermissionCallback() {
            private int instanceId;

            @Override
            public void onGranted() {
                Log.v(TAG,"AudioPlayerBridge" +"申请了权限");
                instanceId =0;
                String src = params.getString("src");
                // A tmp/ path is first resolved by the file manager. If that gives nothing, every
                // "tmp/" in src is removed and the rest is appended to the media directory, e.g.
                // "tmp/a.aac" becomes mediaDir + "a.aac".
                if (src.startsWith("tmp/")) {
                    mPathName = WMLFileManager.getInstance().resolveLocalPath(src);
                    if (TextUtils.isEmpty(mPathName)) {
                        src = src.replace("tmp/","");
                        mPathName = FileUtil.getTaobaoMediaDir(AudioPlayerBridge.this.activity) + src;
                    }
                } else {
                    mPathName = src;
                }
                if (TextUtils.isEmpty(mPathName)) {
                    return;
                }
                if (params.containsKey("instanceId")) {
                    instanceId = params.getInteger("instanceId");
                }
                // A missing or zero instanceId becomes 1, so calls without one share one player.
                if (instanceId==0){
                    instanceId=1;
                }
                if (sources.get(instanceId + "") == null) {
                    chattingPlayer = new ChattingPlayer(AudioPlayerBridge.this.activity, AudioPlayerBridge.this);
                    sources.put(instanceId + "", chattingPlayer);
                } else {
                    chattingPlayer = sources.get(instanceId + "");
                }
                // Replaced on every call, so completion reports isComplete 1 and the instanceId
                // through the latest playVoice context for this player.
                chattingPlayer.setCompletedListener(new ChattingPlayer.OnCompletedListener() {
                    @Override
                    public void onCompleted() {
                        Map<String, Object> map = new ArrayMap<>();
                        map.put("isComplete", 1);
                        map.put("instanceId", instanceId);
                        invokeContext.succeed(map);
                    }
                });

                // Locals hold the player and path, since a later playVoice may change
                // chattingPlayer and mPathName before the thread runs.
                final ChattingPlayer player = chattingPlayer;
                final String path = mPathName;
                // Resumes only a player paused on the same path. A finished, stopped, released or
                // repointed player is prepared again and starts from the beginning.
                if (player.state == ChattingPlayer.PAUSE && path.equals(player.path)) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            player.play();
                        }
                    }).start();
                } else {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            player.prepare(path);
                        }
                    }).start();
                }
            }

            @Override
            public void onDenied(String permission) {
                Log.v(TAG, "AudioPlayerBridge" + ",用户拒绝了权限");
                Map<String, Object> map = new ArrayMap<>();
                map.put("msg", "AudioPlayerBridge" + ",用户拒绝了权限");
                // On denial the call completes with NO_PERMISSION and a message.
                invokeContext.completeWithStatus(Status.NO_PERMISSION,map);

            }
        }, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");


    }

    @JSBridgeMethod
    public void stopVoice(JSONObject params, JSInvokeContext context) {
        Log.v(TAG, "AudioPlayerBridge stoe");
        if (chattingPlayer == null) {
            return;
        }
        // stop frees the MediaPlayer and sets END, so the next playVoice on this player prepares
        // the file again.
        chattingPlayer.stop();
        context.succeed(new ArrayMap<>());
    }
}
