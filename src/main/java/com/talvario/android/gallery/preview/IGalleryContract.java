/*
 * Declares model, presenter and UI roles for a paged photo preview. The model holds the total and
 * selected LocalMedia lists, a current index, a selection limit and minimum dimensions. The
 * presenter takes selection, deletion, navigation and page-change events, and the UI redraws
 * pictures and bottom tips.
 */
package com.talvario.android.gallery.preview;

import com.talvario.android.gallery.widget.PinchImageView;
import com.taobao.android.mediapick.media.LocalMedia;

import java.util.List;

public interface IGalleryContract {

    interface IGalleryModel {
        List<LocalMedia> getTotalPhotos();

        List<LocalMedia> getSelectedPhotos();

        int maxSelectPhotoCount();

        int currentIndex();

        void setCurrentIndex(int index);

        int minWidth();

        int minHeight();
    }

    interface IGalleryPresenter {
        void selectOrDeselectPhoto(boolean isSelect, int position);

        void onSelectedPhotoClick(int position);

        void deletePhoto(LocalMedia photo);

        void goNext();

        void goBack();

        /**
         * Receives both the page left and the page entered, so a handler can act on the transition
         * without storing the previous index itself.
         */
        void pagerChange(int oldIndex, int position);

    }

    interface IGalleryUI {

        void updatePic(List<LocalMedia> totalPhotos, List<LocalMedia> selectedPhotos,
                       int currentIndex, boolean isSelectButTmp,
                       boolean shouldPlayAnim, LocalMedia swipeMedia);

        void changeIndex(int index);

        void updateBottomTips(int maxSelectCount, int currentSelectCount);

        void refreshPic(List<LocalMedia> totalPhotos, List<LocalMedia> selectedMedias, int currentIndex);

        PinchImageView getCurrentPhotoView();

        void playSelectedAnimation();
    }


}
