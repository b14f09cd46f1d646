/*
 * Shows the checked images as a strip below the preview, highlights one selected position and
 * reports taps back as the tapped MediaImage. The list and selected position are cached in fields,
 * so they can be set before the view exists and are applied in onViewCreated. The adapter exists
 * from onAttach on, so add, remove and notify calls made before attach do nothing.
 */
package com.taobao.android.pissarro.album.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.android.pissarro.R;
import com.taobao.android.pissarro.album.adapter.BottomPreviewAdapter;
import com.taobao.android.pissarro.album.entities.MediaImage;
import com.taobao.android.pissarro.album.view.LinearItemDecoration;

import java.util.List;

/**
 * 预览底部 选中底部区域展示
 */
public class CheckedBottomFragment extends BaseFragment {

    /**
     * List last passed to setCheckedList; item taps index into this list, so it must stay in step
     * with what the adapter shows.
     */
    private List<MediaImage> mCheckedImages;
    private BottomPreviewAdapter mAdapter;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    /**
     * Stays -1 until setCheckedPosition is called.
     */
    private int mCheckedPos = -1;
    private RecyclerView mRecyclerView;

    public static CheckedBottomFragment newInstance() {
        return new CheckedBottomFragment();
    }

    /**
     * add data items
     */
    public void addItem(MediaImage item) {
        if (null != mAdapter) {
            mAdapter.addItem(item);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pissarro_album_preview_bottom;
    }

    /**
     * notify data-source change.
     */
    public void notifyDataSetChanged() {
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The adapter is created at attach time, before the view, so setters called between attach
        // and onViewCreated already reach it.
        mAdapter = new BottomPreviewAdapter(getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.list);
        mRecyclerView.setHasFixedSize(true);

        // Items are laid out left to right, not reversed, with horizontal and vertical spacing
        // taken from dimension resources.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        LinearItemDecoration linearItemDecoration = new LinearItemDecoration(getResources().getDimensionPixelSize(R.dimen.pissarro_horizontal_spacing),
                getResources().getDimensionPixelSize(R.dimen.pissarro_vertical_spacing));
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(linearItemDecoration);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);

        // Applies the list and position cached by setters that ran before the view was created.
        mAdapter.setItems(mCheckedImages);
        mAdapter.setSelectedPosition(mCheckedPos);
        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnCheckedChangeListener != null) {
                    // Looks up the item by adapter position in the fragment's own list; with no
                    // listener set, taps are ignored.
                    mOnCheckedChangeListener.onCheckedChanged(mCheckedImages.get(position));
                }
            }
        });
    }

    /**
     * remove data items
     */
    public void removeItem(MediaImage item) {
        if (null != mAdapter) {
            mAdapter.removeItem(item);
        }
    }

    public void setCheckedList(List<MediaImage> checkedList) {
        mCheckedImages = checkedList;
        if (mAdapter != null) {
            mAdapter.setItems(checkedList);
        }
    }

    public void setCheckedPosition(int pos) {
        // Stores the position, highlights it and scrolls the strip to it; each step is skipped
        // while its target does not exist yet.
        mCheckedPos = pos;
        if (mAdapter != null) {
            mAdapter.setSelectedPosition(pos);
        }
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(pos);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MediaImage media);
    }
}
