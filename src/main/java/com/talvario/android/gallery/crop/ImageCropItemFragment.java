/*
 * Hosts one page of a multi-image crop screen, where index picks which image and cached state
 * belong to this fragment. onCreate reads the arguments, and onCreateView builds the views,
 * aspect-ratio row and rotation wheel, then loads the image. Loading goes through the gesture
 * image view, after restoring any matrix that CropImageStateManager holds for this index.
 * onDestroyView writes the chosen ratio index, matrix and angle back under the same index, so a
 * recreated page resumes where it left off. Cropping hands the bitmap to a background save task
 * and reports the saved ImageModel through CropCallback.
 */
package com.talvario.android.gallery.crop;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvario.android.gallery.DesignerGalleryManager;
import com.talvario.android.gallery.R;
import com.talvario.android.gallery.base.ImageModel;
import com.talvario.android.gallery.crop.interfaces.BitmapCropCallback;
import com.talvario.android.gallery.crop.model.AspectRatio;
import com.talvario.android.gallery.crop.model.CropImageStateEntry;
import com.talvario.android.gallery.crop.model.throwable.CropSizeInvalidException;
import com.talvario.android.gallery.crop.task.BitmapSaveTask;
import com.talvario.android.gallery.crop.views.image.LCImageCropContainer;
import com.talvario.android.gallery.crop.views.image.LCImageCropGestureImageView;
import com.talvario.android.gallery.crop.views.image.LCImageOverlayView;
import com.talvario.android.gallery.crop.views.image.LCImageTransformImageView;
import com.talvario.android.gallery.crop.views.wheel.WheelHorizontalScrollView;
import com.talvario.android.gallery.crop.views.wheel.WheelViewChooser;
import com.talvario.android.gallery.crop.views.wheel.WheelViewValueChangeListener;
import com.talvario.android.gallery.crop.views.widget.AspectRatioTextView;
import com.talvario.android.gallery.crop.views.widget.SelectedStateListDrawable;
import com.talvario.android.gallery.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageCropItemFragment extends Fragment {

    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;
    public static final int DEFAULT_COMPRESS_QUALITY = 100;
    public ImageModel image;
    public ArrayList<AspectRatio> aspectRatios;
    public int minWidth;
    public int minHeight;
    public int index;
    private boolean simpleMode;

    /**
     * Receives the cropped image, whose path now points at the saved file, along with the page
     * index it came from.
     */
    public interface CropCallback {
        void onCropped(ImageModel imageModel, int processIndex);
    }

    private LCImageCropContainer mLCImageCropContainer;
    private LCImageCropGestureImageView mLCImageCropGestureImageView;
    private LCImageOverlayView mLCImageOverlayView;
    private LinearLayout ll_aspectratios;
    private WheelViewChooser mWheelViewChooser;
    private TextView tv_ensure;
    private TextView tvSimpleModeDone;
    private FrameLayout loadingLayout;

    private static final String LC_SAMPLE_CROPPED_IMAGE_NAME = "LCCropImage.png";
    /**
     * -1 means no ratio chosen yet; setupAspectRatioWidget replaces it with a saved index, the
     * first enabled ratio, or 0.
     */
    private int mCurRatioIndex = -1;
    private final Bitmap.CompressFormat mCompressFormat = DEFAULT_COMPRESS_FORMAT;
    private final int mCompressQuality = DEFAULT_COMPRESS_QUALITY;
    private final List<ViewGroup> mCropAspectRatioViews = new ArrayList<>();
    /**
     * True only between onScrollStarted and onScrollFinished of the wheel; onValueScrolled then
     * switches to fine-grained rotation steps.
     */
    private boolean mIsTouchScrollMode;

    private CropCallback mCropCallback;
    /**
     * Created fresh in parseParams and reused on every saveImageState, so the manager keeps this
     * same object for this index.
     */
    private CropImageStateEntry currentCropImageStateEntry;

    /**
     * A null bundle leaves the fragment without arguments, so parseParams keeps the field defaults
     * and setImageData finishes the activity.
     */
    public static ImageCropItemFragment newInstance(Bundle bundle) {
        ImageCropItemFragment imageCropFragment = new ImageCropItemFragment();
        if (bundle != null) {
            imageCropFragment.setArguments(bundle);
        }
        return imageCropFragment;
    }

    /**
     * Trims and tests the "http" prefix, which also matches every "https" value; anything else is
     * treated as a local file path.
     */
    private boolean isOnlineUrl(String url) {
        url = url.trim();
        return url.startsWith("http") || url.startsWith("https");
    }

    private void setAllowedGestures() {
        mLCImageCropGestureImageView.setScaleEnabled(true);
        mLCImageCropGestureImageView.setRotateEnabled(false);
    }

    private void setCropBtnEnable(boolean enable) {
        tv_ensure.setEnabled(enable);
        tvSimpleModeDone.setEnabled(enable);
    }

    private void setImageData() {
        // With no image or an empty path there is nothing to crop, so the host activity is closed.
        if (image == null || TextUtils.isEmpty(image.path)) {
            getActivity().finish();
            return;
        }
        String path = image.path;
        Uri inputUri = isOnlineUrl(path) ? Uri.parse(path) : Uri.fromFile(new File(path));
        // The cropped output goes to the cache dir, named per page; index 2 gives
        // "2_LCCropImage.png", so pages never share a file.
        Uri outputUri = Uri.fromFile(new File(getContext().getCacheDir(), index + "_" + LC_SAMPLE_CROPPED_IMAGE_NAME));
        if (inputUri != null && outputUri != null) {
            try {
                CropImageStateEntry lastCropImageStateEntry = CropImageStateManager.getInstance().get(index);
                // The saved matrix is applied before setImageUri, so the image shows up with the
                // user's earlier pan, zoom and rotation.
                if (lastCropImageStateEntry != null) {
                    mLCImageCropGestureImageView.setTransformMatrix(lastCropImageStateEntry.getMatrix());
                }
                mLCImageCropGestureImageView.setImageUri(inputUri, outputUri);
            } catch (Exception e) {
                getActivity().finish();
            }
        } else {
            getActivity().finish();
        }
    }

    private void setInitialState() {
        setAllowedGestures();
    }

    private void setupAspectRatioWidget() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        layoutParams.gravity = Gravity.CENTER;
        // The entry's rotation field carries the ratio index that saveImageState stored through
        // setRotation, not an angle.
        if (CropImageStateManager.getInstance().get(index) != null) {
            mCurRatioIndex = CropImageStateManager.getInstance().get(index).getRotation();
        }
        mCropAspectRatioViews.clear();
        // A null ratio list yields no items; the selection below then defaults to 0 and no click
        // is performed.
        int count = aspectRatios == null ? 0 : aspectRatios.size();
        for (int i = 0; i < count; i++) {
            AspectRatio ratioData = aspectRatios.get(i);
            ratioData.transform();
            LinearLayout itemLay = (LinearLayout) getLayoutInflater()
                    .inflate(R.layout.gallery_layout_image_crop_aspect_ratio_item, null);
            itemLay.setLayoutParams(layoutParams);
            // Relies on the item layout keeping the AspectRatioTextView as its second child; the
            // click handler reads it the same way.
            AspectRatioTextView view = (AspectRatioTextView) itemLay.getChildAt(1);
            view.setAspectRatio(ratioData);
            ImageView iconIV = itemLay.findViewById(R.id.lcc_radio_icon_item);

            Drawable drawable = getContext().getDrawable(ratioData.getAspectRatioIconId());
            boolean enable = isAspectRationEnable(ratioData);
            itemLay.setEnabled(enable);
            // A disabled item cannot be tapped, is dimmed and keeps its plain icon; enabled items
            // get a drawable that shows the highlight color when selected.
            if (!enable) {
                itemLay.setAlpha(0.8f);
                iconIV.setBackgroundDrawable(drawable);
            } else {
                // Without a saved index, the first enabled ratio becomes the default choice.
                if (mCurRatioIndex < 0) {
                    mCurRatioIndex = i;
                }
                iconIV.setBackgroundDrawable(new SelectedStateListDrawable(drawable, Color.parseColor("#396EFE")));
            }
            ll_aspectratios.addView(itemLay);
            mCropAspectRatioViews.add(itemLay);
        }
        for (ViewGroup item : mCropAspectRatioViews) {
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    float aspectR = ((AspectRatioTextView) ((ViewGroup) view).getChildAt(1)).getAspectRatio(false);
                    // The ratio and crop-bound wrap are applied on every click, even when the item
                    // is already selected; only the selection update is skipped.
                    mLCImageCropGestureImageView.setTargetAspectRatio(aspectR);
                    mLCImageCropGestureImageView.setImageToWrapCropBounds();

                    if (!view.isSelected()) {
                        int i = 0;
                        // Marks exactly the clicked item as selected and records its position as
                        // the current ratio index.
                        for (ViewGroup cropAspectRatioView : mCropAspectRatioViews) {
                            boolean isSelected = cropAspectRatioView == view;
                            if (isSelected) {
                                mCurRatioIndex = i;
                            }
                            i++;
                            cropAspectRatioView.setSelected(isSelected);
                        }
                    }
                }
            });
        }

        if (mCurRatioIndex < 0) {
            mCurRatioIndex = 0;
        }

        // A saved index beyond the current ratio list is ignored; otherwise a programmatic click
        // applies that ratio to the crop view.
        if (mCurRatioIndex < mCropAspectRatioViews.size()) {
            ViewGroup viewGroup = mCropAspectRatioViews.get(mCurRatioIndex);
            if (viewGroup != null) {
                viewGroup.performClick();
            }
        }

    }

    private void setupRotateWidget() {
        if (CropImageStateManager.getInstance().get(index) != null) {
            // The entry's scale field carries the angle saveImageState stored through setScale; it
            // is truncated, so 7.8 degrees puts the wheel at 7.
            float scale = CropImageStateManager.getInstance().get(index).getScale();
            mWheelViewChooser.selectValue((int) scale);
        } else {
            // With no earlier transform the wheel starts at 0; otherwise it shows the angle taken
            // from the last crop matrix.
            if (!mLCImageCropGestureImageView.isTransformBefore()) {
                mWheelViewChooser.selectValue(0);
            } else {
                float angle = mLCImageCropGestureImageView.getMatrixAngle(mLCImageCropGestureImageView.mLastCropMatrix);
                mWheelViewChooser.selectValue(((int) angle), true);
            }
        }

        mWheelViewChooser.setValuePickerListener(new WheelViewValueChangeListener() {
            @Override
            public void onValueSelected(int value) {
                // Landing on 0 snaps the image fully upright: with a current angle of 7.5 it
                // rotates by -7.5.
                if (value == 0) {
                    float curAngle = 0 - mLCImageCropGestureImageView.getCurrentAngle();
                    mLCImageCropGestureImageView.postRotate(curAngle);
                }
                mLCImageCropGestureImageView.setImageToWrapCropBounds(true);
            }

            @Override
            public void onValueScrolled(int value, float distance) {
                // Clamps the wheel value into the wheel's range before it is turned into a
                // rotation.
                if (value >= mWheelViewChooser.getMaxValue()) {
                    value = mWheelViewChooser.getMaxValue();
                }
                if (value <= mWheelViewChooser.getMinValue()) {
                    value = mWheelViewChooser.getMinValue();
                }
                float currentAngle = mLCImageCropGestureImageView.getCurrentAngle();
                float degree = value * 1f - currentAngle; // 角度
                // During a touch scroll, a small step of 5 to 10 px rotates by distance divided by
                // 10dp in px; at density 3, 8 px gives 8/30, about 0.27 degrees.
                if (Math.abs(distance) >= 5 && Math.abs(distance) <= 10) {
                    if (mIsTouchScrollMode) {
                        degree = distance / (Utils.dp2px(10f) * 1f);
                    }
                }
                currentAngle = currentAngle + degree;
                // The rotation is skipped when it would take the angle outside the wheel's range,
                // so image and wheel stay in step.
                if (currentAngle >= mWheelViewChooser.getMinValue() && currentAngle <= mWheelViewChooser.getMaxValue()) {
                    mLCImageCropGestureImageView.postRotate(degree);
                }
            }

        });

        mWheelViewChooser.setScrollCallback(new WheelHorizontalScrollView.IScrollCallback() {
            @Override
            public void onScroll(float dx, float dy) {
            }

            @Override
            public void onScrollStarted() {
                // Bound wrapping is turned off and running animations are cancelled, so they do
                // not fight the rotation while the finger drives it.
                mIsTouchScrollMode = true;
                mLCImageCropGestureImageView.setImageToWrapCropBounds(false);
                mLCImageOverlayView.invalidate();
                mLCImageCropGestureImageView.cancelAllAnimations();
            }

            @Override
            public void onScrollFinished() {
                // Once scrolling ends, the image is fitted back around the crop bounds.
                mLCImageCropGestureImageView.setImageToWrapCropBounds();
                mLCImageOverlayView.invalidate();
                mIsTouchScrollMode = false;
            }

        });
    }

    /**
     * Both confirm buttons stay disabled until the crop or save finishes, which blocks a second
     * crop from a double tap.
     */
    public void cropAndSaveImage() {
        setCropBtnEnable(false);
        mLCImageCropGestureImageView.cropAndSaveImage(mCompressFormat, mCompressQuality, new BitmapCropCallback() {

            @Override
            public void onCropped(ImageModel targetFile, Bitmap croppedBitmap) {
                loadingLayout.setVisibility(View.VISIBLE);
                // The crop view only yields a bitmap; writing it to disk happens on the thread
                // pool, with the spinner shown meanwhile.
                new BitmapSaveTask(croppedBitmap, new BitmapSaveTask.IBitmapSaveCallback() {
                    @Override
                    public void onSaveFailed() {
                        loadingLayout.setVisibility(View.GONE);
                        setCropBtnEnable(true);
                    }

                    @Override
                    public void onSaveSuccess(String path) {
                        // The ImageModel handed back by the crop view gets the saved file's path
                        // before it is passed on with this page's index.
                        targetFile.path = path;
                        loadingLayout.setVisibility(View.GONE);
                        if (mCropCallback != null) {
                            mCropCallback.onCropped(targetFile, index);
                        }
                        setCropBtnEnable(true);
                    }

                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requireContext());
            }

            @Override
            public void onCropFailed(Throwable e) {
                // Only a too-small crop is reported to the user, with the required minimum width
                // and height; other failures just re-enable the buttons.
                if (e instanceof CropSizeInvalidException) {
                    if (getContext() != null) {
                        Toast.makeText(getContext(), getContext().getString(R.string.crop_size_check_error,
                                ((CropSizeInvalidException) e).getMinRequireSizeX(),
                                ((CropSizeInvalidException) e).getMinRequireSizeY()), Toast.LENGTH_SHORT).show();
                    }
                }
                setCropBtnEnable(true);
            }
        });
    }

    /**
     * Puts the theme's loading view into the overlay that cropAndSaveImage shows while saving.
     */
    public void initLottie() {
        if (loadingLayout != null) {
            View loadingView = DesignerGalleryManager.getInstance().getGalleryTheme().createLoadingView(requireContext());
            loadingLayout.addView(loadingView);
        }
    }

    public void initListener() {
        // Image load, rotation and transform events go to mImageListener, which keeps the
        // container, bounds and wheel in sync.
        mLCImageCropGestureImageView.setTransformImageListener(mImageListener);
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropAndSaveImage();
            }
        });
    }

    public void initView(View view) {
        mLCImageCropContainer = view.findViewById(R.id.lccrop_container);
        mLCImageCropGestureImageView = mLCImageCropContainer.getCropImageView();
        // Minimum result sizes go to the crop view first, so its crop can report
        // CropSizeInvalidException with these values.
        mLCImageCropGestureImageView.setMinResultImageSizeX(minWidth);
        mLCImageCropGestureImageView.setMinResultImageSizeY(minHeight);


        mLCImageOverlayView = mLCImageCropContainer.getOverlayView();
        ll_aspectratios = view.findViewById(R.id.layout_aspect_ratio);
        mWheelViewChooser = view.findViewById(R.id.wheelViewChooser);
        tv_ensure = view.findViewById(R.id.tv_ensure);
        loadingLayout = view.findViewById(R.id.flLoading);
        tvSimpleModeDone = view.findViewById(R.id.tvCropSimpleModeDone);
        // Simple mode hides the full tool row and shows a single done button that runs the same
        // crop as tv_ensure.
        if (simpleMode) {
            view.findViewById(R.id.llCropToolContainer).setVisibility(View.GONE);
            view.findViewById(R.id.flCropSimpleModelToolContainer).setVisibility(View.VISIBLE);
            tvSimpleModeDone.setBackground(DesignerGalleryManager.getInstance().getGalleryTheme().createRoundedDrawable(Utils.dp2px(8f)));
            tvSimpleModeDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cropAndSaveImage();
                }
            });
        }
    }

    // A ratio is usable only if the largest crop it allows still exceeds the minimum size
    public boolean isAspectRationEnable(AspectRatio ratioData) {
        // A ratio is tested against its largest fit in the image. For a 1000x500 image and 1:1,
        // the image is wider, so the crop is 500 wide and the ratio is usable only if minWidth is
        // below 500.
        if (ratioData == null) {
            return false;
        }
        float imageRatio = image.width * 1f / image.height;
        float curRatio = ratioData.getAspectRatioX() / ratioData.getAspectRatioY();
        if (imageRatio > curRatio) {
            float cropWidth = image.height * ratioData.getAspectRatioX() / ratioData.getAspectRatioY();
            return cropWidth > minWidth;
        } else {
            float cropHeight = image.width * ratioData.getAspectRatioY() / ratioData.getAspectRatioX();
            return cropHeight > minHeight;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseParams();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: views are bound before the widgets use them, the ratio is applied
        // before the image loads, and the listener is attached before setImageData so load events
        // reach it.
        View view = inflater.inflate(R.layout.gallery_fragment_imagecrop_item, container, false);
        initView(view);
        initLottie();
        setupAspectRatioWidget();
        setupRotateWidget();
        initListener();
        setImageData();
        setInitialState();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // State is saved on view destruction, so going back to this page restores ratio, matrix
        // and angle.
        saveImageState();
    }

    public void parseParams() {
        // Missing arguments leave image null and the other values at zero or false.
        if (getArguments() != null) {
            image = getArguments().getParcelable("image_crop_item");
            aspectRatios = getArguments().getParcelableArrayList("image_crop_aspectration_list");
            minHeight = getArguments().getInt("image_crop_min_height");
            minWidth = getArguments().getInt("image_crop_min_width");
            index = getArguments().getInt("image_crop_item_index");
            simpleMode = getArguments().getBoolean("image_crop_enable_simple_mode");
        }
        currentCropImageStateEntry = new CropImageStateEntry();
    }

    public void saveImageState() {
        // The ratio index goes into the rotation field and the current angle into the scale field;
        // the two setup methods read them back in that mapping.
        currentCropImageStateEntry.setRotation(mCurRatioIndex);
        currentCropImageStateEntry.setMatrix(mLCImageCropGestureImageView.getCurrentMatrix());
        currentCropImageStateEntry.setScale(mLCImageCropGestureImageView.getCurrentAngle());
        CropImageStateManager.getInstance().put(index, currentCropImageStateEntry);
    }

    public void setCropCallback(CropCallback cropCallback) {
        mCropCallback = cropCallback;
    }

    private final LCImageTransformImageView.TransformImageListener mImageListener = new LCImageTransformImageView.TransformImageListener() {
        @Override
        public void onLoadComplete() {
            // Once the bitmap loads, the crop container fades to full opacity over 300 ms.
            mLCImageCropContainer.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
        }

        @Override
        public void onScale(float currentScale) {
        }

        @Override
        public void onRotate(float currentAngle) {
            // While the image is being rotated, it is not forced back around the crop bounds.
            mLCImageCropGestureImageView.setImageToWrapCropBounds(false);
        }

        @Override
        public void onLoadFailure(@NonNull Exception e) {
        }

        @Override
        public void onTranslate(float centerDiffX, float centerDiffY) {
        }

        @Override
        public void onTransformApplied() {
            // After a transform is applied, the wheel is moved to the rounded angle of the last
            // crop matrix, so 6.6 degrees shows as 7.
            if (mLCImageCropGestureImageView.isTransformBefore()) {
                float angle = mLCImageCropGestureImageView.getMatrixAngle(mLCImageCropGestureImageView.mLastCropMatrix);
                mWheelViewChooser.selectValue(Math.round(angle));
            }
        }
    };
}
