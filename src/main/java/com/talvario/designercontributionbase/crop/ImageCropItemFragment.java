/*
 * Hosts one page of an image cropper: it reads the image, aspect ratios, minimum output size and
 * page index from its arguments, builds a row of ratio buttons and a rotation wheel, and feeds
 * both into the crop image view. parseParams runs in onCreate, before onCreateView wires the
 * views, restores any state CropImageStateManager holds for this index and only then gives the
 * image URI to the view. Ratio clicks and wheel scrolls reframe or rotate the image, and the
 * transform listener moves the wheel back in step. On confirm the crop is saved off the main
 * thread and reported through CropCallback; when the view is destroyed the ratio index, matrix and
 * angle are stored under the same index.
 */
package com.talvario.designercontributionbase.crop;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.talvario.base.components.BaseFragment;
import com.talvario.commonview.DesignerLottieAnimationView;
import com.talvario.designercontributionbase.R;
import com.talvario.android.gallery.base.ImageModel;
import com.talvario.android.gallery.crop.interfaces.BitmapCropCallback;
import com.talvario.android.gallery.crop.model.AspectRatio;
import com.talvario.designercontributionbase.crop.model.CropImageStateEntry;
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
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.LottieUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片裁剪组件item
 * 裁剪比例，
 * 旋转，
 * 图片缩放
 */
public class ImageCropItemFragment extends BaseFragment {
    public ImageModel image;
    public ArrayList<AspectRatio> aspectRatios;
    public int minWidth;
    public int minHeight;
    /**
     * Page position; it keys both the saved state in CropImageStateManager and the cache file
     * name, so each page keeps its own state and output file.
     */
    public int index;
    //比例容器
    private LinearLayout ll_aspectratios;
    /**
     * Position in mCropAspectRatioViews of the selected ratio; -1 means none chosen yet, which
     * lets setupAspectRatioWidget fall back to the first enabled ratio.
     */
    private int mCurRatioIndex = -1;
    /**
     * Holds the inflated ratio buttons in the same order as aspectRatios, so a list position
     * doubles as the ratio index that is saved and restored.
     */
    private final List<ViewGroup> mCropAspectRatioViews = new ArrayList<>();
    //旋转刻度尺
    private WheelViewChooser mWheelViewChooser;
    /**
     * True only between onScrollStarted and onScrollFinished, so wheel values set in code outside
     * a drag use the plain angle difference.
     */
    private boolean mIsTouchScrollMode;
    //容器相关
    private LCImageCropContainer mLCImageCropContainer;
    private LCImageCropGestureImageView mLCImageCropGestureImageView;
    private LCImageOverlayView mLCImageOverlayView;
    private final Bitmap.CompressFormat mCompressFormat = DEFAULT_COMPRESS_FORMAT;
    private final int mCompressQuality = 100;
    private TextView tv_ensure;
    private CropCallback mCropCallback;
    private static final String LC_SAMPLE_CROPPED_IMAGE_NAME = "LCCropImage.png";
    private DesignerLottieAnimationView lottieLoadingView;

    private CropImageStateEntry currentCropImageStateEntry;

    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;
    public static final int DEFAULT_COMPRESS_QUALITY = 100;

    /**
     * Called after the cropped bitmap has been written, with the image whose path now points at
     * the saved file and this page's index.
     */
    public interface CropCallback {
        void onImageCropped(ImageModel image,int index);
    }

    private boolean isOnlineUrl(String s) {
        s = s.trim();
        return s.startsWith("http") || s.startsWith("https");
    }

    /**
     * A null bundle leaves the fragment with no arguments, so parseParams keeps image null and
     * onCreateView finishes the host activity.
     */
    public static ImageCropItemFragment newInstance(Bundle bundle) {
        ImageCropItemFragment imageCropItemFragment = new ImageCropItemFragment();
        if (bundle != null) {
            imageCropItemFragment.setArguments(bundle);
        }
        return imageCropItemFragment;
    }

    /**
     * Pinch scaling stays on but gesture rotation is off, so the angle changes only through the
     * wheel's postRotate calls.
     */
    private void setAllowedGestures() {
        mLCImageCropGestureImageView.setScaleEnabled(true);
        mLCImageCropGestureImageView.setRotateEnabled(false);
    }

