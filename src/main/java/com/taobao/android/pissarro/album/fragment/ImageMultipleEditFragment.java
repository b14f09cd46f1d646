/*
 * Hosts a pager of editable images, one PageItem per image, and wires a set of bottom-panel
 * fragments (adsorb bar, multi-tool bar, pen, mosaic, crop) to whichever page is showing.
 * onViewCreated registers the panel listeners first, then builds the pages from the arguments, and
 * onPageSelected keeps mCurrentPageItem and mCurrentFeatureGPUImageView in step with the pager so
 * that panel callbacks edit the visible page. Panels are swapped by hide/show transactions in the
 * bottom container, and onHiddenChanged turns pen or mosaic visibility into a touch mode on the
 * image and a lock on paging. The confirm button hands all pages to EffectManager, whose callback
 * returns the first result's path to the calling activity and may save the results to the album.
 */
package com.taobao.android.pissarro.album.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.taobao.android.pissarro.Pissarro;
import com.taobao.android.pissarro.R;
import com.taobao.android.pissarro.adaptive.image.ImageLoaderListener;
import com.taobao.android.pissarro.adaptive.image.ImageOptions;
import com.taobao.taopai.business.image.adaptive.image.ImageResult;
import com.taobao.android.pissarro.album.adapter.MultipleEditAdapter;
import com.taobao.android.pissarro.album.adapter.PasterPagerAdapter;
import com.taobao.android.pissarro.album.entities.MediaImage;
import com.taobao.android.pissarro.album.entities.Paster;
import com.taobao.taopai.business.image.external.Config;
import com.taobao.android.pissarro.external.Image;
import com.taobao.android.pissarro.task.EffectManager;
import com.taobao.android.pissarro.util.GPUImageFilterTools;
import com.taobao.android.pissarro.util.ToastUtils;
import com.taobao.taopai.business.image.util.Utils;
import com.taobao.android.pissarro.view.CompatViewPager;
import com.taobao.android.pissarro.view.FeatureGPUImageView;
import com.taobao.taopai.business.image.edit.view.ProgressDialog;
import com.taobao.android.pissarro.view.SinglePointTouchView;
import com.taobao.android.pissarro.view.feature.impl.GraffitiFeature;
import com.taobao.android.pissarro.view.feature.impl.MosaicFeature;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Acts as its own listener for page changes, the confirm button, pen and mosaic panel visibility,
 * and the adapter's bitmap-loaded event.
 */
public class ImageMultipleEditFragment extends ActionBarFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, BaseFragment.OnHiddenChangedListener, MultipleEditAdapter.OnBitmapLoadedListener {

    private CompatViewPager mViewPager;
    private MultipleEditAdapter mAdapter;
    private ProgressDialog mProgressDialog;
    private EffectManager mEffectManager;

    /**
     * Page currently shown; set only in onPageSelected and read by the filter, crop, reset and
     * crop-source code.
     */
    private PageItem mCurrentPageItem;
    /**
     * Panel fragments are created with the host but added to the container lazily, on their first
     * show call.
     */
    private BottomMultipleBarFragment mBottomMultipleBarFragment = new BottomMultipleBarFragment();
    private BottomColorFragment mBottomPenFragment = new BottomColorFragment();
    private BottomMosaicFragment mBottomMosaicFragment = new BottomMosaicFragment();
    private ImageCropFragment mImageCropFragment = ImageCropFragment.newInstance();
    private BottomAdsorbFragment mBottomAdsorbFragment = new BottomAdsorbFragment();
    private View mBottomBar;
    /**
     * Filled once in setupViewPager; list order is the pager position order, and the same list is
     * given to the adapter and to EffectManager.
     */
    private List<PageItem> mPageItems = new ArrayList<>();
    /**
     * GPU view of the current page; every pen, mosaic, sticker, filter and crop callback acts on
     * it. It stays null until setupViewPager calls onPageSelected(0).
     */
    private FeatureGPUImageView mCurrentFeatureGPUImageView;
    /**
     * Mirrors the bottom bar's visibility so showOrHideOperateArea only touches the view when the
     * state really changes; starts true because the bar starts visible.
     */
    private boolean mIsExpand = true;
    /**
     * Read once at construction; supplies the per-page sticker limit.
     */
    private Config mConfig = Pissarro.instance().getConfig();
    /**
     * Set from the FROM_CAMERA_PREVIEW argument in onViewCreated; together with the config's skip
     * flag it decides whether results are saved to the album.
     */
    private boolean mFromCameraPreview = false;

