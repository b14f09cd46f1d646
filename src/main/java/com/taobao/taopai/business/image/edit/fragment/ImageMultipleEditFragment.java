/*
 * Hosts a swipeable editor over one or more images. setupViewPager builds one PageItem per image,
 * and onPageSelected copies the selected page's GPU view, label group and tag manager into the
 * mCurrent* fields that the bottom-panel callbacks read. Bottom panels (adsorb bar, multi-tool
 * bar, pen, mosaic) are swapped inside bottom_container by hide/show transactions, and crop opens
 * over the content area. Showing or hiding the pen or mosaic panel switches the image view's
 * drawing mode and locks paging through onHiddenChanged. The ensure button runs EffectManager over
 * every page, optionally uploads the results in order, then attaches each page's tags to its JSON
 * entry and returns the list as the activity result.
 */
package com.taobao.taopai.business.image.edit.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.ihomed.R;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.common.ObjectLocator;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.image.Pissarro;
import com.taobao.taopai.business.image.adaptive.image.ImageLoaderListener;
import com.taobao.taopai.business.image.adaptive.image.ImageOptions;
import com.taobao.taopai.business.image.adaptive.image.ImageResult;
import com.taobao.taopai.business.image.edit.adapter.MultipleEditAdapter;
import com.taobao.android.pissarro.album.adapter.PasterPagerAdapter;
import com.taobao.android.pissarro.album.entities.MediaImage;
import com.taobao.android.pissarro.album.entities.Paster;
import com.taobao.taopai.business.image.edit.tag.LabelGroup;
import com.taobao.taopai.business.image.edit.tag.Tag;
import com.taobao.taopai.business.image.edit.tag.TagEditFragment;
import com.taobao.taopai.business.image.edit.tag.TagManager;
import com.taobao.android.pissarro.view.CompatViewPager;
import com.taobao.taopai.business.image.edit.view.FeatureGPUImageView;
import com.taobao.taopai.business.image.edit.view.ImageCompositor;
import com.taobao.taopai.business.image.edit.view.ProgressDialog;
import com.taobao.taopai.business.image.edit.view.SinglePointTouchView;
import com.taobao.taopai.business.image.edit.view.feature.ClickForLabelCallback;
import com.taobao.taopai.business.image.edit.view.feature.impl.GraffitiFeature;
import com.taobao.taopai.business.image.edit.view.feature.impl.MosaicFeature;
import com.taobao.taopai.business.image.external.Config;
import com.taobao.android.pissarro.external.Image;
import com.taobao.taopai.business.image.task.EffectManager;
import com.taobao.android.pissarro.util.ToastUtils;
import com.taobao.taopai.business.image.util.Utils;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.business.request.tag.TagModel;
import com.taobao.taopai.business.session.SessionBootstrap;
import com.taobao.taopai.business.session.SessionClient;
import com.taobao.taopai.business.ui.common.AlertDialogFragment;
import com.taobao.taopai.business.ut.PublishModuleTracker;
import com.taobao.taopai.opengl.GraphicsDevice;

import io.reactivex.Observable;
import io.reactivex.functions.BiConsumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener in five roles: page changes from the pager, taps on the ensure button,
 * hidden-state changes of the pen and mosaic panels, bitmap-loaded events from the adapter, and
 * taps on an image forwarded by FeatureGPUImageView through ClickForLabelCallback.
 */
