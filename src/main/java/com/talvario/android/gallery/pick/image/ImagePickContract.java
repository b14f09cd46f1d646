/*
 * Groups the view contract an image picker screen implements to show, refresh and update tips in
 * its bottom area.
 */
package com.talvario.android.gallery.pick.image;

import com.taobao.android.mediapick.media.LocalMedia;

public interface ImagePickContract {

    interface IImagePickUI {
        void updateBottomView(boolean shouldAppear, LocalMedia preSelectItem);

        void updateBottomTips(int totalMaxNumber, int maxNumberPerTime);

        void refreshBottomView();
    }

}
