/*
 * Binds the shop detail item layout: a RelativeLayout root with a container frame, a search-result
 * filter view, a loading view and a recycler view. bind resolves the four ids in order and throws,
 * naming the first one missing. inflate inflates the layout and delegates to bind.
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
import com.talvario.designerrender.filter.SearchResultItemFilterView;
import com.talvario.designershop.R;
import com.taobao.uikit.feature.view.TRecyclerView;

public final class FragmentShopDetailItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final SearchResultItemFilterView filterView;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final TRecyclerView recyclerView;

    private FragmentShopDetailItemBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout container, @NonNull SearchResultItemFilterView filterView,
            @NonNull LoadingView loadingView, @NonNull TRecyclerView recyclerView) {
        this.rootView = rootView;
        this.container = container;
        this.filterView = filterView;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShopDetailItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only for layout params. Attaching happens afterwards
        // and only when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_shop_detail_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShopDetailItemBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block with id still set to that lookup, so
        // the error path can name it; success returns from inside the block.
        missingId: {
            id = R.id.container;
            FrameLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.filterView;
            SearchResultItemFilterView filterView = rootView.findViewById(id);
            if (filterView == null) {
                break missingId;
            }

            id = R.id.loadingView;
            LoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            // The recycler is looked up as recyclerview in lower case, although the field is
            // recyclerView; only the id matters to the lookup.
            id = R.id.recyclerview;
            TRecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // Casting the root assumes the layout's top-level view is a RelativeLayout.
            return new FragmentShopDetailItemBinding((RelativeLayout) rootView, container,
                    filterView, loadingView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