public class ImageMultipleEditFragment extends ActionBarFragment implements ViewPager.OnPageChangeListener
        , View.OnClickListener
        , MultipleEditAdapter.OnBitmapLoadedListener, BaseFragment.OnHiddenChangedListener, ClickForLabelCallback {

    public static final String TAG = "ImageMultipleEditFragment";
    /**
     * The bottom panels are created once with this fragment and reused on every show; each is
     * added to bottom_container only the first time it is shown, and after that only hidden or
     * shown.
     */
    private BottomMultipleBarFragment mBottomMultipleBarFragment = new BottomMultipleBarFragment();
    private BottomColorFragment mBottomPenFragment = new BottomColorFragment();
    private BottomMosaicFragment mBottomMosaicFragment = new BottomMosaicFragment();
    /**
     * The crop fragment receives the same arguments as this fragment in onViewCreated, and is
     * added to android.R.id.content rather than to the bottom container.
     */
    private ImageCropFragment mImageCropFragment = ImageCropFragment.newInstance();
    private BottomAdsorbFragment mBottomAdsorbFragment = new BottomAdsorbFragment();

    /**
     * The mCurrent* fields below all describe the page last passed to onPageSelected; panel
     * callbacks dereference them without null checks, so onPageSelected must have run at least
     * once before any panel is used.
     */
    private CompatViewPager mViewPager;
    private TagManager mCurrentTagMananger;
    private PageItem mCurrentPageItem;
    private LabelGroup mCurrentLabelGroup;
    private FeatureGPUImageView mCurrentFeatureGPUImageView;
    private ProgressDialog mProgressDialog;
    private EffectManager mEffectManager;
    private View mBottomBar;
    private TaopaiParams params;
    private MultipleEditAdapter mAdapter;
    /**
     * One entry per edited image, in input order; the index of an entry is also the index used by
     * finishSession to pair tags with output images.
     */
    private List<PageItem> mPageItems = new ArrayList<>();
    /**
     * Request code given to the quit-confirmation dialog; onActivityResult finishes the host
     * activity when that dialog returns RESULT_OK.
     */
    public static final int REQUEST_CODE_FINISH = 1;
    /**
     * Starts true to match the bottom bar being visible when the layout is inflated.
     */
    private boolean mIsExpand = true;

    /**
     * The config is read once, when the fragment object is constructed, and supplies the sticker
     * limit used by the paster callback.
     */
    private Config mConfig = Pissarro.instance().getConfig();


    /**
     * Changes visibility only when the requested state differs from mIsExpand, so repeated DOWN or
     * UP events cost nothing; INVISIBLE keeps the bar's layout space, so the pager does not resize
     * while the bar is hidden.
     */
    private void showOrHideOperateArea(boolean isShow) {
        if (mIsExpand != isShow) {
            mIsExpand = isShow;
            if (mIsExpand) {
                mBottomBar.setVisibility(View.VISIBLE);
            } else {
                mBottomBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    public static ImageMultipleEditFragment newInstance(Bundle args) {
        ImageMultipleEditFragment fragment = new ImageMultipleEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.taopai_multiple_edit_fragment;
    }

    /**
     * Order matters: the bar and crop fragments get their arguments before setupFragments wires
     * them, and setupViewPager runs after setupFragments because its onPageSelected(0) call reads
     * the filter panel of the multi-tool bar.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts fetching tag data early; the result reaches the consumer that each PageItem
        // constructor registers on this same tagEditFragment.
        if (tagEditFragment != null)
            tagEditFragment.preFetchTagData(getActivity());
        mFromCameraPreview = getArguments().getBoolean("FROM_CAMERA_PREVIEW");
        // TaopaiParams is handed to every page's GPU view and later decides in handleEffect
        // whether results are uploaded before finishing.
        params = (TaopaiParams) getArguments().getSerializable("pissaro_taopai_param");
        mBottomMultipleBarFragment.setArguments(getArguments());
        mImageCropFragment.setArguments(getArguments());
        setupActionbar();
        setHasOptionsMenu(true);
        setupFragments();
        setupViewPager(view);
        view.findViewById(R.id.ensure).setOnClickListener(this);
        mProgressDialog = new ProgressDialog(getContext());
        mEffectManager = new EffectManager(getActivity().getApplicationContext());
        // The bottom bar is looked up last; it is only used by touch handlers that fire after the
        // view is on screen.
        mBottomBar = view.findViewById(R.id.bottom_container);
    }

    /**
     * Every page view stays alive (the offscreen limit equals the page count), so each GPU view is
     * resumed, not just the visible one.
     */
    @Override
    public void onResume() {
        super.onResume();
        for (int i = 0; i < mPageItems.size(); i++) {
            mPageItems.get(i).getGPUImageView().onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Pauses every page's GPU view and then releases the runtime clip bitmap that setupViewPager
     * may have given to a PageItem.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        for (int i = 0; i < mPageItems.size(); i++) {
            mPageItems.get(i).getGPUImageView().onPause();
        }
        com.taobao.taopai.business.image.Runtime.recycleClip();
    }

    /**
     * Tints the toolbar title and the navigation icon white; SRC_ATOP recolours the icon's opaque
     * pixels and keeps its transparency.
     */
    private void setupActionbar() {
        getToolbar().setTitleTextColor(Color.WHITE);
        Drawable backDrawable = getToolbar().getNavigationIcon();
        if (backDrawable != null) {
            backDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Wires all panel listeners; each callback acts on the mCurrent* fields, so an action always
     * applies to whichever page is selected at the moment it fires.
     */
    private void setupFragments() {
        showBottomAdsorbFragment();
        mBottomAdsorbFragment.setOnBottomClickListener(new BottomAdsorbFragment.OnBottomClickListener() {
            @Override
            public void onBottomClick(int item) {
                // Item codes: 1 to 3 open the multi-tool bar with the matching show flag, 4 and 5
                // simulate a tap at the centre of the current label group to add an ordinary or a
                // goods tag, and 6 opens crop. For a 600x800 label group, codes 4 and 5 tap at
                // (300, 400).
                switch (item) {
                    case 1:
                        showMultipleBarFragment();
                        mBottomMultipleBarFragment.setShowFlag(1);
                        break;
                    case 2:
                        showMultipleBarFragment();
                        mBottomMultipleBarFragment.setShowFlag(2);
                        break;
                    case 3:
                        showMultipleBarFragment();
                        mBottomMultipleBarFragment.setShowFlag(3);
                        break;
                    case 4:
                        mCurrentLabelGroup.performOuterClick(mCurrentLabelGroup.getWidth() / 2, mCurrentLabelGroup.getHeight() / 2);
                        break;
                    case 5:
                        // 商品标签
                        mCurrentLabelGroup.performOuterGoodClick(mCurrentLabelGroup.getWidth() / 2, mCurrentLabelGroup.getHeight() / 2);
                        break;
                    case 6:
                        showCropFragment();
                        break;
                    default:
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
        // The edit panel inside the multi-tool bar opens crop, pen or mosaic; any other type falls
        // through the switch and does nothing.
        mBottomMultipleBarFragment.getEditPanelFragment().setOnPanelClickListener(new BottomEditPanelFragment.OnPanelClickListener() {
            @Override
            public void onPanelClick(BottomEditPanelFragment.Type item) {
                switch (item) {
                    case CUT:
                        showCropFragment();
                        break;
                    case PEN:
                        showPenFragment();
                        break;
                    case MOSAIC:
                        showMosaicFragment();
                        break;
                }
            }
        });
        // On OK the stroke in progress is committed, and on cancel it is discarded. In both cases
        // the pen panel is hidden, and the onHiddenChanged listener registered below returns the
        // image view to Mode.NONE.
        mBottomPenFragment.setOnBottomClickListener(new BottomColorFragment.OnBottomClickListener() {
            @Override
            public void onClickOk() {
                hidePenFragment();
                GraffitiFeature graffitiFeature =
                        mCurrentFeatureGPUImageView.getGraffitiFeature();
                if (graffitiFeature != null) {
                    graffitiFeature.completeCurrent();
                }
            }

            @Override
            public void onClickCancel() {
                hidePenFragment();
                GraffitiFeature graffitiFeature =
                        mCurrentFeatureGPUImageView.getGraffitiFeature();
                if (graffitiFeature != null) {
                    graffitiFeature.resetCurrent();
                }
            }
        });
        // Registering this fragment lets onHiddenChanged switch the image view into and out of
        // graffiti mode as the pen panel is shown or hidden.
        mBottomPenFragment.setOnHiddenChangedListener(this);
        mBottomPenFragment.setColorCallback(new BottomColorFragment.ColorCallback() {
            @Override
            public void onGraffitiUndo() {
                GraffitiFeature graffitiFeature = mCurrentFeatureGPUImageView.getGraffitiFeature();
                if (graffitiFeature != null) {
                    graffitiFeature.undoCurrent();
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
        // Mosaic OK commits or discards the current mosaic stroke before the panel is hidden, and
        // hiding it again returns the image view to Mode.NONE through onHiddenChanged.
        mBottomMosaicFragment.setOnBottomClickListener(new BottomColorFragment.OnBottomClickListener() {
            @Override
            public void onClickOk() {
                MosaicFeature graffitiFeature = mCurrentFeatureGPUImageView.getMosaicFeature();
                if (graffitiFeature != null) {
                    graffitiFeature.completeCurrent();
                }
                hideMosaicFragment();
            }

            @Override
            public void onClickCancel() {
                MosaicFeature graffitiFeature = mCurrentFeatureGPUImageView.getMosaicFeature();
                if (graffitiFeature != null) {
                    graffitiFeature.resetCurrent();
                }
                hideMosaicFragment();
            }
        });
        mBottomMosaicFragment.setOnHiddenChangedListener(this);
        mBottomMosaicFragment.setMosaicCallback(new BottomMosaicFragment.MosaicCallback() {
            @Override
            public void onMosaicUndo() {
                MosaicFeature graffitiFeature = mCurrentFeatureGPUImageView.getMosaicFeature();
                if (graffitiFeature != null) {
                    graffitiFeature.undoCurrent();
                }
            }

            @Override
            public void onPaintSizeChanged(int size) {
                MosaicFeature graffitiFeature = mCurrentFeatureGPUImageView.getMosaicFeature();
                if (graffitiFeature != null) {
                    graffitiFeature.setStrokeWidth(size);
                }
            }
        });
        // The filter choice is stored on the page as well as applied, so onPageSelected can
        // restore the panel's selection when the user swipes back to this page.
        mBottomMultipleBarFragment.getFilterFragment().setOnFilterChangedListener(new BottomFilterFragment.OnFilterChangedListener() {
            @Override
            public void onFilterChanged(FilterRes1 filterRes, int position) {
                mCurrentPageItem.filterRes = filterRes;
                mCurrentPageItem.filterPos = position;
                mCurrentFeatureGPUImageView.setFilter(filterRes);
            }
        });
        // The sticker limit applies per page, because getAddedStickerCount counts only the
        // children of the current label group.
        mBottomMultipleBarFragment.getPasterFragment().setOnPasterClickListener(new PasterPagerAdapter.OnPasterClickListener() {
            @Override
            public void onPasterClick(Paster item) {
                // sticker count
                int stickerCount = getAddedStickerCount();
                // With a maximum of 5 and 5 stickers already present, the tap only shows the
                // toast. Only sticker children of the current label group are counted.
                if (stickerCount >= mConfig.getMaxStickerCount()) {
                    ToastUtils.showToast(getContext(), String.format(
                            getString(R.string.taopai_pissarro_maximum_sticker),
                            mConfig.getMaxStickerCount()));
                } else {
                    ImageOptions mOptions = new ImageOptions.Builder()
                            .asNetworkImage()
                            .build();
                    // The sticker image is loaded as a network image; a failed load leaves the
                    // page unchanged.
                    Pissarro.getImageLoader().display(item.getImgUrl(), mOptions, new ImageLoaderListener() {
                        @Override
                        public void onSuccess(ImageResult result) {
                            showBottomAdsorbFragment();
                            // If the label group already has the GPU view's size it can take the
                            // sticker at once. Otherwise it is first resized onto the image
                            // rectangle after layout, so the sticker is centred on the visible
                            // image rather than on the whole view.
                            if (mCurrentFeatureGPUImageView.getWidth() == mCurrentLabelGroup.getWidth()
                                    && mCurrentFeatureGPUImageView.getHeight() == mCurrentLabelGroup.getHeight()) {
                                // The loader's drawable must be a BitmapDrawable, or this cast
                                // throws.
                                addStickerView(mCurrentLabelGroup, (((BitmapDrawable) result.getDrawable()).getBitmap()));
                            } else {
                                // Posting defers the work until the view has been laid out, so
                                // getImageRect reflects the fitted image.
                                mCurrentFeatureGPUImageView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Fits the label group exactly over the drawn image. For
                                        // an image rect of (0, 120, 1080, 930), the margins become
                                        // left 0 and top 120, and the size becomes 1080x810.
                                        Rect rect = mCurrentFeatureGPUImageView.getImageRect();
                                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mCurrentLabelGroup.getLayoutParams();
                                        params.setMargins(rect.left, rect.top, 0, 0);
                                        params.width = rect.width();
                                        params.height = rect.height();
                                        mCurrentLabelGroup.setLayoutParams(params);
                                        mCurrentLabelGroup.updateImageRect(rect);
                                        addStickerView(mCurrentLabelGroup, (((BitmapDrawable) result.getDrawable()).getBitmap()));
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                }
            }
        });
        // After a crop, the view's aspect ratio comes from the cropped bitmap (1200x900 gives
        // 1.333). The label group is realigned once the view has laid out the new image.
        mImageCropFragment.setCallback(new ImageCropFragment.OnCropCallback() {
            @Override
            public void onCropComplete(Bitmap src) {
                mCurrentFeatureGPUImageView.setRatio(src.getWidth() * 1.0f / src.getHeight());
                mCurrentFeatureGPUImageView.setImage(src);
                mCurrentFeatureGPUImageView.post(new Runnable() {
                    @Override
                    public void run() {
                        Rect rect = mCurrentFeatureGPUImageView.getImageRect();
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mCurrentLabelGroup.getLayoutParams();
                        params.setMargins(rect.left, rect.top, 0, 0);
                        params.width = rect.width();
                        params.height = rect.height();
                        mCurrentLabelGroup.setLayoutParams(params);
                        mCurrentLabelGroup.updateImageRect(rect);
                    }
                });
                // resetEffect runs right away, before the posted realignment, and clears every
                // edit made on the image as it was before the crop.
                resetEffect();
            }
        });
    }

    /**
     * Clears mosaic, graffiti, stickers and labels on the current page, drops its filter (null
     * filter, position 0), and pushes that empty selection back to the filter panel so the panel
     * matches the page.
     */
    private void resetEffect() {
        mCurrentFeatureGPUImageView.getMosaicFeature().reset();
        mCurrentFeatureGPUImageView.getGraffitiFeature().reset();
        removeAllStickers(mCurrentLabelGroup);
        mCurrentLabelGroup.clearLabel();
        mCurrentPageItem.filterRes = null;
        mCurrentPageItem.filterPos = 0;
        mCurrentFeatureGPUImageView.setFilter(mCurrentPageItem.filterRes);
        mBottomMultipleBarFragment.getFilterFragment().setSelected(mCurrentPageItem.filterRes, mCurrentPageItem.filterPos);
    }

    /**
     * Stickers are collected first and removed afterwards; removing inside the index loop would
     * shift later children down and skip some of them.
     */
    private void removeAllStickers(LabelGroup labelGroup) {
        List<View> removeViews = new ArrayList<>();
        int childCount = labelGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = labelGroup.getChildAt(i);
            if (view instanceof SinglePointTouchView) {
                removeViews.add(view);
            }
        }
        for (View view : removeViews) {
            labelGroup.removeView(view);
        }
    }

    /**
     * Plays only an exit animation on the panel being hidden. commitAllowingStateLoss lets the
     * transaction go through even after the activity has saved its state, instead of throwing.
     */
    private void showBottomAdsorbFragment() {
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(0, R.anim.taopai_pissarro_fragment_out_bottom);
        if (!mBottomAdsorbFragment.isAdded()) {
            fragmentTransaction.add(R.id.bottom_container, mBottomAdsorbFragment);
        }
        fragmentTransaction.hide(mBottomMultipleBarFragment)
                .show(mBottomAdsorbFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Pages come from one of three sources, in this priority: the runtime clip bitmap, a single
     * IMAGE_PATH, or the PREVIEW_CHECKED list. When that list is missing, the method returns
     * before any adapter is set and before onPageSelected(0), so the mCurrent* fields stay null.
     */
    private void setupViewPager(View view) {

        mViewPager = (CompatViewPager) view.findViewById(R.id.viewpager);
        boolean fromRuntime = getArguments().getBoolean("RUNTIME_BITMAP", false);
        String filePath = getArguments().getString("IMAGE_PATH");
        if (fromRuntime) {
            PageItem pageItem = new PageItem();
            pageItem.bitmap = com.taobao.taopai.business.image.Runtime.getClipBitmap();
            mPageItems.add(pageItem);
        } else {
            if (!TextUtils.isEmpty(filePath)) {
                PageItem pageItem = new PageItem();
                MediaImage mediaImage = new MediaImage();
                mediaImage.setPath(filePath);
                pageItem.data = mediaImage;
                mPageItems.add(pageItem);
            } else {
                List<MediaImage> mediaImageList = getArguments().getParcelableArrayList("PREVIEW_CHECKED");
                if (mediaImageList == null)
                    return;
                for (int i = 0; i < mediaImageList.size(); i++) {
                    PageItem pageItem = new PageItem();
                    pageItem.data = mediaImageList.get(i);
                    mPageItems.add(pageItem);
                }
            }
        }

        // Keeping every page offscreen-alive preserves each page's GL view and unsaved edits while
        // the user swipes; onResume and onDestroyView rely on this when they loop over all pages.
        mViewPager.setOffscreenPageLimit(mPageItems.size());
        mViewPager.addOnPageChangeListener(this);

        mAdapter = new MultipleEditAdapter(getContext(), mPageItems);
        mViewPager.setAdapter(mAdapter);

        // When the device check in Utils passes, the pager's bottom margin is dropped; for those
        // devices the PageItem constructor instead hides the bottom bar while the image is being
        // touched.
        if (Utils.isHuawei()) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mViewPager.getLayoutParams();
            params.bottomMargin = 0;
            mViewPager.setLayoutParams(params);
        }


        // ViewPager does not report the initial page to its listeners, so selection is forced here
        // to fill the mCurrent* fields for page 0; at least one page must exist at this point.
        onPageSelected(0);
    }

    /**
     * Uses an enter animation only, the mirror of showBottomAdsorbFragment, and adds the bar on
     * first use.
     */
    private void showMultipleBarFragment() {
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.taopai_pissarro_fragment_in_bottom, 0);
        if (!mBottomMultipleBarFragment.isAdded()) {
            fragmentTransaction.add(R.id.bottom_container, mBottomMultipleBarFragment);
        }
        fragmentTransaction.hide(mBottomAdsorbFragment)
                .show(mBottomMultipleBarFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * EffectManager produces a bitmap for the current page. When it arrives, the bitmap goes to
     * the crop fragment, which is added over the whole content area only if it is not already
     * added. An exception thrown while starting the capture is printed, and crop does not open.
     */
    private void showCropFragment() {
        try {
            mEffectManager.captureBitmap(mCurrentPageItem, new EffectManager.EffectManagerCallback() {
                @Override
                public void onCaptured(Bitmap sourceBitmap) {
                    mImageCropFragment.setSourceBitmap(sourceBitmap);
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    if (!mImageCropFragment.isAdded()) {
                        fragmentTransaction.add(android.R.id.content, mImageCropFragment)
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                .commitAllowingStateLoss();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the multi-tool bar with the pen panel; showing it reaches onHiddenChanged, which
     * puts the image view into graffiti mode and locks the pager.
     */
    private void showPenFragment() {
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.taopai_pissarro_fragment_in_bottom, 0);
        if (!mBottomPenFragment.isAdded()) {
            fragmentTransaction.add(R.id.bottom_container, mBottomPenFragment);
        }
        fragmentTransaction.hide(mBottomMultipleBarFragment)
                .show(mBottomPenFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Replaces the multi-tool bar with the mosaic panel; showing it reaches onHiddenChanged, which
     * enables mosaic mode and locks the pager.
     */
    private void showMosaicFragment() {
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.taopai_pissarro_fragment_in_bottom, 0);
        if (!mBottomMosaicFragment.isAdded()) {
            fragmentTransaction.add(R.id.bottom_container, mBottomMosaicFragment);
        }
        fragmentTransaction.hide(mBottomMultipleBarFragment)
                .show(mBottomMosaicFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Returns from the pen panel to the multi-tool bar; the pen panel stays added, so its state is
     * kept for the next show.
     */
    private void hidePenFragment() {
        FragmentTransaction fragmentTransaction =
                getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.taopai_pissarro_fragment_in_bottom, 0);
        fragmentTransaction.hide(mBottomPenFragment)
                .show(mBottomMultipleBarFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void hideMosaicFragment() {
        FragmentTransaction fragmentTransaction =
                getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.taopai_pissarro_fragment_in_bottom, 0);
        fragmentTransaction.hide(mBottomMosaicFragment)
                .show(mBottomMultipleBarFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Counts only SinglePointTouchView children, so tags and other children of the label group do
     * not count toward the sticker limit.
     */
    private int getAddedStickerCount() {
        int stickerCount = 0;
        int childCount = mCurrentLabelGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = mCurrentLabelGroup.getChildAt(i);
            if (view instanceof SinglePointTouchView) {
                stickerCount++;
            }
        }
        return stickerCount;
    }

    /**
     * A null bitmap is ignored. Otherwise the sticker starts editable and centred, so a 600x800
     * group places it at (300, 400). Its touch listener hides the bottom bar while it is dragged.
     * When the view reports a touch outside its area, editing is switched off.
     */
    private void addStickerView(LabelGroup labelGroup, Bitmap bitmap) {
        if (bitmap != null) {
            final Point point = new Point(labelGroup.getWidth() / 2, labelGroup.getHeight() / 2);
            final SinglePointTouchView mSinglePointTouchView = new SinglePointTouchView(getContext());
            mSinglePointTouchView.setImageBitmap(bitmap, point);
            mSinglePointTouchView.setEditable(true);
            mSinglePointTouchView.setOnTouchListener(mSingleTouchViewListener);
            labelGroup.addStickerView(mSinglePointTouchView);
            mSinglePointTouchView.setOnRegionDetectListener(new SinglePointTouchView.OnRegionDetectListener() {
                @Override
                public void onDetectOutArea() {
                    if (mSinglePointTouchView.getEditable()) {
                        mSinglePointTouchView.setEditable(false);
                    }
                }
            });
        }
    }

    /**
     * Shows a one-based position, e.g. position 1 of 5 pages gives "2/5".
     */
    private void updateActionbarTitle(int position) {
        getActionBar().setTitle((position + 1) + "/" + mPageItems.size());
    }

    /**
     * Looks up views on every call through PageItem, so these always return the page's current
     * view instances.
     */
    private FeatureGPUImageView getCurrentGPUImageView(int position) {
        return mPageItems.get(position).getGPUImageView();
    }

    private LabelGroup getCurrentLabelGroup(int position) {
        return mPageItems.get(position).getLabelGroup();
    }

    private TagManager getCurrentTagManager(int position) {
        return mPageItems.get(position).getTagManager();
    }

    /**
     * Removes the page listeners so the pager no longer calls back into this fragment once it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mViewPager.clearOnPageChangeListeners();
    }

    /**
     * The home button opens a confirmation dialog tied to this fragment with REQUEST_CODE_FINISH;
     * confirming reaches onActivityResult, which finishes the activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            new AlertDialogFragment.Builder()
                    .setMessage(R.string.taopai_image_edit_quit_message)
                    .setPositiveButton(R.string.taopai_recorder_dlg_record_quit_confirm)
                    .setNegativeButton(R.string.taopai_cancel)
                    .setCanceledOnTouchOutside(false)
                    .requestWindowFeature(Window.FEATURE_NO_TITLE)
                    .get(this, REQUEST_CODE_FINISH)
                    .showAllowingStateLoss(getFragmentManager(), null);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Sets the current-page fields used by every panel callback. selected is only ever set to
     * true, never cleared, so it marks each page that has been shown at least once.
     */
    @Override
    public void onPageSelected(int position) {
        updateActionbarTitle(position);
        mCurrentPageItem = mPageItems.get(position);
        mPageItems.get(position).selected = true;
        mCurrentFeatureGPUImageView = getCurrentGPUImageView(position);
        mCurrentLabelGroup = getCurrentLabelGroup(position);
        mCurrentTagMananger = getCurrentTagManager(position);
        // Restores the filter panel to this page's stored filter and position, so each page keeps
        // its own filter choice.
        mBottomMultipleBarFragment.getFilterFragment().setSelected(mCurrentPageItem.filterRes, mCurrentPageItem.filterPos);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Changes only stickers whose editable state differs from the requested one, and touches only
     * the current page.
     */
    private void setStickerEditable(boolean editable) {
        int childCount = mCurrentLabelGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = mCurrentLabelGroup.getChildAt(i);
            if (view instanceof SinglePointTouchView) {
                SinglePointTouchView singlePointTouchView = ((SinglePointTouchView) view);
                if (editable != singlePointTouchView.getEditable()) {
                    ((SinglePointTouchView) view).setEditable(editable);
                }
            }
        }
    }

    /**
     * While the pen or mosaic panel is visible, the pager is locked, the action bar is hidden and
     * the image view draws in that mode, so drawing gestures are not taken as page swipes. Hiding
     * either panel unlocks paging, sets Mode.NONE and restores the action bar.
     */
    @Override
    public void onHiddenChanged(Fragment fragment, boolean hidden) {
        if (fragment == mBottomMosaicFragment) {
            mViewPager.setLocked((hidden) ? false : true);
            if (hidden) {
                mCurrentFeatureGPUImageView.setMode(FeatureGPUImageView.Mode.NONE);
                showActionBar();
            } else {
                hideActionBar();
                mCurrentFeatureGPUImageView.setMode(FeatureGPUImageView.Mode.MOSAIC);
            }
        } else if (fragment == mBottomPenFragment) {
            mViewPager.setLocked((hidden) ? false : true);
            if (hidden) {
                mCurrentFeatureGPUImageView.setMode(FeatureGPUImageView.Mode.NONE);
                showActionBar();
            } else {
                mCurrentFeatureGPUImageView.setMode(FeatureGPUImageView.Mode.GRAFFITI);
                hideActionBar();
            }
        }
    }

    @Override
    public void onBitmapLoaded(Bitmap sourceBitmap) {
        if (mAdapter.getCount() == 1) {
        }
    }

    /**
     * A tap on the image first collapses the multi-tool bar back to the adsorb bar if that bar is
     * showing. Only when it is hidden does the tap go on to the label group, to add a tag at (x,
     * y). If the group is not yet sized to the view, it is realigned after layout first.
     */
    @Override
    public void onClick(int x, int y) {
        if (mBottomMultipleBarFragment == null
                || !mBottomMultipleBarFragment.isHidden()) {
            showBottomAdsorbFragment();
        } else if (mCurrentFeatureGPUImageView.getWidth() == mCurrentLabelGroup.getWidth()
                && mCurrentFeatureGPUImageView.getHeight() == mCurrentLabelGroup.getHeight()) {
            mCurrentLabelGroup.performOuterClick(x, y);
        } else {
            mCurrentFeatureGPUImageView.post(new Runnable() {
                @Override
                public void run() {
                    Rect rect = mCurrentFeatureGPUImageView.getImageRect();
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mCurrentLabelGroup.getLayoutParams();
                    params.setMargins(rect.left, rect.top, 0, 0);
                    params.width = rect.width();
                    params.height = rect.height();
                    mCurrentLabelGroup.setLayoutParams(params);
                    mCurrentLabelGroup.updateImageRect(rect);
                    mCurrentLabelGroup.performOuterClick(x, y);
                }
            });

        }
    }

    /**
     * Only the ensure button is handled; it starts processing and output of all pages.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ensure) {
            handleEffect();
        }
    }

    /**
     * Finishes the activity only for the quit dialog's request code with RESULT_OK; cancelling
     * leaves the editor open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FINISH && Activity.RESULT_OK == resultCode) {
            getActivity().finish();
        }
    }


    /**
     * Handles only the back key: an open tag editor is dismissed; otherwise the quit dialog is
     * shown. Both cases return true; any other key returns false.
     */
    public boolean onKeyDownChild(int keyCode, KeyEvent event) {
        boolean handled = false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (tagEditFragment != null && tagEditFragment.isShow()) {
                    tagEditFragment.dismiss();
                    handled = true;
                } else {
                    new AlertDialogFragment.Builder()
                            .setMessage(R.string.taopai_image_edit_quit_message)
                            .setPositiveButton(R.string.taopai_recorder_dlg_record_quit_confirm)
                            .setNegativeButton(R.string.taopai_cancel)
                            .setCanceledOnTouchOutside(false)
                            .requestWindowFeature(Window.FEATURE_NO_TITLE)
                            .get(this, REQUEST_CODE_FINISH)
                            .showAllowingStateLoss(getFragmentManager(), null);
                    handled = true;

                }
                break;


        }

        return handled;
    }

    /**
     * Per-image state: the inflated page view, its label group and tag manager, its chosen filter,
     * and the mosaic and graffiti features attached to its GPU view. It also listens to those
     * features to update the undo buttons. It must be built while the fragment is attached,
     * because the constructor uses getContext and getActivity.
     */
    public class PageItem implements GraffitiFeature.OnSegmentChangeListener,
            MosaicFeature.OnMosaicChangeListener {
        public View itemView;
        public MediaImage data;
        /**
         * filterRes and filterPos start at null and 0, meaning no filter; onPageSelected and
         * resetEffect read and write them.
         */
        FilterRes1 filterRes;
        public Bitmap bitmap;
        int filterPos;
        private LabelGroup labelGroup;
        private View vDeleteBtnAndText;
        private TagModel tagModel;
        public TagManager tagManager;
        public boolean selected = false;

        public PageItem() {
            // Each page owns its TagManager; label changes flow from it to this page's label group
            // through the listener set below, and finishSession reads it to export tags.
            tagManager = new TagManager();
            filterRes = null;
            filterPos = 0;
            itemView = LayoutInflater.from(getContext()).inflate(R.layout.taopai_multiple_edit_item, null);
            labelGroup = (LabelGroup) itemView.findViewById(R.id.labelGroup);
            vDeleteBtnAndText = itemView.findViewById(R.id.ll_delete_btn_and_text);
            LabelGroup.TagChangedListener tagChangedListener = labelGroup.new TagChangedListener();
            tagManager.setListener(tagChangedListener);
            labelGroup.setDeleteButton(vDeleteBtnAndText);
            labelGroup.setTagManager(tagManager);
            // Registered on the shared tagEditFragment from every page constructor. It writes into
            // the first page's tagModel.
            tagEditFragment.setPreFetchDataConsumer(new BiConsumer<TagModel, Object>() {
                @Override
                public void accept(TagModel tagModel1, Object throwable) throws Exception {
                    PageItem first = mPageItems.isEmpty() ? PageItem.this : mPageItems.get(0);
                    first.tagModel = tagModel1;
                    first.addGuideLabel();
                }
            });
            // The host activity must implement ObjectLocator and provide both SessionBootstrap and
            // SessionClient, or this cast or the lookups fail.
            ObjectLocator<?> bindings = (ObjectLocator<?>) getActivity();
            SessionBootstrap bootstrap = bindings.locate(null, SessionBootstrap.class);
            SessionClient session = bindings.locate(null, SessionClient.class);
            // Each page gets its own compositor, while the GraphicsDevice is the session's shared
            // instance.
            ImageCompositor compositor = bootstrap.createImageCompositor(session);
            GraphicsDevice graphicsDevice = session.getSharedInstance(GraphicsDevice.class);
            FeatureGPUImageView gpuImage = getGPUImageView();
            gpuImage.setClickForLabelCallback(ImageMultipleEditFragment.this);
            gpuImage.setParams(params);
            gpuImage.setCompositor(graphicsDevice, compositor);

            // After the first layout, this aligns the label group with the drawn image and records
            // the rectangle in the fragment-wide gpuImageRect. It then retries the guide label on
            // the first page. The guide label needs both the prefetched tag model and this
            // rectangle, and whichever of the two arrives last adds it.
            gpuImage.post(() -> {
                Rect rect = gpuImage.getImageRect();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) labelGroup.getLayoutParams();
                layoutParams.setMargins(rect.left, rect.top, 0, 0);
                layoutParams.width = rect.width();
                layoutParams.height = rect.height();
                labelGroup.setLayoutParams(layoutParams);
                labelGroup.updateImageRect(rect);
                gpuImageRect = rect;
                PageItem item = mPageItems.get(0);
                if (item != null)
                    item.addGuideLabel();
            });

            itemView.setOnClickListener(mItemViewClickListener);
            gpuImage.setOnClickListener(mGPUImageClickListener);
            labelGroup.setLabelGroupCallback(mLabelGroupCallback);


            // Same device check as in setupViewPager: touching the image hides the bottom bar on
            // DOWN and shows it again on UP.
            if (Utils.isHuawei()) {
                gpuImage.setOnFeatureTouchListener(new FeatureGPUImageView.OnFeatureTouchListener() {
                    @Override
                    public void onFeatureTouch(MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                showOrHideOperateArea(false);
                                break;
                            case MotionEvent.ACTION_UP:
                                showOrHideOperateArea(true);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }


            // Each page has its own mosaic and graffiti features, and this page listens to both to
            // update the undo buttons.
            MosaicFeature mosaicFeature = new MosaicFeature();
            mosaicFeature.setOnMosaicChangeListener(this);
            gpuImage.addFeature(mosaicFeature);

            GraffitiFeature graffitiFeature = new GraffitiFeature();
            graffitiFeature.setOnSegmentChangeListener(this);
            gpuImage.addFeature(graffitiFeature);

        }


        /**
         * 进入编辑页显示标签
         */
        public void addGuideLabel() {
            // Adds at most one guide tag across all pages, because guideTagAdded is a fragment
            // field. It uses only the first anchor tip, and it needs a non-empty tip, a context
            // and a known gpuImageRect.
            if (tagModel != null && !guideTagAdded && tagModel.anchorTipDOList != null && tagModel.anchorTipDOList.size() > 0) {
                String tip = tagModel.anchorTipDOList.get(0).tip;
                Context ctx = getContext();
                // 显示引导标签
                if (!TextUtils.isEmpty(tip)) {
                    if (ctx != null && gpuImageRect != null) {
                        Tag tag = new Tag();
                        tag.setDirection("right");
                        tag.setRealX(-1);
                        tag.setRealY(-1);
                        tag.setPosX(0.2f);
                        tag.setPosY(0.5f);
                        tag.setTagName(tip);
                        tagManager.addTag(null, tag);
                        // The flag is set only when a tag was actually added, so a later trigger
                        // can still add it if the rectangle or context was missing this time.
                        guideTagAdded = true;
                    }
                }
            }
        }

        /**
         * Searches the item view each time, with no caching.
         */
        public FeatureGPUImageView getGPUImageView() {
            return (FeatureGPUImageView) itemView.findViewById(R.id.gpuImage);
        }

        public LabelGroup getLabelGroup() {
            return (LabelGroup) itemView.findViewById(R.id.labelGroup);
        }

        public TagManager getTagManager() {
            return tagManager;
        }

        /**
         * The undo button is dimmed to 0.3 alpha when no graffiti segments remain and shown at
         * full alpha otherwise; the pen panel is shared by all pages.
         */
        @Override
        public void onSegmentChange(List<GraffitiFeature.Segment> segments) {
            mBottomPenFragment.setUndoAlpha((segments.isEmpty()) ? 0.3f : 1f);
        }

        /**
         * Same rule for mosaic segments on the shared mosaic panel.
         */
        @Override
        public void onMosaicChange(List<MosaicFeature.MosaicSegment> segments) {
            mBottomMosaicFragment.setUndoAlpha((segments.isEmpty()) ? 0.3f : 1f);
        }
    }

    /**
     * A plain click on the image ends sticker editing on the current page and collapses back to
     * the adsorb bar.
     */
    private View.OnClickListener mGPUImageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setStickerEditable(false);
            showBottomAdsorbFragment();
        }
    };

    private View.OnClickListener mItemViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showBottomAdsorbFragment();
        }
    };

    private boolean mFromCameraPreview = false;
    private boolean mUseAlimedia = true;
    /**
     * A single tag editor shared by all pages; performAddTag points it at the current page's
     * TagManager each time it opens.
     */
    private TagEditFragment tagEditFragment = new TagEditFragment();
    /**
     * Returns false so the sticker view still gets every touch event; this listener only toggles
     * the bottom bar around DOWN and UP.
     */
    private View.OnTouchListener mSingleTouchViewListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    showOrHideOperateArea(false);
                    break;
                case MotionEvent.ACTION_UP:
                    showOrHideOperateArea(true);
                    break;
            }
            return false;
        }
    };

    /**
     * localImageList holds the non-empty paths sent for upload, and uploadImageList holds the
     * returned URLs in the same order.
     */
    private List<String> localImageList;
    private List<String> uploadImageList;


    /**
     * Ignored when the tag editor is already showing. The sentinels x or y == -1, index 0 and an
     * empty name are left out of the arguments. defaultName must be non-null, or equals throws.
     * The editor goes on the back stack, so the system back action can pop it.
     */
    private LabelGroup.LabelGroupCallback mLabelGroupCallback = new LabelGroup.LabelGroupCallback() {
        @Override
        public void performAddTag(int index, String defaultName, int x, int y, boolean isGood) {
            if (tagEditFragment == null || tagEditFragment.isShow())
                return;
            Context ctx = getContext();
            if (ctx != null) {
                Bundle bundle = new Bundle();
                if (x != -1 && y != -1) {
                    bundle.putInt("x", x);
                    bundle.putInt("y", y);
                }
                if (index != 0)
                    bundle.putInt("index", index);
                if (!defaultName.equals("")) {
                    bundle.putString("text", defaultName);
                }
                // The arguments are replaced on every open, so values from an earlier tag do not
                // carry over.
                tagEditFragment.setArguments(bundle);
                tagEditFragment.setTagManager(mCurrentTagMananger);
                tagEditFragment.setGoodMode(isGood);

                FragmentManager manager = ((FragmentActivity) ctx).getSupportFragmentManager();
                manager.beginTransaction().add(android.R.id.content, tagEditFragment).addToBackStack("ImageMultipleEditFragment").commitAllowingStateLoss();
                tagEditFragment.show(true);

            }
        }
    };

    /**
     * Shows progress while EffectManager renders all pages, then either uploads the results first
     * or finishes at once, depending on params.syncUpload.
     */
    private void handleEffect() {
        mProgressDialog.show();
        mEffectManager.handle(mPageItems, new EffectManager.OnCompleteListener() {
            @Override
            public void onComplete(List<Image> imageList) {
                if (params.syncUpload) {
                    syncUpload(imageList);
                } else {
                    finishSession(imageList);
                }
            }
        });
    }

    /**
     * Dismisses only while the dialog's activity is neither finishing nor destroyed, since
     * dismissing a dialog of a destroyed activity can throw. The reference is dropped in every
     * case.
     */
    public void hideProgress() {
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                // The dialog's context is unwrapped one level to reach the context it wraps; any
                // non-activity base context is dismissed directly.
                Context context = ((ContextWrapper) mProgressDialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    // only dismiss while the hosting activity is still alive
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())
                        mProgressDialog.dismiss();
                } else
                    mProgressDialog.dismiss();
            }
            mProgressDialog = null;
        }
    }


    /**
     * Entries with a null or empty path are not uploaded. concatMapEager subscribes to all uploads
     * at once but emits their results in source order. Each upload's success or error is reported
     * to the tracker. The first error dismisses the progress dialog and shows a toast; normal
     * completion goes on to loadData.
     */
    private void syncUpload(List<Image> imageList) {
        localImageList = new ArrayList<>();
        uploadImageList = new ArrayList<>();
        for (Image image : imageList) {
            if (image != null && image.getPath() != null && !image.getPath().equals(""))
                localImageList.add(image.getPath());
        }
        DataService ds = DataService.newInstance(null);
        // results must keep the order of localImageList, loadData maps them by index
        Observable.fromIterable(localImageList)
                .concatMapEager(path -> ds.sendImage(path, null)
                        .doOnError(e -> PublishModuleTracker.TRACKER.onImageUploadError(e, path))
                        .doOnSuccess(s -> PublishModuleTracker.TRACKER.onImageUploadSuccess(path))
                        .toObservable())
                .subscribe(result -> uploadImageList.add(result.getFileUrl()),
                        e -> {
                            if (mProgressDialog != null) mProgressDialog.dismiss();
                            showError();
                        },
                        () -> loadData(imageList));

    }

    private void showError() {
        ToastUtils.showToast(getContext(), "图片上传失败");
    }

    /**
     * Copies URLs back by index: with three uploaded URLs, images 0, 1 and 2 get their CDN URLs,
     * and any later images keep none.
     */
    private void loadData(List<Image> imageList) {
        for (int i = 0; i < uploadImageList.size(); i++) {
            imageList.get(i).setCdnURL(uploadImageList.get(i));

        }
        finishSession(imageList);
    }

    /**
     * Runs only while the activity is alive. It serialises the images with fastjson and gives the
     * JSON object at index i the tags of page i; with two images and a tag only on the second
     * page, only the second object gains "tags". The array goes back as a string under IMAGE_PATH
     * with RESULT_OK.
     */
    private void finishSession(List<Image> imageList) {
        if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
            hideProgress();
            Intent intent = new Intent();
            JSONArray jsonArr = JSONObject.parseArray(JSON.toJSONString(imageList));
            for (int i = 0; i < jsonArr.size(); i++) {
                JSONObject obj = jsonArr.getJSONObject(i);
                if (obj != null && i != -1 && mPageItems != null) {
                    if (mPageItems.size() > i) {
                        PageItem pageItem = mPageItems.get(i);
                        if (pageItem != null && pageItem.tagManager != null) {
                            JSONArray tagsJSONArr = pageItem.tagManager.saveToJson();
                            if (tagsJSONArr != null)
                                obj.put("tags", tagsJSONArr);
                        }
                    }
                }
            }
            intent.putExtra("IMAGE_PATH", JSON.toJSONString(jsonArr));
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    /**
     * Shared by all pages: whichever page's layout runnable runs last sets the rectangle, and
     * addGuideLabel only checks that it is non-null.
     */
    private Rect gpuImageRect;
    private boolean guideTagAdded = false;
}
