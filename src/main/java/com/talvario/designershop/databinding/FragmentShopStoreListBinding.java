/*
 * Binds the store list layout: a RelativeLayout root with a content frame, a top bar, a back
 * image, a loading view and a total text. bind checks the five ids in a fixed order and throws,
 * naming the first one it cannot find, so a built binding never holds a null view. inflate only
 * creates the layout and delegates to bind.
 */
package com.talvario.designershop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.commonview.FitImmersiveLayout;
import com.talvario.commonview.LoadingView;
import com.talvario.designershop.R;

public final class FragmentShopStoreListBinding implements ViewBinding {

    /**
     * Private and returned only through getRoot, as the ViewBinding contract expects.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final FitImmersiveLayout flTop;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final TextView tvStoreTotal;

    private FragmentShopStoreListBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flContainer,
            @NonNull FitImmersiveLayout flTop, @NonNull ImageView ivBack,
            @NonNull LoadingView loadingView, @NonNull TextView tvStoreTotal) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.flTop = flTop;
        this.ivBack = ivBack;
        this.loadingView = loadingView;
        this.tvStoreTotal = tvStoreTotal;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShopStoreListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false lets the parent supply layout params without adding
        // the root twice. The root is added explicitly only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_shop_store_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShopStoreListBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; after a break it identifies the view that was
        // absent.
        int id;
        missingId: {
            id = R.id.fl_container;
            FrameLayout flContainer = rootView.findViewById(id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.fl_top;
            FitImmersiveLayout flTop = rootView.findViewById(id);
            if (flTop == null) {
                break missingId;
            }

            // For example, if fl_container and fl_top resolve but iv_back does not, the break
            // leaves id at R.id.iv_back and the exception message names that resource.
            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.loadingView;
            LoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.tv_store_total;
            TextView tvStoreTotal = rootView.findViewById(id);
            if (tvStoreTotal == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a RelativeLayout.
            return new FragmentShopStoreListBinding((RelativeLayout) rootView, flContainer, flTop,
                    ivBack, loadingView, tvStoreTotal);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
