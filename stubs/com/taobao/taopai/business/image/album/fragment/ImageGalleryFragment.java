/** Stand-in for the video SDK's multiple-choice album page (image editor gallery; a plain stand-in): checked pictures are picked, and a tap goes on with them (or with the tapped one when none is checked). */
package com.taobao.taopai.business.image.album.fragment;

import com.taobao.taopai.business.image.album.adapter.MediaImageAdapter;

public class ImageGalleryFragment extends BasicGalleryFragment {

    @Override
    protected void setupAdapter(final MediaImageAdapter adapter) {
        adapter.setOnItemClickListener((parent, view, position, id) -> goEdit(adapter.getChecked().isEmpty()
                ? java.util.Collections.singletonList(adapter.getItem(position)) : adapter.getChecked()));
    }
}
