/**
 * Stand-in for the pissarro image SDK's picture preview.
 */
package com.taobao.android.pissarro.album.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.taobao.android.pissarro.R;
import com.taobao.android.pissarro.album.adapter.ImagePreviewAdapter;
import com.taobao.android.pissarro.album.entities.MediaImage;

import java.util.ArrayList;
import java.util.List;

/** The full-screen preview of the checked pictures ("PREVIEW_CHECKED") or of one ("IMAGE_PATH"); back closes it. */
public class ImagePreviewFragment extends BaseFragment {

    public static ImagePreviewFragment newInstance(Bundle args) {
        ImagePreviewFragment fragment = new ImagePreviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pissarro_preview_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<MediaImage> images = new ArrayList<>();
        Bundle args = getArguments();
        if (args != null) {
            List<MediaImage> checked = args.getParcelableArrayList("PREVIEW_CHECKED");
            if (checked != null) {
                images.addAll(checked);
            } else if (!TextUtils.isEmpty(args.getString("IMAGE_PATH"))) {
                MediaImage image = new MediaImage();
                image.setPath(args.getString("IMAGE_PATH"));
                images.add(image);
            }
        }
        ViewPager pager = view.findViewById(R.id.viewpager);
        pager.setAdapter(new ImagePreviewAdapter(getContext(), images));
    }

    public void onBackPressed() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
