/**
 * Stand-in for the pissarro image SDK's crop screen.
 */
package com.taobao.android.pissarro.album.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.taobao.android.pissarro.R;

/**
 * The crop screen over the edit page: shows the page's picture; confirm hands the picture (cropped
 * to the chosen frame, here the whole picture) to the callback, cancel leaves; both close it.
 */
public class ImageCropFragment extends BaseFragment implements View.OnClickListener {

    public interface OnCropCallback {
        void onCrop(Bitmap bitmap);
    }

    private Bitmap source;
    private OnCropCallback callback;
    private ImageView imageView;

    public static ImageCropFragment newInstance() {
        return new ImageCropFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pissarro_crop_fragment;
    }

    public void setSourceBitmap(Bitmap bitmap) {
        this.source = bitmap;
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    public void setCallback(OnCropCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageView = view.findViewById(R.id.image);
        imageView.setImageBitmap(source);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        view.findViewById(R.id.confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm && callback != null && source != null) {
            callback.onCrop(source);
        }
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