    public static ImageMultipleEditFragment newInstance(Bundle bundle) {
        ImageMultipleEditFragment fragment = new ImageMultipleEditFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * With a single page the filter panel previews filters on the loaded bitmap itself; with
     * several pages it uses a fixed drawable instead, so the thumbnails do not show any one page.
     */
    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        if (mAdapter.getCount() == 1) {
            // edit single image
            mBottomMultipleBarFragment.getFilterFragment().setOriginalBitmap(bitmap);
        } else {
            // edit multiple images
            Drawable drawable = getActivity().getResources().getDrawable(R.drawable.pissarro_filter_origin);
            mBottomMultipleBarFragment.getFilterFragment().setOriginalBitmap(((BitmapDrawable) drawable).getBitmap());
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pissarro_multiple_edit_fragment;
    }

    /**
     * Only the ensure button is registered with this listener, in onViewCreated.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ensure) {
            handleEffect();
        }
    }

    @Override
    public void onDestroy() {
        // Page listeners are cleared so the pager no longer calls onPageSelected on this fragment
        // after it is destroyed.
        super.onDestroy();
        mViewPager.clearOnPageChangeListeners();
    }

    /**
     * Tapping the image itself switches every sticker on that image out of edit mode and brings
     * back the adsorb bar.
     */
    private View.OnClickListener mGPUImageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FeatureGPUImageView gpuImageView = (FeatureGPUImageView) v;
            setStickerEditable(gpuImageView, false);
            showBottomAdsorbFragment();
        }
    };

    /**
     * Tapping the page area around the image only brings back the adsorb bar; sticker edit states
     * are left as they are.
     */
    private View.OnClickListener mItemViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showBottomAdsorbFragment();
        }
    };

    /**
     * While a sticker is pressed the bottom bar is hidden, and it reappears on release. Returning
     * false leaves the gesture to the sticker view's own handling.
     */
    private View.OnTouchListener mSingleTouchViewListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    showOrHideOperateArea(false);
                }
                break;
                case MotionEvent.ACTION_UP:
                    showOrHideOperateArea(true);
                    break;
            }
            return false;
        }
    };

    /**
     * A null bitmap is ignored. The sticker is placed at the view's centre, e.g. a 1080x1440 view
     * gives (540, 720), and is added as a direct child so the count, remove and editable helpers
     * can find it by type.
     */
    private void addStickerView(final FeatureGPUImageView gpuImageView, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        Point gpuPoint = new Point(gpuImageView.getWidth() / 2, gpuImageView.getHeight() / 2);
        final SinglePointTouchView stickerView = new SinglePointTouchView(getContext());
        stickerView.setImageBitmap(bitmap, gpuPoint);
        stickerView.setEditable(true);
        stickerView.setOnTouchListener(mSingleTouchViewListener);
        gpuImageView.addView(stickerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // When the sticker view reports a region detection it leaves edit mode; the delete handle
        // removes it from its parent.
        stickerView.setOnRegionDetectListener(new SinglePointTouchView.OnRegionDetectListener() {
            @Override
            public void onRegionDetected() {
                if (stickerView.getEditable()) {
                    stickerView.setEditable(false);
                }
            }
        });
        stickerView.setOnDeleteListener(new SinglePointTouchView.OnDeleteListener() {
            @Override
            public void onDelete(View view) {
                gpuImageView.removeView(view);
            }
        });
    }

    /**
     * Counts only SinglePointTouchView children, so other children of the GPU view do not count
     * toward the sticker limit.
     */
    private int getAddedStickerCount(FeatureGPUImageView gpuImageView) {
        int addedStickerNum = 0;
        for (int i = 0, n = gpuImageView.getChildCount(); i < n; i++) {
            View childView = gpuImageView.getChildAt(i);
            if (childView instanceof SinglePointTouchView) {
                addedStickerNum++;
            }
        }
        return addedStickerNum;
    }

    private FeatureGPUImageView getCurrentGPUImageView(int currentPage) {
        // The position indexes mPageItems directly, which matches the adapter because both use the
        // same list.
        return mPageItems.get(currentPage).getGpuImageView();
    }

    /**
     * The progress dialog is shown before the asynchronous work starts and dismissed in the
     * completion callback.
     */
    private void handleEffect() {
        mProgressDialog.show();
        mEffectManager.applyEffects(mPageItems, new EffectManager.OnCompleteListener() {
            @Override
            public void onComplete(final List<Image> imageArray) {
                //异步回调onComplete,需要判断getActivity()是否为null
                if (getActivity() == null) return;
                mProgressDialog.dismiss();
                Intent intent = new Intent();
                // Only the first result's path is returned to the caller, even when several pages
                // were edited; the whole list is used for the album save.
                intent.putExtra("IMAGE_PATH", imageArray.get(0).getPath());
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                // Saving needs the global save flag and then either a launch not from camera
                // preview or a config that does not skip saving. E.g. from preview with skip set
                // gives no save; not from preview saves whatever the skip flag is.
                if (Pissarro.instance().isSaveToAlbum() && (!mFromCameraPreview || !Pissarro.instance().getConfig().isSkipSaveToAlbum())) {
                    Utils.saveToAlbum(getContext(), imageArray);
                }

            }
        });
    }

    /**
     * Hiding the mosaic panel reaches onHiddenChanged through the listener registered in
     * setupFragments, which restores the image mode and the action bar. Only an enter animation is
     * set.
     */
    private void hideMosaicFragment() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.pissarro_fragment_in_bottom, 0);
        transaction.hide(mBottomMosaicFragment).show(mBottomMultipleBarFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Same swap as for mosaic, for the pen panel, which was also registered with
     * setOnHiddenChangedListener(this).
     */
    private void hidePenFragment() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.pissarro_fragment_in_bottom, 0);
        transaction.hide(mBottomPenFragment).show(mBottomMultipleBarFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Stickers are collected first and removed afterwards, because removing children while walking
     * them by index would shift the later children down and skip some.
     */
    private void removeAllStickers(FeatureGPUImageView gpuImageView) {
        List<View> stickerViews = new ArrayList<>();
        for (int i = 0, n = gpuImageView.getChildCount(); i < n; i++) {
            View childView = gpuImageView.getChildAt(i);
            if (childView instanceof SinglePointTouchView) {
                stickerViews.add(childView);
            }
        }
        for (View stickerView : stickerViews) {
            gpuImageView.removeView(stickerView);
        }
    }

    /**
     * Clears mosaic, graffiti and stickers on the current page, puts its filter back to NORMAL,
     * and moves the filter panel's selection to match. Called after a crop, so cropping discards
     * all earlier edits on that page.
     */
    private void resetEffect() {
        mCurrentFeatureGPUImageView.getMosaicFeature().reset();
        mCurrentFeatureGPUImageView.getGraffitiFeature().reset();
        removeAllStickers(mCurrentFeatureGPUImageView);
        mCurrentPageItem.filterType = GPUImageFilterTools.FilterType.NORMAL;
        mCurrentFeatureGPUImageView.setFilter(GPUImageFilterTools.createFilterForType(getContext(), mCurrentPageItem.filterType));
        mBottomMultipleBarFragment.getFilterFragment().setSelected(mCurrentPageItem.filterType);
    }

    private void setStickerEditable(FeatureGPUImageView gpuImageView, boolean isEditable) {
        for (int i = 0, n = gpuImageView.getChildCount(); i < n; i++) {
            View childView = gpuImageView.getChildAt(i);
            if (childView instanceof SinglePointTouchView) {
                SinglePointTouchView spTouchView = (SinglePointTouchView) childView;
                // Only views whose state differs are changed, so setEditable is not called with
                // the state a sticker already has.
                if (isEditable != spTouchView.getEditable()) {
                    spTouchView.setEditable(isEditable);
                }
            }
        }
    }

    private void setupActionbar() {
        getToolbar().setTitleTextColor(Color.WHITE);
        Drawable upArrow = getToolbar().getNavigationIcon();
        // The toolbar may have no navigation icon, hence the null check before tinting it white.
        if (upArrow != null) {
            upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Runs before setupViewPager, so mCurrentFeatureGPUImageView is still null here; the callbacks
     * read it only when they fire, and then always see the page current at that moment.
     */
    private void setupFragments() {
        showBottomAdsorbFragment();
        mBottomAdsorbFragment.setOnBottomClickListener(new BottomAdsorbFragment.OnBottomClickListener() {
            @Override
            public void onBottomClick(int pos) {
                showMultipleBarFragment();
                // Positions 1 to 3 select a section of the multi-tool bar; any other position only
                // switches to the bar without setting a flag.
                switch (pos) {
                    case 1:
                        mBottomMultipleBarFragment.setShowFlag(1);
                        break;
                    case 2:
                        mBottomMultipleBarFragment.setShowFlag(2);
                        break;
                    case 3:
                        mBottomMultipleBarFragment.setShowFlag(3);
                        break;
                }
            }
        });
        mBottomMultipleBarFragment.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomAdsorbFragment();
            }
        });

        mBottomMultipleBarFragment.getEditPanelFragment().setOnPanelClickListener(new BottomEditPanelFragment.OnPanelClickListener() {
            @Override
            public void onTypeSelected(BottomEditPanelFragment.Type type) {
                // CUT, PEN and MOSAIC open their own panels; any other type does nothing here.
                switch (type) {
                    case CUT:
                        showCropFragment();
                        break;
                    case PEN:
                        showPenFragment();
                        break;
                    case MOSAIC:
                        showMosaicFragment();
                        break;
                    default:
                        break;
                }
            }
        });
        mBottomPenFragment.setOnBottomClickListener(new BottomColorFragment.OnBottomClickListener() {
            @Override
            public void onCancel() {
                // The pen panel is hidden before the stroke is cancelled or confirmed; the mosaic
                // panel below does the same work in the reverse order.
                hidePenFragment();
                GraffitiFeature graffitiFeature = mCurrentFeatureGPUImageView.getGraffitiFeature();
                if (graffitiFeature != null) {
                    graffitiFeature.cancel();
                }
            }

            @Override
            public void onConfirm() {
                hidePenFragment();
                GraffitiFeature graffitiFeature = mCurrentFeatureGPUImageView.getGraffitiFeature();
                if (graffitiFeature != null) {
                    graffitiFeature.confirm();
                }
            }
        });
        mBottomPenFragment.setOnHiddenChangedListener(this);
        mBottomPenFragment.setColorCallback(new BottomColorFragment.ColorCallback() {
            @Override
            public void onUndo() {
                GraffitiFeature graffitiFeature = mCurrentFeatureGPUImageView.getGraffitiFeature();
                if (graffitiFeature != null) {
                    graffitiFeature.undo();
                }
            }

            @Override
            public void onColorSelected(int color) {
                GraffitiFeature graffitiFeature = mCurrentFeatureGPUImageView.getGraffitiFeature();
                if (graffitiFeature != null) {
                    graffitiFeature.setColor(color);
                }
            }
        });

        mBottomMosaicFragment.setOnBottomClickListener(new BottomColorFragment.OnBottomClickListener() {
            @Override
            public void onCancel() {
                // Each mosaic callback checks for a missing feature and then only hides the panel.
                MosaicFeature mosaicFeature = mCurrentFeatureGPUImageView.getMosaicFeature();
                if (mosaicFeature != null) {
                    mosaicFeature.cancel();
                }
                hideMosaicFragment();
            }

            @Override
            public void onConfirm() {
                MosaicFeature mosaicFeature = mCurrentFeatureGPUImageView.getMosaicFeature();
                if (mosaicFeature != null) {
                    mosaicFeature.confirm();
                }
                hideMosaicFragment();
            }
        });
        mBottomMosaicFragment.setOnHiddenChangedListener(this);
        mBottomMosaicFragment.setMosaicCallback(new BottomMosaicFragment.MosaicCallback() {
            @Override
            public void onSizeSelected(int radius) {
                MosaicFeature mosaicFeature = mCurrentFeatureGPUImageView.getMosaicFeature();
                if (mosaicFeature != null) {
                    mosaicFeature.setSize(radius);
                }
            }

            @Override
            public void onUndo() {
                MosaicFeature mosaicFeature = mCurrentFeatureGPUImageView.getMosaicFeature();
                if (mosaicFeature != null) {
                    mosaicFeature.undo();
                }
            }
        });
        mBottomMultipleBarFragment.getFilterFragment().setOnFilterChangedListener(new BottomFilterFragment.OnFilterChangedListener() {
            @Override
            public void onFilterChanged(GPUImageFilterTools.FilterType type) {
                // The filter is stored on the page item so onPageSelected can restore the panel's
                // selection when the user comes back to this page.
                mCurrentPageItem.filterType = type;
                mCurrentFeatureGPUImageView.setFilter(GPUImageFilterTools.createFilterForType(getContext(), type));
            }
        });
        mBottomMultipleBarFragment.getPasterFragment().setOnPasterClickListener(new PasterPagerAdapter.OnPasterClickListener() {
            @Override
            public void onPasterClick(Paster paster) {
                // The limit is checked before any download. E.g. with a limit of 5 and 5 stickers
                // present, a toast formatted with 5 is shown and nothing loads.
                if (getAddedStickerCount(mCurrentFeatureGPUImageView) >= mConfig.getMaxStickerCount()) {
                    ToastUtils.show(getContext(), String.format(getString(R.string.pissarro_maximum_sticker), mConfig.getMaxStickerCount()));
                    return;
                }
                ImageOptions.Builder builder = new ImageOptions.Builder();
                builder.setRotationDisabled();
                ImageOptions options = builder.build();
                // The paster image is loaded with rotation disabled. A failed load leaves the page
                // unchanged.
                Pissarro.getImageLoader().load(paster.getImgUrl(), options, new ImageLoaderListener() {
                    @Override
                    public void onLoadSuccess(ImageResult imageResult) {
                        showBottomAdsorbFragment();
                        // The sticker goes onto the page current when the load finishes, which may
                        // differ from the page on which the paster was tapped.
                        addStickerView(mCurrentFeatureGPUImageView, ((BitmapDrawable) imageResult.getDrawable()).getBitmap());
                    }

                    @Override
                    public void onLoadFail() {
                    }
                });
            }
        });

        mImageCropFragment.setCallback(new ImageCropFragment.OnCropCallback() {
            @Override
            public void onCrop(Bitmap bitmap) {
                // The cropped bitmap's aspect ratio becomes the view's ratio, e.g. 1200x900 gives
                // 1.333f, and is shown with CENTER_INSIDE before every edit is reset.
                mCurrentFeatureGPUImageView.setRatio(bitmap.getWidth() * 1.0f / bitmap.getHeight());
                mCurrentFeatureGPUImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
                mCurrentFeatureGPUImageView.setBitmap(bitmap);
                resetEffect();
            }
        });
    }

    private void setupViewPager(View view) {
        mViewPager = view.findViewById(R.id.viewpager);
        // Page sources in priority order: the RUNTIME_BITMAP flag with the runtime's first bitmap,
        // then a non-empty IMAGE_PATH as a single page, otherwise the PREVIEW_CHECKED list, one
        // page per entry.
        boolean useRuntimeBitmap = getArguments().getBoolean("RUNTIME_BITMAP", false);
        String imagePath = getArguments().getString("IMAGE_PATH");
        if (useRuntimeBitmap) {
            PageItem pageItem = new PageItem();
            pageItem.bitmap = com.taobao.android.pissarro.album.Runtime.getFirstBitmap();
            mPageItems.add(pageItem);
        } else if (!TextUtils.isEmpty(imagePath)) {
            PageItem pageItem = new PageItem();
            MediaImage image = new MediaImage();
            image.setPath(imagePath);
            pageItem.mediaImage = image;
            mPageItems.add(pageItem);
        } else {
            List<MediaImage> images = getArguments().getParcelableArrayList("PREVIEW_CHECKED");
            for (int i = 0; i < images.size(); i++) {
                PageItem pageItem = new PageItem();
                pageItem.mediaImage = images.get(i);
                mPageItems.add(pageItem);
            }
        }
        // Setting the off-screen limit to the page count keeps every page alive, so the pager
        // never tears down a page whose edited views are read later by handleEffect.
        mViewPager.setOffscreenPageLimit(mPageItems.size());
        mViewPager.addOnPageChangeListener(this);
        mAdapter = new MultipleEditAdapter(getContext(), mPageItems);
        mAdapter.setOnBitmapLoadedListener(this);
        mViewPager.setAdapter(mAdapter);

        // In full-screen mode the pager's bottom margin is removed.
        if (Utils.isFullScreen()) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mViewPager.getLayoutParams();
            params.bottomMargin = 0;
            mViewPager.setLayoutParams(params);
        }
        // ViewPager does not report the initial page when the adapter is set, so page 0 is
        // selected by hand to set the current item, the current view and the title.
        onPageSelected(0);
    }

    /**
     * The adsorb bar is added on first use; this transaction sets only an exit animation, for the
     * multi-tool bar leaving.
     */
    private void showBottomAdsorbFragment() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(0, R.anim.pissarro_fragment_out_bottom);
        if (!mBottomAdsorbFragment.isAdded()) {
            transaction.add(R.id.bottom_container, mBottomAdsorbFragment);
        }
        transaction.hide(mBottomMultipleBarFragment).show(mBottomAdsorbFragment);
        transaction.commitAllowingStateLoss();
    }

    private void showCropFragment() {
        try {
            // Getting the page bitmap or building the transaction may throw; any exception is
            // printed and the crop screen is not shown.
            mImageCropFragment.setSourceBitmap(EffectManager.getPageBitmap(mCurrentPageItem));
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The crop screen is added over android.R.id.content, covering the whole activity. If
            // it is already added, only its source bitmap is replaced and the transaction is left
            // uncommitted.
            if (!mImageCropFragment.isAdded()) {
                transaction.add(android.R.id.content, mImageCropFragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showMosaicFragment() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.pissarro_fragment_in_bottom, 0);
        if (!mBottomMosaicFragment.isAdded()) {
            transaction.add(R.id.bottom_container, mBottomMosaicFragment);
        }
        transaction.hide(mBottomMultipleBarFragment).show(mBottomMosaicFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Opens the multi-tool bar in place of the adsorb bar, adding it to the container on first
     * use.
     */
    private void showMultipleBarFragment() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.pissarro_fragment_in_bottom, 0);
        if (!mBottomMultipleBarFragment.isAdded()) {
            transaction.add(R.id.bottom_container, mBottomMultipleBarFragment);
        }
        transaction.hide(mBottomAdsorbFragment).show(mBottomMultipleBarFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * INVISIBLE rather than GONE keeps the bar's space in the layout, so the pager is not resized
     * while a sticker is dragged.
     */
    private void showOrHideOperateArea(boolean isExpand) {
        if (mIsExpand == isExpand) {
            return;
        }
        mIsExpand = isExpand;
        if (isExpand) {
            mBottomBar.setVisibility(View.VISIBLE);
        } else {
            mBottomBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Opens the pen panel in place of the multi-tool bar; onHiddenChanged then switches the image
     * to graffiti mode.
     */
    private void showPenFragment() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.pissarro_fragment_in_bottom, 0);
        if (!mBottomPenFragment.isAdded()) {
            transaction.add(R.id.bottom_container, mBottomPenFragment);
        }
        transaction.hide(mBottomMultipleBarFragment).show(mBottomPenFragment);
        transaction.commitAllowingStateLoss();
    }

    private void updateActionbarTitle(int currentPage) {
        // Title is one-based, e.g. position 1 of 5 pages shows "2/5".
        getActionBar().setTitle((currentPage + 1) + "/" + mPageItems.size());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here: panels get their listeners before the pages exist, and the dialog,
        // the effect manager and the bottom bar reference are set afterwards; they are first used
        // only through later clicks and touches.
        mFromCameraPreview = getArguments().getBoolean("FROM_CAMERA_PREVIEW");
        setupActionbar();
        setHasOptionsMenu(true);
        setupFragments();
        setupViewPager(view);
        view.findViewById(R.id.ensure).setOnClickListener(this);
        mProgressDialog = new ProgressDialog(getActivity());
        mEffectManager = new EffectManager(this.getContext());
        mBottomBar =  view.findViewById(R.id.bottom_container);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button finishes the activity without setting a result; the item is still passed
        // on to super.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // Updates the title and the current page and view, and restores that page's filter
        // selection in the shared filter panel.
        updateActionbarTitle(arg0);
        mCurrentPageItem = mPageItems.get(arg0);
        mCurrentFeatureGPUImageView = getCurrentGPUImageView(arg0);
        mBottomMultipleBarFragment.getFilterFragment().setSelected(mCurrentPageItem.filterType);
    }

    /**
     * Only the pen and mosaic panels are handled here; other fragments are ignored.
     */
    @Override
    public void onHiddenChanged(Fragment fragment, boolean hidden) {
        if (fragment == mBottomMosaicFragment) {
            // Paging is locked while the mosaic panel is visible so drawing strokes do not swipe
            // pages; hiding it unlocks paging, returns the image to mode NONE and shows the action
            // bar.
            mViewPager.setLocked(!hidden);
            if (hidden) {
                mCurrentFeatureGPUImageView.setMode(FeatureGPUImageView.Mode.NONE);
                showActionBar();
            } else {
                hideActionBar();
                mCurrentFeatureGPUImageView.setMode(FeatureGPUImageView.Mode.MOSAIC);
            }
        } else if (fragment == mBottomPenFragment) {
            // Same as for mosaic, but the visible panel puts the image into graffiti mode.
            mViewPager.setLocked(!hidden);
            if (hidden) {
                mCurrentFeatureGPUImageView.setMode(FeatureGPUImageView.Mode.NONE);
                showActionBar();
            } else {
                mCurrentFeatureGPUImageView.setMode(FeatureGPUImageView.Mode.GRAFFITI);
                hideActionBar();
            }
        }
    }

    /**
     * An inner class, since it uses the fragment's context and click listeners, so it can only be
     * built while the fragment has a context. Each page owns its inflated view, its filter type
     * and one mosaic and one graffiti feature.
     */
    public class PageItem implements GraffitiFeature.OnSegmentChangeListener, MosaicFeature.OnMosaicChangeListener {

        public MediaImage mediaImage;
        public Bitmap bitmap;
        public View itemView;
        public GPUImageFilterTools.FilterType filterType;

        public PageItem() {
            // Inflated with no parent; the view is kept on the item and read back through
            // getGpuImageView.
            this.itemView = LayoutInflater.from(getContext()).inflate(R.layout.pissarro_multiple_edit_item, null);
            this.filterType = GPUImageFilterTools.FilterType.NORMAL;
            itemView.setOnClickListener(mItemViewClickListener);
            FeatureGPUImageView gpuImage = getGpuImageView();
            gpuImage.setOnClickListener(mGPUImageClickListener);

            if (Utils.isFullScreen()) {
                // In full-screen mode a feature touch listener with no overridden methods is
                // registered.
                gpuImage.setOnFeatureTouchListener(new FeatureGPUImageView.OnFeatureTouchListener() {});
            }
            MosaicFeature mosaicFeature = new MosaicFeature();
            mosaicFeature.setOnMosaicChangeListener(this);
            gpuImage.addFeature(mosaicFeature);

            GraffitiFeature graffitiFeature = new GraffitiFeature();
            graffitiFeature.setOnSegmentChangeListener(this);
            gpuImage.addFeature(graffitiFeature);
        }

        @Override
        public void onMosaicSegmentsChanged(List<MosaicFeature.MosaicSegment> paths) {
            // The mosaic panel is shared by all pages, so a change on any page dims its undo
            // control to 0.3 when no segments remain and restores it to 1 otherwise.
            mBottomMosaicFragment.setUndoAlpha(paths.isEmpty() ? 0.3f : 1f);
        }

        @Override
        public void onSegmentsChanged(List<GraffitiFeature.Segment> segmentList) {
            // Same rule for the shared pen panel's undo control, driven by the graffiti segment
            // list.
            mBottomPenFragment.setUndoAlpha(segmentList.isEmpty() ? 0.3f : 1f);
        }

        public FeatureGPUImageView getGpuImageView() {
            // Looked up on each call rather than cached; the view is the one inside this item's
            // own inflated layout.
            return itemView.findViewById(R.id.gpuImage);
        }
    }
}
