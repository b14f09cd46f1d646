/*
 * Binds the shop detail description layout, whose RelativeLayout root holds a FrameLayout
 * container and a loading view. inflate creates the layout and passes its root to bind. bind looks
 * up both ids in order and either returns a binding with non-null fields or throws, naming the
 * first absent id.
 */
package com.talvario.designershop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.commonview.LoadingView;
import com.talvario.designershop.R;

public final class FragmentShopDetailDescBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout flContainerDesc;

    @NonNull
    public final LoadingView loadingView;

    private FragmentShopDetailDescBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout flContainerDesc, @NonNull LoadingView loadingView) {
        this.rootView = rootView;
        this.flContainerDesc = flContainerDesc;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShopDetailDescBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the parent only supplies layout params; the root is
        // added to the parent by hand only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_shop_detail_desc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Both lookups write id first. So if fl_container_desc is found but loadingView is not, the
     * exception names loadingView.
     */
    @NonNull
    public static FragmentShopDetailDescBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.fl_container_desc;
            FrameLayout flContainerDesc = rootView.findViewById(id);
            if (flContainerDesc == null) {
                break missingId;
            }

            id = R.id.loadingView;
            LoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast to succeed.
            return new FragmentShopDetailDescBinding((RelativeLayout) rootView, flContainerDesc,
                    loadingView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