    /**
     * Remote paths are parsed as URIs and local ones wrapped as file URIs; a missing image or
     * path, or any exception while loading, finishes the host activity.
     */
    private void setImageData() {
        if (image != null && !TextUtils.isEmpty(image.path)) {
            String imageInputPath = image.path;
            Uri inputUri;
            if (isOnlineUrl(imageInputPath)) {
                inputUri = Uri.parse(imageInputPath);
            } else {
                File inputFile = new File(imageInputPath);
                inputUri = Uri.fromFile(inputFile);
            }
            // Index 2 gives "2_LCCropImage.png" in the cache directory, so pages never overwrite
            // each other's crop output.
            File outputFile = new File(getContext().getCacheDir(), index + "_" + LC_SAMPLE_CROPPED_IMAGE_NAME);
            Uri outputUri = Uri.fromFile((outputFile));
            if (inputUri != null && outputUri != null) {
                try {
                    CropImageStateEntry lastCropImageStateEntry = CropImageStateManager.getInstance().getState(index);
                    if (lastCropImageStateEntry != null) {
                        // The saved matrix is restored before the image URI is supplied, so the
                        // view holds it when the image is set.
                        mLCImageCropGestureImageView.setTransformMatrix(lastCropImageStateEntry.getImageMatrix());
                    }
                    mLCImageCropGestureImageView.setImageUri(inputUri, outputUri);
                } catch (Exception e) {
                    getActivity().finish();
                }
            } else {
                getActivity().finish();
            }
        } else {
            getActivity().finish();
        }
    }

    private void setInitialState() {
        setAllowedGestures();
    }

