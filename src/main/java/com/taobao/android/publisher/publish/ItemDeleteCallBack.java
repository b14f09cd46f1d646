/*
 * Single callback reporting the position of a deleted item.
 */
package com.taobao.android.publisher.publish;

public interface ItemDeleteCallBack {
    void onItemDelete(int deletePosition);
}
