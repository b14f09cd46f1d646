/**
 * Stand-in for the video SDK's label drag listener (image editor): told of a label's or sticker's
 * moves, release and clicks, and asked to keep it inside its group.
 */
package com.taobao.taopai.business.image.edit.tag;

import android.view.View;

public interface ILabelListener {
    void onLabelMove(View view, int dx, int dy);

    void onLabelMoveRelease(View view);

    void onLabelClicked(int labelID, String labelText);

    int onClampLeft(View view, int x);

    int onClampTop(View view, int y);
}
