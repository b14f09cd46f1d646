/**
 * Stand-in for the pissarro image SDK's album service interface.
 */
package com.taobao.android.pissarro.external;

import com.taobao.taopai.business.image.external.Config;

/** The album service the host opens: the album, the camera, both on one screen, or the editor on one picture. */
public interface IService {

    void editPicture(Config config, String path, Callback callback);

    void onCreate();

    void onDestory();

    void openAlbum(Config config, Callback callback);

    void openCamera(Config config, Callback callback);

    void openCameraOrAlbum(Config config, Callback callback);
}
