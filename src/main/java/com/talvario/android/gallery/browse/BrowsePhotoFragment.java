/*
 * Shows one zoomable photo loaded from the URL in its arguments and closes the activity on tap.
 * When the adapter marks it as the entry page, it carries the shared transition name. After 300 ms
 * it restarts the activity's postponed enter transition and drops the name, and after 800 ms it
 * sets the orientation back to unspecified.
 */
package com.talvario.android.gallery.browse;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvario.android.gallery.widget.PinchImageView;
import com.talvario.utils.ImageStrategyUtil;
import com.taobao.phenix.intf.Phenix;

public class BrowsePhotoFragment extends Fragment {

    private static final String KEY_PHOTO_URL = "__KEY_PHOTO_URL";
    private PinchImageView imageView;
    /**
     * Set by the adapter right after newInstance. It lives only in this field, not in the
     * arguments bundle, so a fragment that the framework re-creates starts with false.
     */
    boolean sharedElementTransition;

    public static BrowsePhotoFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PHOTO_URL, url);
        BrowsePhotoFragment fragment = new BrowsePhotoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        imageView = new PinchImageView(inflater.getContext());
        MarginLayoutParams lp = new MarginLayoutParams(
                MarginLayoutParams.MATCH_PARENT,
                MarginLayoutParams.MATCH_PARENT
        );
        imageView.setLayoutParams(lp);
        imageView.setTouchable(true);
        // finishAfterTransition lets a shared-element return animation play when one has been set
        // up.
        imageView.setOnClickListener(view -> {
            if (getActivity() != null) {
                getActivity().finishAfterTransition();
            }
        });
        if (sharedElementTransition) {
            // Must match the name on the launching view so the window's ChangeBounds transition
            // can pair the two views.
            imageView.setTransitionName(PhotoBrowse.TRANSITION_NAME_BROWSE);
        }
        return imageView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (sharedElementTransition) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                if (getActivity() != null) {
                    getActivity().supportStartPostponedEnterTransition();
                }
                if (imageView != null) {
                    // Cleared once the entry transition has been released, so this view no longer
                    // takes part in shared-element matching.
                    imageView.setTransitionName(null);
                }
            }, 300);
            // reset the requested orientation
            handler.postDelayed(() -> {
                if (getActivity() != null) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
            }, 800);
            // Cleared so that a later onStart, such as on returning from the background, does not
            // post these tasks again.
            sharedElementTransition = false;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            String url = getArguments().getString(KEY_PHOTO_URL);
            // A null or empty URL leaves the view blank.
            if (!TextUtils.isEmpty(url)) {
                String httpsUrl = ImageStrategyUtil.toHttpsUrl(url);

                Phenix.instance().load(httpsUrl).into(imageView);
            }
        }
    }

    void resetImage() {
        // Does nothing if the view has not been created yet.
        if (imageView != null) imageView.reset();
    }
}
