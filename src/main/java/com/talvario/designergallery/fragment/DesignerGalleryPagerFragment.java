/*
 * Shows one zoomable image for a single gallery page and closes the hosting activity when tapped.
 * newInstance stores the URL in the arguments under a private key, and onCreate reads it back.
 * onCreateView builds a PhotoView, passes it the URL converted by ImageStrategyUtil.toHttpsUrl
 * through Phenix, and connects both tap listeners to onPhotoViewTap.
 */
package com.talvario.designergallery.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.talvario.base.components.BaseFragment;
import com.talvario.commonview.photoview.PhotoView;
import com.talvario.commonview.photoview.PhotoViewAttacher;
import com.talvario.utils.ImageStrategyUtil;
import com.taobao.phenix.intf.Phenix;

public class DesignerGalleryPagerFragment extends BaseFragment {

    /**
     * Keeping the URL in the fragment arguments means it survives when the system re-creates the
     * fragment.
     */
    private static final String KEY_IMG_URL = "__KEY_IMG_URL";

    public static DesignerGalleryPagerFragment newInstance(String imageUrl) {
        DesignerGalleryPagerFragment fragment = new DesignerGalleryPagerFragment();
        Bundle args = new Bundle();
        args.putString(KEY_IMG_URL, imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    private String imgUrl;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments imgUrl stays null.
        if (getArguments() != null) {
            imgUrl = getArguments().getString(KEY_IMG_URL);
        }
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The page view is built in code with no layout file, and this PhotoView is returned as
        // the whole page.
        PhotoView photoView = new PhotoView(inflater.getContext());
        String url = ImageStrategyUtil.toHttpsUrl(imgUrl);
        Phenix phenix = Phenix.v();
        phenix.H(inflater.getContext());
        phenix.y(url)
                .x(photoView);
        // set on view tap listener
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                onPhotoViewTap();
            }
        });

        // Taps on the photo and taps on the view both go to onPhotoViewTap, so either one closes
        // the gallery.
        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                onPhotoViewTap();
            }
        });
        return photoView;
    }

    private void onPhotoViewTap() {
        // getActivity() returns null once the fragment is detached. The check stops a late tap
        // from calling finish on null.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

}
