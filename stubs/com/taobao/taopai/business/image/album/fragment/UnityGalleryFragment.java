/** Stand-in for the video SDK's single-choice album page (image editor gallery; a plain stand-in): a tap on a picture goes on with that picture. */
package com.taobao.taopai.business.image.album.fragment;

import com.taobao.taopai.business.image.album.adapter.MediaImageAdapter;

import java.util.Collections;

public class UnityGalleryFragment extends BasicGalleryFragment {

    @Override
    protected void setupAdapter(final MediaImageAdapter adapter) {
        adapter.setOnItemClickListener((parent, view, position, id) -> goEdit(Collections.singletonList(adapter.getItem(position))));
    }
}
