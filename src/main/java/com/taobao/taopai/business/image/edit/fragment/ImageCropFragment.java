/*
 * Lets the user crop a bitmap supplied through setSourceBitmap and returns the result through
 * OnCropCallback. When the view is created, the crop view is set up with a fixed aspect ratio from
 * the global config, if one is given, and with the source bitmap. If the TaopaiParams argument
 * enables cut ratios, the ratio buttons are filtered by the allowed ratios and one is preselected
 * from the bitmap's own proportions. Its click runs the same onClick handler that sets the crop
 * ratio. Confirm takes the cropped bitmap, removes this fragment and then calls the callback.
 * Cancel removes the fragment without calling the callback.
 */
package com.taobao.taopai.business.image.edit.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.image.Pissarro;
import com.taobao.taopai.business.image.edit.crop.view.PissarroCropView;
import com.taobao.taopai.business.image.external.AspectRatio;
import com.taobao.taopai.business.image.external.Constants;

/**
 * 裁剪 fragment
 */
public class ImageCropFragment extends BaseFragment implements View.OnClickListener {

    private PissarroCropView mCropView;

    private OnCropCallback mCallback;
    private RadioGroup mRadioGroup;

    /**
     * Must be set before the view is created; onViewCreated gives it to the crop view and, when
     * ratios are enabled, reads its width and height.
     */
    private Bitmap mSourceBitmap;

    public static ImageCropFragment newInstance(){
        return new ImageCropFragment();
    }

    public void setCallback(OnCropCallback callback) {
        mCallback = callback;
    }

