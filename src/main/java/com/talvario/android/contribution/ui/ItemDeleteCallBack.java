/*
 * Callback that is told the list position of an item after its deletion.
 */
package com.talvario.android.contribution.ui;

/**
 * 图片删除回调
 */
public interface ItemDeleteCallBack {

    void onItemDeleted(int position);

}
