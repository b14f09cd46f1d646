/**
 * Stand-in for the pissarro image SDK's album service.
 */
package com.taobao.android.pissarro.external;

import com.taobao.taopai.business.image.external.Config;
import com.taobao.taopai.business.image.util.Utils;

import android.content.Context;
import android.content.Intent;

import com.taobao.android.pissarro.Pissarro;

/**
 * The album service: keeps the settings and callback in Pissarro and opens the screen; the
 * screens hand their result to the callback (Utils.sendImagePath, Utils.onActivityExit).
 */
public class ServiceImpl implements IService {

    private static final String MIXTURE = "com.taobao.android.pissarro.album.ImageMixtureActivity";
    private static final String CAMERA = "com.taobao.android.pissarro.camera.CameraActivity";
    private static final String EDIT = "com.taobao.android.pissarro.album.ImageMultipleEditActivity";

    private final Context context;

    public ServiceImpl(Context context) {
        this.context = context;
    }

    private void open(String screen, Config config, Callback callback, String path) {
        Pissarro.instance().setConfig(config).setCallback(callback);
        Intent intent = new Intent().setClassName(context, screen);
        if (path != null) {
            intent.putExtra("IMAGE_PATH", path);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void editPicture(Config config, String path, Callback callback) {
        open(EDIT, config, callback, path);
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestory() {
        Pissarro.instance().setCallback(null);
    }

    @Override
    public void openAlbum(Config config, Callback callback) {
        open(MIXTURE, config, callback, null);
    }

    @Override
    public void openCamera(Config config, Callback callback) {
        open(CAMERA, config, callback, null);
    }

    @Override
    public void openCameraOrAlbum(Config config, Callback callback) {
        open(MIXTURE, config, callback, null);
    }
}
