/*
 * Lets the user crop a list of images passed in the launching intent, one image per page of a
 * pager, with a horizontal thumbnail strip that marks which images are done. onCreate reads the
 * intent extras first, because the view setup reads imageList and enableSimpleMode. It then builds
 * the views, the pager, the strip and the click handlers, in that order. Each page fragment
 * reports crops through one shared callback, which records them in outputModels at the same index
 * as the page. It also marks the thumbnail and advances to the next page. The results or a cancel
 * go to the listener held by PhotoCropEventCenter, and CropImageStateManager is cleared on every
 * exit path.
 */
package com.talvario.android.gallery.crop;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.talvario.android.gallery.DesignerGalleryManager;
import com.talvario.android.gallery.R;
import com.talvario.android.gallery.base.BaseModel;
import com.talvario.android.gallery.base.BaseMvpActivity;
import com.talvario.android.gallery.base.BasePresenter;
import com.talvario.android.gallery.base.BaseUI;
import com.talvario.android.gallery.base.ImageModel;
import com.talvario.android.gallery.crop.adapter.CropPreViewAdapter;
import com.talvario.android.gallery.crop.model.AspectRatio;
import com.talvario.android.gallery.crop.model.ImageCropOutputModel;
import com.talvario.android.gallery.crop.model.ImageCropPreviewModel;
import com.talvario.android.gallery.utils.Utils;
import com.talvario.android.gallery.widget.NoScrollViewPager;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ImageCropActivity extends BaseMvpActivity {
    /**
     * Images from the intent; its order defines the index shared by pages, thumbnails and output
     * models.
     */
    private ArrayList<ImageModel> imageList;
    private ArrayList<AspectRatio> aspectRatios;
    private int minWidth;
    private int minHeight;
    private ImageView closeView;
    private TextView nextButton;
    /**
     * One entry per image, holding the original image and, once that page reports a crop, the
     * cropped image.
     */
    private ArrayList<ImageCropOutputModel> outputModels;
    private TRecyclerView recyclerView;
    private TextView indexText;
    private LinearLayout indexLayout;
    private NoScrollViewPager viewPager;
    private FrameLayout previewContainer;
    private View arrowView;
    private Animation topInAnimation,topOutAnimation;
    private Animation rotateUpAnimation,rotateDownAnimation;

    private FragmentStatePagerAdapter pagerAdapter;
    private List<ImageCropPreviewModel> previewModels;
    private CropPreViewAdapter previewAdapter;

    /**
     * Tracks whether the thumbnail strip is shown, so a click on the index toggles between
     * showPreview and hidePreview.
     */
    private boolean previewVisible;
    /**
     * Page currently shown, kept in step by onPageSelected and by thumbnail clicks; onCropped uses
     * it to decide whether to advance.
     */
    private int currentIndex;

    /**
     * Read from the intent with a default of 0; the value 1 makes the first crop report success at
     * once.
     */
    public int fromType;

    public FrameLayout cropCompleteTips;
    /**
     * Makes the "all cropped" tip appear only the first time every image becomes cropped.
     */
    public boolean tipsShown;
    public boolean enableSimpleMode;

    @Override
    protected BasePresenter createPresenter(BaseModel model, BaseUI ui) {
        // No presenter, model or UI object is supplied; this screen drives its views directly.
        return null;
    }

    @Override
    protected BaseModel createModel() {
        return null;
    }

    @Override
    protected BaseUI createUI() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.gallery_activity_image_crop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusBarStyle();
        readIntent();
        initUi();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Crop state is cleared when the activity is destroyed, as well as on finish, cancel and
        // success.
        CropImageStateManager.getInstance().clear();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports leaving (false) and, in onResume, entering (true) the screen, with the intent's
        // fromType.
        DesignerGalleryManager.getInstance().getEventTracker().onGalleryEntered(this, fromType, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DesignerGalleryManager.getInstance().getEventTracker().onGalleryEntered(this, fromType, true);
    }

    /**
     * Returns true for an empty list, since no entry lacks a cropped image.
     */
    public boolean isAllCropped() {
        for (int i = 0; i < outputModels.size(); i++) {
            if (outputModels.get(i).cropImage == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Appends one output model per image in imageList order, so output index i matches page i. It
     * never clears existing entries.
     */
    public void initOutputModels() {
        if (outputModels == null) {
            outputModels = new ArrayList<>();
        }
        if (imageList != null && imageList.size() > 0) {
            for (int i = 0;i<imageList.size();i++) {
                ImageCropOutputModel outputModel = new ImageCropOutputModel();
                outputModel.orignalImage = imageList.get(i);
                outputModels.add(outputModel);
            }
        }
    }


    public void hidePreview(){
        // The strip stays visible while the slide-out animation runs, and is set to GONE only when
        // the animation ends.
        previewContainer.startAnimation(topOutAnimation);
        arrowView.startAnimation(rotateUpAnimation);
        topOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                previewContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Set at once rather than on animation end, so a second click during the animation calls
        // showPreview.
        previewVisible = false;
    }

    public void bindListeners(){
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoCropEventCenter.CropEventListener cropEventListener = PhotoCropEventCenter.getInstance().getListener();
                if (cropEventListener != null) {
                    cropEventListener.onCropCancel(ImageCropActivity.this);
                    // State is cleared only when a listener exists; with no listener the click
                    // does nothing.
                    CropImageStateManager.getInstance().clear();
                }
            }
        });
        indexLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With one image the strip is hidden from the start, so the index label does not
                // toggle it.
                if (imageList.size() > 1) {
                    if (previewVisible) {
                        hidePreview();
                    } else {
                        showPreview();
                    }
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoCropEventCenter.CropEventListener cropEventListener = PhotoCropEventCenter.getInstance().getListener();
                if (cropEventListener != null) {
                    // Passes the whole output list, including any entries whose cropImage is still
                    // null.
                    cropEventListener.onCropSuccess(ImageCropActivity.this,outputModels);
                    CropImageStateManager.getInstance().clear();
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so every finish, including one made by a listener, also clears
        // crop state.
        CropImageStateManager.getInstance().clear();
    }

    public void initUi(){
        // Order matters: initViews loads the views and animations that the pager, strip and
        // listeners all use.
        initViews();
        initPager();
        initRecyclerView();
        bindListeners();
    }

    public void initPager(){
        // Built only once; a later call reuses the adapter but still appends another page listener
        // and more output models.
        if (pagerAdapter == null) {
            // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the older paging behaviour, in which page
            // fragments get setUserVisibleHint calls.
            pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
                @Override
                public int getCount() {
                    return imageList.size();
                }

                @NonNull
                @Override
                public Fragment getItem(int position) {
                    // Each page gets its own image and index, plus the shared crop settings from
                    // the intent. The keys must match the ones ImageCropItemFragment reads.
                    Bundle args = new Bundle();
                    args.putParcelable("image_crop_item",imageList.get(position));
                    args.putParcelableArrayList("image_crop_aspectration_list",aspectRatios);
                    args.putInt("image_crop_min_height",minHeight);
                    args.putInt("image_crop_min_width",minWidth);
                    args.putInt("image_crop_item_index",position);
                    args.putBoolean("image_crop_enable_simple_mode",enableSimpleMode);
                    return ImageCropItemFragment.newInstance(args);
                }

                // Shared by all page fragments; the index argument tells which page cropped, and
                // this may differ from currentIndex.
                private final ImageCropItemFragment.CropCallback cropCallback = new ImageCropItemFragment.CropCallback() {
                        @Override
                        public void onCropped(ImageModel cropImage,final int index) {
                            // Records the crop only when an output slot exists for that index.
                            if(outputModels!=null&&outputModels.size()>index)
                                outputModels.get(index).cropImage = cropImage;
                            // With fromType 1 the first crop reports success with the whole list
                            // and skips the preview, pager and button updates.
                            if (fromType == 1 && PhotoCropEventCenter.getInstance().getListener()!=null){
                                PhotoCropEventCenter.CropEventListener cropEventListener = PhotoCropEventCenter.getInstance().getListener();
                                cropEventListener.onCropSuccess(ImageCropActivity.this,outputModels);
                                return;
                            }
                            // Simple mode also reports success right after a crop and returns
                            // before any thumbnail or pager change.
                            if (enableSimpleMode) {
                                // 简单模式
                                if (PhotoCropEventCenter.getInstance().getListener() != null) {
                                    PhotoCropEventCenter.CropEventListener cropEventListener = PhotoCropEventCenter.getInstance().getListener();
                                    cropEventListener.onCropSuccess(ImageCropActivity.this,outputModels);
                                }

                                return;
                            }
                            if (previewModels!=null&&previewModels.size()>index) {
                                ImageCropPreviewModel previewModel = previewModels.get(index);
                                previewModel.filePath = cropImage.path;
                                previewModel.done = true;
                            }
                            // Crop on a page other than the current one: only that thumbnail is
                            // redrawn as done. Example with 3 images: cropping page 0 while on
                            // page 0 marks thumbnail 0 done and clears its selection. It selects
                            // thumbnail 1 and moves the pager to page 1. On page 2, the last page,
                            // the selection stays and the pager does not move.
                            if (index!=currentIndex) {
                                previewAdapter.notifyItemChanged(index);
                            } else {
                                if (previewModels != null && previewModels.size() > currentIndex) {
                                    ImageCropPreviewModel previewModel = previewModels.get(currentIndex);
                                    if (currentIndex+1 < previewModels.size()){
                                        previewModel.selected = false;
                                    }
                                    previewAdapter.notifyItemChanged(currentIndex);
                                }

                                if (currentIndex +1 < previewModels.size()) {
                                    ImageCropPreviewModel nextModel = previewModels.get(currentIndex+1);
                                    nextModel.selected = true;
                                    previewAdapter.notifyItemChanged(currentIndex + 1);
                                }
                                if (currentIndex+1 < previewModels.size()){
                                    // currentIndex is not set here; onPageSelected updates it when
                                    // the page changes.
                                    viewPager.setCurrentItem(currentIndex+1);
                                }
                            }
                            if (isAllCropped()) {
                                nextButton.setEnabled(true);
                                nextButton.setSelected(true);
                                // The first time all images are cropped the tip is shown. A crop
                                // after that, such as re-cropping, hides it.
                                if (!tipsShown) {
                                    cropCompleteTips.setVisibility(View.VISIBLE);
                                    tipsShown = true;
                                }else {
                                    cropCompleteTips.setVisibility(View.GONE);
                                }
                            } else {
                                // Any image still uncropped turns the next button off and hides
                                // the tip.
                                nextButton.setEnabled(false);
                                cropCompleteTips.setVisibility(View.GONE);
                            }
                        }
                };

                @NonNull
                @Override
                public Object instantiateItem(@NonNull ViewGroup container, int position) {
                    // The callback is attached to every fragment the pager returns, new or reused,
                    // because a callback cannot travel in the fragment's Bundle args.
                    Object item = super.instantiateItem(container, position);
                    if (item instanceof ImageCropItemFragment) {
                        ((ImageCropItemFragment) item).setCropCallback(cropCallback);
                    }
                    return item;
                }

                @Override
                public int getItemPosition(@NonNull Object object) {
                    // POSITION_NONE makes any notifyDataSetChanged rebuild every page rather than
                    // keep the existing fragments.
                    return POSITION_NONE;
                }
            };
        }
        // Pages change here only through setCurrentItem, from thumbnail clicks and after a crop.
        viewPager.setNoScroll(true);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                // The label is 1-based, for example page index 1 of 3 images shows "2/3".
                indexText.setText((currentIndex+1)+"/"+imageList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        currentIndex = 0;
        viewPager.setCurrentItem(0);
        indexText.setText((currentIndex+1)+"/"+imageList.size());
        // The output models are created last, after the adapter and the label are set up from
        // imageList.
        initOutputModels();
    }

    public void readIntent() {
        if (getIntent() != null) {
            Bundle args = getIntent().getExtras();
            if (args != null){
                // If the intent has no extras, every field keeps its default: a null list, 0 for
                // the numbers and false for simple mode.
                imageList = args.getParcelableArrayList("image_crop_list");
                aspectRatios = args.getParcelableArrayList("image_crop_aspectration_list");
                minWidth = args.getInt("image_crop_min_width");
                minHeight = args.getInt("image_crop_min_height");
                // fromType falls back to 0 when the extra is absent.
                fromType = args.getInt("image_crop_from",0);
                enableSimpleMode = args.getBoolean("image_crop_enable_simple_mode");
            }
        }
    }

    public void initRecyclerView(){
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        if (previewModels == null) {
            previewModels = new ArrayList<>();
        }
        // One thumbnail per image, starting with the original path; onCropped later replaces it
        // with the cropped image's path.
        for (int i=0;i<imageList.size();i++) {
            ImageCropPreviewModel previewModel = new ImageCropPreviewModel();
            previewModel.filePath = imageList.get(i).path;
            // The first thumbnail starts selected to match page 0, which initPager has already
            // shown.
            if (i==0)
                previewModel.selected = true;
            previewModels.add(previewModel);
        }
        previewAdapter = new CropPreViewAdapter(ImageCropActivity.this,previewModels);
        previewAdapter.setItemClickListener(new CropPreViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Clicking the thumbnail that is already current does nothing.
                if (position == currentIndex)
                    return;

                ImageCropPreviewModel currentModel = previewModels.get(currentIndex);
                currentModel.selected = false;
                // The "refresh_state" payload makes RecyclerView pass it to the adapter's payload
                // bind, for a partial update of the old and new thumbnails.
                previewAdapter.notifyItemChanged(currentIndex, "refresh_state");
                currentIndex = position;
                currentModel = previewModels.get(currentIndex);
                currentModel.selected = true;
                previewAdapter.notifyItemChanged(currentIndex,"refresh_state");
                // currentIndex is set before the page change, so onPageSelected then sets it again
                // to the same value.
                viewPager.setCurrentItem(currentIndex);
            }
        });
        recyclerView.setAdapter(previewAdapter);

        // show preview
        previewContainer.setVisibility(View.VISIBLE);
        // The strip starts shown, so previewVisible starts true and the first click on the index
        // hides it.
        arrowView.startAnimation(rotateDownAnimation);
        previewVisible = true;

        // With one or no images the strip and arrow are hidden, and the index click handler also
        // ignores them.
        if (imageList.size() <= 1) {
            previewContainer.setVisibility(View.GONE);
            arrowView.setVisibility(View.GONE);
        }

    }

    public void initViews(){
        // The animations are loaded first because initRecyclerView, showPreview and hidePreview
        // start them.
        topInAnimation = AnimationUtils.loadAnimation(this, R.anim.tm_imlab_top_in);
        topOutAnimation = AnimationUtils.loadAnimation(this, R.anim.tm_imlab_top_out);
        rotateDownAnimation = AnimationUtils.loadAnimation(this, R.anim.tm_imlab_rotate_down);
        rotateUpAnimation = AnimationUtils.loadAnimation(this,R.anim.tm_imlab_rotate_up);
        closeView = (ImageView) findViewById(R.id.iv_close);
        viewPager = (NoScrollViewPager) findViewById(R.id.viewpager);
        recyclerView = (TRecyclerView) findViewById(R.id.recyclerview);
        indexText = (TextView) findViewById(R.id.tv_index);
        indexLayout = (LinearLayout) findViewById(R.id.ll_index);
        previewContainer = (FrameLayout) findViewById(R.id.fl_preview);
        arrowView = findViewById(R.id.v_arrow);
        nextButton = (TextView) findViewById(R.id.next);
        // The next button's rounded background comes from the gallery theme, with a 12dp radius
        // converted to pixels.
        nextButton.setBackground(DesignerGalleryManager.getInstance().getGalleryTheme().createRoundedDrawable(Utils.dp2px(this,12.0F)));
        cropCompleteTips = (FrameLayout)findViewById(R.id.crop_complete_tips);

        View rlCropContainer = findViewById(R.id.rlCropContainer);
        View flCropSimpleModeContainer = findViewById(R.id.flCropSimpleModeContainer);
        // Simple mode hides the normal crop layout, shows the simple-mode container, and gives it
        // its own close button.
        if (enableSimpleMode) {
            rlCropContainer.setVisibility(View.GONE);
            flCropSimpleModeContainer.setVisibility(View.VISIBLE);

            View simpleModeCloseIv = findViewById(R.id.iv_simple_mode_close);
            simpleModeCloseIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhotoCropEventCenter.CropEventListener cropEventListener = PhotoCropEventCenter.getInstance().getListener();
                    if (cropEventListener != null) {
                        // Like the main close button, this clears state only when a cancel
                        // listener exists.
                        cropEventListener.onCropCancel(ImageCropActivity.this);
                        CropImageStateManager.getInstance().clear();
                    }
                }
            });

        }
    }

    public void showPreview(){
        // The strip is made visible right away, so the slide-in animation plays on a visible view.
        previewContainer.startAnimation(topInAnimation);
        previewContainer.setVisibility(View.VISIBLE);
        arrowView.startAnimation(rotateDownAnimation);
        previewVisible = true;
    }

}
