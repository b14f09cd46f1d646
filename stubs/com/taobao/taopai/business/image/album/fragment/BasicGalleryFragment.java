/**
 * Stand-in for the video SDK's album page base (image editor gallery; a plain stand-in): a grid of
 * the device's pictures (the SDK's own cursor helper and picture adapter); a picked set goes on to
 * the image editor (imageedit.html) with the editor settings the page was opened with; back leaves.
 */
package com.taobao.taopai.business.image.album.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.taobao.android.nav.Nav;
import com.taobao.android.pissarro.album.entities.MediaImage;
import com.taobao.taopai.business.image.album.adapter.MediaImageAdapter;
import com.taobao.taopai.business.image.album.loader.ImageCursorHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BasicGalleryFragment extends Fragment implements ImageCursorHelper.LoaderCallback {

    static final String EDITOR = "http://h5.m.taobao.com/taopai/imageedit.html";

    protected MediaImageAdapter mAdapter;
    private ImageCursorHelper mCursorHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView grid = new RecyclerView(inflater.getContext());
        grid.setId(android.R.id.list);
        grid.setLayoutManager(new GridLayoutManager(inflater.getContext(), 4));
        mAdapter = new MediaImageAdapter(inflater.getContext(), grid);
        grid.setAdapter(mAdapter);
        return grid;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupAdapter(mAdapter);
        mCursorHelper = new ImageCursorHelper(getActivity(), this);
        mCursorHelper.start(getArguments());
    }

    /** The single or multiple kind's taps and checks. */
    protected abstract void setupAdapter(MediaImageAdapter adapter);

    @Override
    public void onLoadFinished(List<MediaImage> data) {
        mAdapter.replace(data);
    }

    @Override
    public void onLoaderReset() {
    }

    /** Opens the image editor on the picked pictures; nothing picked opens nothing. */
    protected void goEdit(List<MediaImage> picked) {
        Activity activity = getActivity();
        if (activity == null || picked == null || picked.isEmpty()) {
            return;
        }
        Bundle extras = new Bundle();
        if (getArguments() != null) {
            extras.putAll(getArguments());
        }
        extras.putParcelableArrayList("PREVIEW_CHECKED", new ArrayList<>(picked));
        Nav.from(activity).withExtras(extras).toUri(EDITOR);
    }

    /** Back leaves the album. */
    public void onKeyDown(int keyCode) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCursorHelper != null) {
            mCursorHelper.destory();
        }
    }
}
