/*
 * Exposes the pissarro service behind a constructor that takes only a Context. Each IService call
 * is passed unchanged to a ServiceImpl built in that constructor.
 */
package com.taobao.android.tao.pissarro;

import android.content.Context;

import androidx.annotation.Keep;

import com.taobao.android.pissarro.external.Callback;
import com.taobao.taopai.business.image.external.Config;
import com.taobao.android.pissarro.external.IService;
import com.taobao.android.pissarro.external.ServiceImpl;

@Keep
public class WrapperPissarroService implements IService {

    public WrapperPissarroService(Context context){
        // Loaders are registered before ServiceImpl is built, so they are already in the
        // Environment when it is created. Each new wrapper registers fresh loader instances again.
        PissarroAdapter.registerLoaders();
        mService = new ServiceImpl(context);
    }

    /**
     * Assigned once in the constructor with a new ServiceImpl, so it is never null for the
     * delegating methods.
     */
    private IService mService;

    @Override
    public void editPicture(Config config, String path, Callback callback) {
        mService.editPicture(config, path, callback);
    }

    @Override
    public void onCreate() {
        mService.onCreate();
    }

    @Override
    public void onDestory() {
        mService.onDestory();
    }

    @Override
    public void openAlbum(Config config, Callback callback) {
        mService.openAlbum(config, callback);
    }

    @Override
    public void openCamera(Config config, Callback callback) {
        mService.openCamera(config, callback);
    }

    @Override
    public void openCameraOrAlbum(Config config, Callback callback) {
        mService.openCameraOrAlbum(config, callback);
    }
}
