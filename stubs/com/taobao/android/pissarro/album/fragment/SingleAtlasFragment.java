/**
 * Stand-in for the pissarro image SDK's single-choice grid.
 */
package com.taobao.android.pissarro.album.fragment;

import android.app.Activity;

import com.taobao.android.pissarro.album.entities.MediaImage;
import com.taobao.taopai.business.image.util.Utils;

/** The grid for choosing one picture: a tap hands it to the caller and closes the screen. */
public class SingleAtlasFragment extends ImageAtlasFragment {

    @Override
    protected void onImageClick(MediaImage image) {
        Activity activity = getActivity();
        if (activity == null || image == null) {
            return;
        }
        Utils.sendImagePath(activity, image.getPath());
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
