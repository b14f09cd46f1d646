/**
 * Stand-in for the pissarro image SDK's album picture grid.
 */
package com.taobao.android.pissarro.album.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.android.pissarro.R;
import com.taobao.android.pissarro.album.adapter.MediaImageAdapter;
import com.taobao.android.pissarro.album.entities.MediaImage;
import com.taobao.android.pissarro.album.loader.ImageCursorHelper;

import java.util.List;

/** The album's picture grid, newest first; what a tap or the check marks do is the single or multiple kind's. */
public abstract class ImageAtlasFragment extends BaseFragment implements ImageCursorHelper.LoaderCallback {

    private static final int LOADER_ID = 112;

    protected MediaImageAdapter adapter;
    private ImageCursorHelper cursorHelper;

    @Override
    public int getLayoutResId() {
        return R.layout.pissarro_atlas_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView grid = view.findViewById(R.id.recycler);
        grid.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new MediaImageAdapter(getContext(), grid);
        grid.setAdapter(adapter);
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                onImageClick(adapter.getImage(position));
            }
        });
        setupView(view);
        cursorHelper = new ImageCursorHelper(getActivity(), this);
        cursorHelper.loadImages(getArguments(), LOADER_ID);
    }

    protected void setupView(View view) {
    }

    protected abstract void onImageClick(MediaImage image);

    @Override
    public void onLoadFinished(List<MediaImage> list) {
        adapter.setImages(list);
    }

    @Override
    public void onLoaderReset() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cursorHelper != null) {
            cursorHelper.destroyLoader(LOADER_ID);
        }
    }
}
