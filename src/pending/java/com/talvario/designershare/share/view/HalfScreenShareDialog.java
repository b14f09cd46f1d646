/*
 * Half-screen share sheet that shows the share items in one horizontal scrolling row, with a
 * cancel button. onCreateView inflates the layout, wires the views, builds the items from the
 * content set earlier and then binds the adapter. Picking an item starts its share and then
 * dismisses through the callback; cancel only dismisses.
 */
package com.talvario.designershare.share.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvario.designershare.share.ShareItemAdapter;
import com.talvario.designershare.share.data.ShareItem;
import com.taobao.ihomed.R;
import com.taobao.uikit.feature.view.TRecyclerView;

public class HalfScreenShareDialog extends BaseShareDialog {
    private TRecyclerView tRecyclerView;
    private TextView tv_cancel;
    private ShareItemAdapter adapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.dialog_share_halfscreen, container, false);
        initView(mView);
        initShareData();
        initRecyclerView();
        return mView;
    }


    private void initView(View v) {
        tRecyclerView = (TRecyclerView) v.findViewById(R.id.recycler_view);
        tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
        // Cancel only dismisses; no share or click tracking runs.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.dismiss();
                }
            }
        });
    }

    private void initRecyclerView() {
        if (adapter == null) {
            // The adapter is created once and bound to the mShareItems list itself, filled by
            // initShareData just before this call.
            adapter = new ShareItemAdapter(getContext(), mShareItems, false);
        }
        // A single horizontal row has no column cap, so any number of items fits by scrolling.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tRecyclerView.setLayoutManager(mLinearLayoutManager);
        tRecyclerView.setAdapter(adapter);
        adapter.setShareItemCallback(new ShareItemAdapter.ShareItemCallback() {
            @Override
            public void onItemClick(ShareItem shareItem) {
                // The share runs before dismiss; report() reads getActivity() from this fragment.
                startShare(shareItem);
                if (callback != null) {
                    callback.dismiss();
                }
            }
        });

    }

}
