/*
 * Lists the device's photo albums in a ListView. AlbumLoaderHelper queries them and hands back a
 * Cursor through the LoaderCallback methods, which swap it into the AlbumAdapter. The item click
 * listener must be set before the view is created, since it is attached only in onViewCreated.
 */
package com.taobao.android.pissarro.album.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.taobao.android.pissarro.R;
import com.taobao.android.pissarro.album.adapter.AlbumAdapter;
import com.taobao.android.pissarro.album.loader.AlbumLoaderHelper;

/**
 * pissarro 所有相册fragment
 */
public class ImageAlbumFragment extends BaseFragment implements AlbumLoaderHelper.LoaderCallback {

    private AlbumAdapter mAlbumAdapter;
    private AlbumLoaderHelper mAlbumLoaderHelper;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private ListView mListView;

    /**
     * 获取相册适配器
     */
    public AlbumAdapter getAdapter() {
        // Returns null until onViewCreated has built the adapter.
        return mAlbumAdapter;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pissarro_album_fragment;
    }

    /**
     * 释放资源
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAlbumLoaderHelper != null) {
            mAlbumLoaderHelper.destroy();
        }
    }

    /**
     * 加载资源
     */
    @Override
    public void onLoadFinished(Cursor mImagesCursor) {
        mAlbumAdapter.swapCursor(mImagesCursor);
    }

    @Override
    public void onLoaderReset() {
        // Drops the cursor so the adapter holds no stale data once the loader is reset.
        mAlbumAdapter.swapCursor(null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListView = (ListView) view.findViewById(R.id.list);
        mAlbumAdapter = new AlbumAdapter(getContext(), null, false);
        mListView.setAdapter(mAlbumAdapter);
        // Reads the listener only once; a listener set after this point is never attached.
        mListView.setOnItemClickListener(mOnItemClickListener);

        mAlbumLoaderHelper = new AlbumLoaderHelper(getActivity());
        // Loading starts only after the adapter exists, so onLoadFinished always has an adapter to
        // swap the cursor into.
        mAlbumLoaderHelper.load(this);
    }

    /**
     * 监听器
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

}
