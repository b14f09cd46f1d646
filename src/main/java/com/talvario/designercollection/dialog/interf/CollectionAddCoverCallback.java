/*
 * Receives the choice made in CollectionAddCoverDialog, which calls one method per tapped option
 * and then dismisses itself.
 */
package com.talvario.designercollection.dialog.interf;

public interface CollectionAddCoverCallback {

    /**
     * 删除封面
     */
    void onDeleteCover();

    void onCoverCleared();

    void onAlbumSelected();

    void onCameraSelected();

    void onCoverRefreshed();

    /**
     * 取消操作
     */
    void onCancel();

}
