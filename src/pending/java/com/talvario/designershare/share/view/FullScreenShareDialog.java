/*
 * Shows share targets as a grid in a full-screen dialog. onCreateView inflates the layout, finds
 * the recycler view, sets up share data and then builds the grid. The order matters because the
 * grid code reads recyclerView and mShareItems. The grid is sized at 80dp per column. Tapping an
 * item starts the share and then asks the callback to dismiss.
 */
package com.talvario.designershare.share.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.talvario.designershare.share.ShareItemAdapter;
import com.talvario.designershare.share.data.ShareItem;
import com.taobao.homeai.foundation.utils.LtDimensionUtils;
import com.taobao.ihomed.R;
import com.taobao.uikit.feature.view.TRecyclerView;

public class FullScreenShareDialog extends BaseShareDialog {
    public TRecyclerView recyclerView;
    private ShareItemAdapter adapter;
    /**
     * Number of grid columns, from 0 to 4, recomputed on every initRecyclerView call.
     */
    private int cloumCount;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.dialog_share_fullscreen, container, false);
        initView(mView);
        initShareData();
        initRecyclerView();
        return mView;
    }


    private void initView(View v) {
        recyclerView = (TRecyclerView) v.findViewById(R.id.recycler_view);
    }

    private void initRecyclerView() {
        // An adapter built on an earlier onCreateView is reused, so it keeps the item list it was
        // first given.
        if (adapter == null) {
            adapter = new ShareItemAdapter(getContext(), mShareItems, true);
        }
        // Columns are the item count capped at 4. For example, 3 items give 3 columns and 6 items
        // give 4 columns over two rows. Zero items give a count of 0, but GridLayoutManager is
        // always given at least one span.
        if (mShareItems.size() > 4) {
            cloumCount = 4;
        } else {
            cloumCount = mShareItems.size();
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        if (params != null) {
            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            // Width is 80dp per column, converted to pixels. For example, 3 columns give 240dp and
            // 0 items give a width of 0.
            params.width = LtDimensionUtils.dip2px(80) * cloumCount;
        }
        recyclerView.setLayoutParams(params);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), Math.max(1, cloumCount));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setShareItemCallback(new ShareItemAdapter.ShareItemCallback() {
            @Override
            public void onItemClick(ShareItem shareItem) {
                startShare(shareItem);
                // When no callback is set, the share still starts but nothing here closes the
                // dialog.
                if (callback != null) {
                    callback.dismiss();
                }
            }
        });

    }
}
