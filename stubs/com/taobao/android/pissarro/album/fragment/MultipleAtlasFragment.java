/**
 * Stand-in for the pissarro image SDK's multiple-choice grid.
 */
package com.taobao.android.pissarro.album.fragment;

import android.app.Activity;
import android.view.View;

import com.taobao.android.pissarro.Pissarro;
import com.taobao.android.pissarro.R;
import com.taobao.android.pissarro.album.entities.MediaImage;
import com.taobao.android.pissarro.external.Callback;
import com.taobao.android.pissarro.external.Image;

import java.util.ArrayList;
import java.util.List;

/** The grid for choosing several pictures by their check marks; done hands the checked ones to the caller in order. */
public class MultipleAtlasFragment extends ImageAtlasFragment {

    @Override
    protected void setupView(View view) {
        View ensure = view.findViewById(R.id.ensure);
        ensure.setVisibility(View.VISIBLE);
        ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complete(adapter.getSelectedImages());
            }
        });
    }

    @Override
    protected void onImageClick(MediaImage image) {
    }

    private void complete(List<MediaImage> checked) {
        Activity activity = getActivity();
        if (activity == null || checked == null || checked.isEmpty()) {
            return;
        }
        Callback callback = Pissarro.instance().getCallback();
        if (callback != null) {
            List<Image> images = new ArrayList<>();
            for (MediaImage m : checked) {
                Image image = new Image();
                image.setPath(m.getPath());
                images.add(image);
            }
            callback.onComplete(images);
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
