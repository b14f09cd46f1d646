package com.valrinor.talvario.newfunction.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;

import com.evrinex.valrinor.ValriNorApplication;
import com.evrinex.valrinor.util.ToastUtils;
import com.valrinor.talvario.designing.render.RoomSceneRenderer;
import com.talvario.android.designer.R;
import com.talvario.utils.ImageUtils;

/**
 * 截屏工具类
 */
public class ToolHandler {

    /**
     * 截屏
     */
    public static void screenShot(Activity activity, RoomSceneRenderer mSceneRenderer) {
        // If either the renderer or the activity is null, nothing happens: no capture and no
        // sound.
        if (mSceneRenderer != null && activity != null) {
            readyScreenShot(activity, mSceneRenderer);
        }
    }


    /**
     * 截图
     */
    public static void readyScreenShot(Activity activity, RoomSceneRenderer mSceneRenderer) {
        // Outlines are switched off before the capture is requested. Nothing in this class
        // switches them back on.
        mSceneRenderer.disableOutlineForAllModels = true;
        mSceneRenderer.takeScreenshot(6);
        shootSound(activity);
    }

    /**
     * 保存截图
     */
    public static void saveScreenShot(Context context,Bitmap bmp) {
        // The toast appears only when saving yields a non-null uri. It uses the application
        // context, not the passed one.
        ImageUtils.saveImageToAlbum(bmp,uri -> {
            if (uri != null) {
                ToastUtils.showToast(ValriNorApplication.getApp(), R.string.string_save_gally);
            }
        });
    }

    /**
     * 播放截屏声音  声音
     */
    public static void shootSound(Context context) {
        // MediaPlayer.create returns null when the file cannot be opened, so the calls on it would throw.
        // Any such failure is only printed, and the screenshot flow goes on.
        try {
            MediaPlayer player = MediaPlayer.create(context, Uri.parse("file:///system/media/audio/ui/camera_click.ogg"));
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
