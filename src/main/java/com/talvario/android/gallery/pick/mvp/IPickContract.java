/*
 * Declares three nested interfaces for a media picker. The model hands out BaseDataSource objects
 * for the bucket list and for one bucket's media, plus the PickParams. The presenter takes user
 * actions such as clicks, picks, folder changes and exit. The UI exposes the total and picked
 * lists and shows, hides and refreshes parts of the screen.
 */
package com.talvario.android.gallery.pick.mvp;

import com.talvario.android.gallery.pick.PickParams;
import com.taobao.android.mediapick.BaseDataSource;
import com.taobao.android.mediapick.media.Media;
import com.taobao.android.mediapick.media.MediaBucket;

import java.util.List;

public interface IPickContract {

    interface IPickModel {
        BaseDataSource loadMediaBucket();


        BaseDataSource loadMediaList(MediaBucket mediaBucket);


        PickParams getPickParams();

    }

    interface IPickPresenter {
        void confirm();

        void mediaClick(Media media, int position);

        void mediaPick(Media media, int position);

        void mediaUnPick(Media media, int position);

        void changeFolder(MediaBucket mediaBucket);

        void updateMediaStore();

        void toggleFolderList(boolean isOpen);

        void exit();
    }

    interface IPickUI {
        /**
         * The wildcard return lets an implementation hand back a list of any Media subtype;
         * callers can read from it but cannot add to it.
         */
        List<? extends Media> getTotalMediaList();

        List<Media> getPickedMediaList();

        void updateNext();

        void refreshMediaList();

        void refreshCameraMedia();

        void setPickParams(PickParams pickParams);

        void setMediaDataSource(BaseDataSource mediaDataSource);/*初始化图片数据源*/

        void refreshFolder(MediaBucket mediaBucket);/*刷新具体的某个文件夹*/

        void setFolderDataSource(BaseDataSource folderDataSource);/*初始化文件夹地址列表*/

        void setFolderName(String folderName);

        void showFolderList();

        void hideFolderList();

        void requestPermission(String[] permissions, Runnable successCallback, Runnable failedCallback);/*申请权限,成功执行successCallback,失败执行failedCallback*/

        void onBackPressed();

        void finish();

    }
}