    public void setSourceBitmap(Bitmap sourceBitmap){
        mSourceBitmap = sourceBitmap;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.taopai_image_clip_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mCropView = (PissarroCropView) view.findViewById(R.id.crop_image);

        // The arguments must carry a TaopaiParams under this key, since it is dereferenced below
        // without a null check.
        TaopaiParams taopaiParams = (TaopaiParams) getArguments().getSerializable("pissaro_taopai_param");
        AspectRatio aspectRatio = Pissarro.instance().getConfig().getAspectRatio();
        // A config ratio applies only when both parts are positive, e.g. 3 and 4 give a target of
        // 0.75; when ratio buttons are enabled, the preselection below can replace it.
        if (aspectRatio != null && aspectRatio.getAspectRatioX() > 0 && aspectRatio.getAspectRatioY() > 0) {
            mCropView.getOverlayView().setFreestyleCropMode(0);
            mCropView.getCropImageView().setTargetAspectRatio(aspectRatio.getAspectRatioX() * 1f / aspectRatio.getAspectRatioY());
            mCropView.getCropImageView().setImageToWrapCropBounds(false);
        }
        mCropView.getCropImageView().setImageBitmap(mSourceBitmap);
        view.findViewById(R.id.rorate).setOnClickListener(this);
        view.findViewById(R.id.reset).setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        view.findViewById(R.id.confirm).setOnClickListener(this);


        mRadioGroup = (RadioGroup) view.findViewById(R.id.radioGroup_size);
        if (!taopaiParams.enableCutRatio) {
            mRadioGroup.setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.radioButton_size_9).setOnClickListener(this);
            view.findViewById(R.id.radioButton_size_1).setOnClickListener(this);
            view.findViewById(R.id.radioButton_size_16).setOnClickListener(this);
            view.findViewById(R.id.radioButton_size_34).setOnClickListener(this);

            // Each button stays visible only if hasAspectRatio accepts its value: 1 for the 9:16
            // button, 2 for 1:1, 4 for 16:9 and 8 for 3:4.
            if (!taopaiParams.hasAspectRatio(2)) {
                view.findViewById(R.id.radioButton_size_1).setVisibility(View.GONE);
            }
            if (!taopaiParams.hasAspectRatio(1)) {
                view.findViewById(R.id.radioButton_size_9).setVisibility(View.GONE);
            }
            if (!taopaiParams.hasAspectRatio(4)) {
                view.findViewById(R.id.radioButton_size_16).setVisibility(View.GONE);
            }

            if (!taopaiParams.hasAspectRatio(8)) {
                view.findViewById(R.id.radioButton_size_34).setVisibility(View.GONE);
            }
            // Width over height, rounded to two decimals: a 1080x1920 bitmap gives 56.25, rounded
            // to 56, so 0.56.
            float tmpRatio = Math.round(mSourceBitmap.getWidth() * 1.0 / mSourceBitmap.getHeight() * 100) / 100.0f;

            // The references are rounded the same way, so exact float equality can match: 9/16
            // gives 0.56, 16/9 gives 177.78, rounded to 1.78, and 1080x1440 gives 0.75, matching
            // 3:4.
            float ratio_34 = Math.round(75) / 100.0f;
            float ratio_916 = Math.round((9.0) / 16 * 100) / 100.0f;
            float ratio_11 = Math.round(100) / 100.0f;
            float ratio_169 = Math.round((16.0) / 9 * 100) / 100.0f;
            // A matching ratio is preselected only if its button is visible; if it is hidden,
            // nothing is preselected and the fallback branch is not tried.
            if (tmpRatio == ratio_34) {
                if (view.findViewById(R.id.radioButton_size_34).getVisibility() != View.GONE) {
                    mRadioGroup.check(R.id.radioButton_size_34);
                    // performClick runs onClick below, which sets the crop view's target ratio;
                    // check alone would only update the radio state.
                    view.findViewById(R.id.radioButton_size_34).performClick();
                }
            } else if (tmpRatio == ratio_916) {
                if (view.findViewById(R.id.radioButton_size_9).getVisibility() != View.GONE) {
                    mRadioGroup.check(R.id.radioButton_size_9);
                    view.findViewById(R.id.radioButton_size_9).performClick();
                }
            } else if (tmpRatio == ratio_11) {
                if (view.findViewById(R.id.radioButton_size_1).getVisibility() != View.GONE) {
                    mRadioGroup.check(R.id.radioButton_size_1);
                    view.findViewById(R.id.radioButton_size_1).performClick();
                }
            } else if (tmpRatio == ratio_169) {
                if (view.findViewById(R.id.radioButton_size_16).getVisibility() != View.GONE) {
                    mRadioGroup.check(R.id.radioButton_size_16);
                    view.findViewById(R.id.radioButton_size_16).performClick();
                }
            } else {
                // With no exact match, the first visible button in the order 9:16, 1:1, 16:9, 3:4
                // is chosen; if all are hidden, none is selected.
                if(view.findViewById(R.id.radioButton_size_9).getVisibility() !=View.GONE) {
                    mRadioGroup.check(R.id.radioButton_size_9);
                    view.findViewById(R.id.radioButton_size_9).performClick();
                }else if(view.findViewById(R.id.radioButton_size_1).getVisibility() !=View.GONE) {
                    mRadioGroup.check(R.id.radioButton_size_1);
                    view.findViewById(R.id.radioButton_size_1).performClick();
                }else if(view.findViewById(R.id.radioButton_size_16).getVisibility() !=View.GONE) {
                    mRadioGroup.check(R.id.radioButton_size_16);
                    view.findViewById(R.id.radioButton_size_16).performClick();
                }else if(view.findViewById(R.id.radioButton_size_34).getVisibility() !=View.GONE) {
                    mRadioGroup.check(R.id.radioButton_size_34);
                    view.findViewById(R.id.radioButton_size_34).performClick();
                }
            }
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.rorate) {
            // Each tap turns the image by a further 90 degrees in the negative direction.
            mCropView.rotateByAngle(-90);
        } else if (id == R.id.cancel) {
            removeThis();
        } else if (id == R.id.confirm) {
            // The bitmap is taken before the fragment is removed, and the callback receives it
            // only after the removal transaction is committed.
            Bitmap bitmap = mCropView.getCroppedBitmap();
            removeThis();
            if (mCallback != null) {
                mCallback.onCropComplete(bitmap);
            }
            // Marks in the shared statistics holder that cropping was used; only confirm sets
            // this, not cancel.
            Constants.Statictis.setIsUsageCut(true);
        } else if (id == R.id.reset) {
            reset();
        } else if(id == R.id.radioButton_size_9
                ){
            mRadioGroup.check(R.id.radioButton_size_9);
            // Each ratio button repeats the same three steps as the config ratio in onViewCreated,
            // differing only in the target width-to-height value.
            mCropView.getOverlayView().setFreestyleCropMode(0);
            mCropView.getCropImageView().setTargetAspectRatio(9f / 16f);
            mCropView.getCropImageView().setImageToWrapCropBounds(false);
        } else if(id == R.id.radioButton_size_1
                ){
            mRadioGroup.check(R.id.radioButton_size_1);
            mCropView.getOverlayView().setFreestyleCropMode(0);
            mCropView.getCropImageView().setTargetAspectRatio(1f / 1f);
            mCropView.getCropImageView().setImageToWrapCropBounds(false);
        } else if(id == R.id.radioButton_size_16
                ){
            mRadioGroup.check(R.id.radioButton_size_16);
            mCropView.getOverlayView().setFreestyleCropMode(0);
            mCropView.getCropImageView().setTargetAspectRatio(16f / 9f);
            mCropView.getCropImageView().setImageToWrapCropBounds(false);
        } else if(id == R.id.radioButton_size_34
                ){
            mRadioGroup.check(R.id.radioButton_size_34);
            mCropView.getOverlayView().setFreestyleCropMode(0);
            mCropView.getCropImageView().setTargetAspectRatio(3f / 4f);
            mCropView.getCropImageView().setImageToWrapCropBounds(false);
        }
    }

    private void removeThis() {
        // Uses the activity's support fragment manager, so this fragment must have been added
        // there.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.remove(this)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);

        // commitAllowingStateLoss lets removal proceed after the activity state is saved, though
        // then the removal may not survive a restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void reset() {
        mCropView.reset();
    }

    /**
     * Set through setCallback; if none is set, confirm still removes the fragment and records
     * usage but delivers no bitmap.
     */
    public interface OnCropCallback {

        /**
         * 完成裁剪
         *
         * @param bitmap 裁剪之后的 bitmap
         */
        void onCropComplete(Bitmap bitmap);
    }
}