    /**
     * Builds one equal-width button per ratio (width 0, weight 1), enables only those that can
     * still meet the minimum size, then clicks the restored or first enabled one.
     */
    private void setupAspectRatioWidget() {
        //设置比例可用控制-指定比例达到图片尺寸最小值,默认显示第一个可用值
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayoutParams.weight = 1;
        linearLayoutParams.gravity = Gravity.CENTER;
        if (CropImageStateManager.getInstance().getState(index) != null) {
            // The saved entry's rotation slot carries the ratio index written by saveImageState,
            // not an angle.
            mCurRatioIndex = CropImageStateManager.getInstance().getState(index).getRotation();
        }
        mCropAspectRatioViews.clear();
        for (int k = 0; k < aspectRatios.size(); k++) {
            //比例变换
            AspectRatio ar = aspectRatios.get(k);
            ar.transform();
            //UI-icon变换
            LinearLayout v = (LinearLayout) getLayoutInflater().inflate(R.layout.gallery_layout_image_crop_aspect_ratio_item, null);
            v.setLayoutParams(linearLayoutParams);
            // The item layout must put the AspectRatioTextView at child position 1; the click
            // handler reads it from the same position.
            AspectRatioTextView tv = (AspectRatioTextView) v.getChildAt(1);
            tv.setAspectRatio(ar);
            ImageView iv = (ImageView) (v.findViewById(R.id.lcc_radio_icon_item));
            Drawable d = getContext().getDrawable(ar.getAspectRatioIconId());
            //控制可用UI
            boolean isEnable = isAspectRationEnable(ar);
            v.setEnabled(isEnable);
            if (isEnable == false) {
                // Disabled ratios are dimmed and get the plain icon, without the selected-state
                // tint enabled ones receive.
                v.setAlpha(0.8f);
                iv.setBackgroundDrawable(d);
            } else {
                // With nothing restored, the first enabled ratio becomes the default; a restored
                // index is kept even if that ratio is now disabled.
                if (mCurRatioIndex < 0) {
                    mCurRatioIndex = k;
                }
                iv.setBackgroundDrawable(new SelectedStateListDrawable(d, Color.parseColor("#396EFE")));
            }

            ll_aspectratios.addView(v);
            mCropAspectRatioViews.add(v);
        }
        //控制可选中UI,如果有可用的比例
        for (ViewGroup cropAspectRatioView : mCropAspectRatioViews) {
            cropAspectRatioView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //获取比例
                    AspectRatioTextView tv = (AspectRatioTextView) ((ViewGroup) v).getChildAt(1);
                    float ratioX = tv.getAspectRatio(false);
                    //图片进行矩阵伸缩
                    mLCImageCropGestureImageView.setTargetAspectRatio(ratioX);
                    // The ratio is applied on every click, even on an already selected button,
                    // while the selection loop below runs only when the selection changes.
                    mLCImageCropGestureImageView.setImageToWrapCropBounds();
                    //控制选中
                    if (!(v.isSelected())) {
                        int k = 0;
                        for (ViewGroup cropAspectRatioView : mCropAspectRatioViews) {
                            final boolean selected = cropAspectRatioView == v;
                            if (selected) {
                                // k counts list positions, so the stored index matches the order
                                // of aspectRatios.
                                mCurRatioIndex = k;
                            }
                            k++;
                            cropAspectRatioView.setSelected(selected);
                        }
                    }

                }
            });
        }
        if (mCurRatioIndex < 0) {
            // When no ratio is enabled and none was saved, position 0 is used.
            mCurRatioIndex = 0;
        }
        // Guards against a saved index past the end when the ratio list is shorter than when it
        // was saved.
        if (mCurRatioIndex < mCropAspectRatioViews.size()) {
            ViewGroup targetViewGroup = mCropAspectRatioViews.get(mCurRatioIndex);
            if (targetViewGroup != null) {
                // The programmatic click applies the ratio and marks the selection; it runs before
                // setImageData supplies the image.
                targetViewGroup.performClick();
            }
        }

    }

    private void setupRotateWidget() {
        //设置旋转刻度初始值及其回调
        //有保存的状态时恢复其角度，否则按图片初始化的位置信息
        if (CropImageStateManager.getInstance().getState(index) != null) {
            // The saved entry's scale slot carries the angle written by saveImageState; the int
            // cast truncates, so 12.7 becomes 12.
            float rotateDegree = CropImageStateManager.getInstance().getState(index).getScale();
            mWheelViewChooser.selectValue((int) rotateDegree);
        } else {
            //就是原图进来
            if (!mLCImageCropGestureImageView.isTransformBefore()) {
                mWheelViewChooser.selectValue(0);
            } else {
                float curDegree = mLCImageCropGestureImageView.getMatrixAngle(mLCImageCropGestureImageView.mLastCropMatrix);
                // With no saved state but an earlier transform, the wheel starts at the angle
                // taken from the view's last crop matrix.
                mWheelViewChooser.selectValue((int) curDegree, true);
            }
        }

        mWheelViewChooser.setValuePickerListener(new WheelViewValueChangeListener() {
            @Override
            public void onValueSelected(int selectedValue) {
                //回到原点时复位旋转角度
                if (selectedValue == 0) {
                    // Resetting to 0 rotates by the negative of the current angle, so 0.4 degrees
                    // gets postRotate(-0.4) and lands exactly on zero.
                    float targetRotateAngle = 0.0f - mLCImageCropGestureImageView.getCurrentAngle();
                    mLCImageCropGestureImageView.postRotate(targetRotateAngle);
                }
                mLCImageCropGestureImageView.setImageToWrapCropBounds(true);
            }

            @Override
            public void onValueScrolled(int selectedValue, float delta) {
                // Clamps the wheel value to its own range before computing the rotation.
                if (selectedValue >= mWheelViewChooser.getMaxValue()) {
                    selectedValue = mWheelViewChooser.getMaxValue();
                }
                if (selectedValue <= mWheelViewChooser.getMinValue()) {
                    selectedValue = mWheelViewChooser.getMinValue();
                }
                float curAngle = mLCImageCropGestureImageView.getCurrentAngle();
                // The rotation is the gap between the wheel value and the current angle; value 15
                // at 12.5 degrees gives 2.5.
                float targetRotateAngle = selectedValue * 1.0f - curAngle;
                if (mIsTouchScrollMode) {
                    // During a drag, a pixel delta from 5 to 10 replaces the gap with delta
                    // divided by 10 dp in pixels; delta 8 with 10 dp at 30 px gives about 0.27
                    // degrees.
                    if (Math.abs(delta) >= 5 && Math.abs(delta) <= 10)
                        targetRotateAngle = delta / (DimensionUtil.dpToPx(10) * 1.0f);
                }
                float curnewTartgetRotateAngle=curAngle+targetRotateAngle;
                // The rotation is applied only when the resulting angle stays within the wheel's
                // min and max, so the image never turns past what the wheel can show.
                if(curnewTartgetRotateAngle>=mWheelViewChooser.getMinValue()&&curnewTartgetRotateAngle<=mWheelViewChooser.getMaxValue()){
                    mLCImageCropGestureImageView.postRotate(targetRotateAngle);
                }
            }
        });
        mWheelViewChooser.setScrollCallback(new WheelHorizontalScrollView.IScrollCallback() {
            @Override
            public void onScrollStarted() {
                // Marks the drag and stops running image animations so they don't fight the
                // rotation driven by the wheel.
                mIsTouchScrollMode=true;
                mLCImageCropGestureImageView.setImageToWrapCropBounds(false);
                mLCImageOverlayView.invalidate();
                mLCImageCropGestureImageView.cancelAllAnimations();
            }

            @Override
            public void onScrollFinished() {
                mLCImageCropGestureImageView.setImageToWrapCropBounds();
                mLCImageOverlayView.invalidate();
                mIsTouchScrollMode=false;
            }

            @Override
            public void onScroll(float deltaX, float deltaY) {
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Saving after the view is destroyed keeps this page's ratio, matrix and angle for the
        // next time a view is built for the same index.
        saveImageState();
    }

    public void saveImageState() {
        // Ratio index goes into the rotation slot and the angle into the scale slot;
        // setupAspectRatioWidget and setupRotateWidget read them back from those slots.
        currentCropImageStateEntry.setRotation(mCurRatioIndex);
        currentCropImageStateEntry.setImageMatrix(mLCImageCropGestureImageView.getCurrentMatrix());
        currentCropImageStateEntry.setScale(mLCImageCropGestureImageView.getCurrentAngle());
        // The same entry object from parseParams is stored each time, overwriting this index's
        // earlier state.
        CropImageStateManager.getInstance().putState(index, currentCropImageStateEntry);
    }

    public void cropAndSaveImage() {
        // The confirm button stays disabled until the crop or the save ends, in success or
        // failure, which blocks repeated taps starting parallel saves.
        tv_ensure.setEnabled(false);
        mLCImageCropGestureImageView.cropAndSaveImage(mCompressFormat, mCompressQuality, new BitmapCropCallback() {
            @Override
            public void onCropFailed(Throwable error) {
                tv_ensure.setEnabled(true);
            }

            @Override
            public void onCropped(final ImageModel image, Bitmap result) {
                lottieLoadingView.playAnimation();
                lottieLoadingView.setVisibility(View.VISIBLE);
                // The bitmap is written on the thread pool executor so the save runs beside other
                // AsyncTasks instead of queuing behind them.
                new BitmapSaveTask(result, new BitmapSaveTask.IBitmapSaveCallback() {
                    @Override
                    public void onSaveFailed() {
                        lottieLoadingView.cancelAnimation();
                        lottieLoadingView.setVisibility(View.GONE);
                        tv_ensure.setEnabled(true);
                    }

                    @Override
                    public void onSaveSuccess(String outputPath) {
                        // Updates the image handed to onCropped, not the field, before passing it
                        // on with this page's index.
                        image.path = outputPath;
                        lottieLoadingView.cancelAnimation();
                        lottieLoadingView.setVisibility(View.GONE);
                        if (mCropCallback != null) {
                            mCropCallback.onImageCropped(image,index);
                        }
                        tv_ensure.setEnabled(true);
                    }
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

    }

    public void setCropCallback(CropCallback c) {
        mCropCallback = c;
    }

    private final LCImageTransformImageView.TransformImageListener mImageListener = new LCImageTransformImageView.TransformImageListener() {
        @Override
        public void onLoadComplete() {
            // Fades the crop container to full opacity over 300 ms once the image has loaded.
            mLCImageCropContainer.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
        }

        @Override
        public void onScale(float currentScale) {

        }

        @Override
        public void onRotate(float currentAngle) {
            mLCImageCropGestureImageView.setImageToWrapCropBounds(false);
        }

        @Override
        public void onLoadFailure(@NonNull Exception e) {

        }

        @Override
        public void onTranslate(float currentX, float currentY) {

        }

        @Override
        public void onTransformApplied() {
            if (mLCImageCropGestureImageView.isTransformBefore()) {
                // Keeps the wheel in step with the applied transform, rounding this time, so 7.6
                // degrees selects 8.
                float curDegree = mLCImageCropGestureImageView.getMatrixAngle(mLCImageCropGestureImageView.mLastCropMatrix);
                mWheelViewChooser.selectValue(Math.round(curDegree));
            }
        }
    };

    /**
     * Must run after initView, since it uses the crop view and the confirm button that initView
     * looks up.
     */
    public void initListener() {
        mLCImageCropGestureImageView.setTransformImageListener(mImageListener);
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropAndSaveImage();
            }
        });
    }

    public void initLottie() {
        if (lottieLoadingView != null) {
            lottieLoadingView.setImageAssetsFolder("lottie/images");
            LottieUtil.loadFromAsset(getContext(), lottieLoadingView, "lottie/loading.json", true);
            //动画开启关闭
            lottieLoadingView.setRepeatCount(LottieDrawable.INFINITE);
            lottieLoadingView.setVisibility(View.GONE);
        }
    }

    public void initView(View v) {
        mLCImageCropContainer = v.findViewById(R.id.lccrop_container);
        mLCImageCropGestureImageView = mLCImageCropContainer.getCropImageView();
        // The minimum sizes come from the arguments and also decide which ratios
        // isAspectRationEnable allows.
        mLCImageCropGestureImageView.setMinResultImageSizeX(minWidth);
        mLCImageCropGestureImageView.setMinResultImageSizeY(minHeight);
        mLCImageOverlayView = mLCImageCropContainer.getOverlayView();
        ll_aspectratios = v.findViewById(R.id.layout_aspect_ratio);
        mWheelViewChooser = v.findViewById(R.id.wheelViewChooser);
        tv_ensure = v.findViewById(R.id.tv_ensure);
        lottieLoadingView = v.findViewById(R.id.loading);
    }

    /**
     * Enabled when the largest crop of this ratio inside the image exceeds the minimum on its
     * limiting side; only that side is checked, and a result equal to the minimum fails.
     */
    public boolean isAspectRationEnable(AspectRatio aspectRatio) {
        if (aspectRatio == null) {
            return false;
        }
        float curRatio = ((float) image.width) / image.height;
        float targetRatio = aspectRatio.getAspectRatioX() / aspectRatio.getAspectRatioY();
        // An image wider than the target is height-limited: for 4000x3000 and 1:1, 1.33 > 1, so
        // the crop width is 3000, enabled when minWidth is below 3000.
        if (curRatio > targetRatio) {
            float targetWidth = image.height * aspectRatio.getAspectRatioX() / aspectRatio.getAspectRatioY();
            if (targetWidth > minWidth)
                return true;
        } else {
            // Otherwise width-limited: for 1000x2000 and 1:1, the crop height is 1000, disabled
            // when minHeight is 1200.
            float targetHeight = image.width * aspectRatio.getAspectRatioY() / aspectRatio.getAspectRatioX();
            if (targetHeight > minHeight)
                return true;
        }
        return false;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be parsed here, before onCreateView reads image, aspectRatios, the
        // minimum sizes and index.
        parseParams();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.gallery_fragment_imagecrop_item, container, false);
        initView(v);
        // initView has already run, so onDestroyView can still read the crop view when the
        // activity is finished here.
        if (image == null) {
            getActivity().finish();
            return v;
        }
        initLottie();
        setupAspectRatioWidget();
        setupRotateWidget();
        initListener();
        // The widgets are set up before the image URI is supplied; setInitialState then fixes
        // which gestures are allowed.
        setImageData();
        setInitialState();
        return v;
    }

    public void parseParams() {
        // Without arguments the fields keep their defaults: null image and ratios, and zero for
        // the sizes and index.
        if (getArguments() != null) {
            image = getArguments().getParcelable("image_crop_item");
            aspectRatios = getArguments().getParcelableArrayList("image_crop_aspectration_list");
            minHeight = getArguments().getInt("image_crop_min_height");
            minWidth = getArguments().getInt("image_crop_min_width");
            index = getArguments().getInt("image_crop_item_index");
        }
        // The fresh entry is what saveImageState fills.
        currentCropImageStateEntry = new CropImageStateEntry();
    }
}
