/*
 * Builds and updates the preview screen's views: a ViewPager over all photos, a numbered check box
 * for the current photo, a bottom strip of selected photos, and a foreground view whose alpha is
 * animated. initViews wires each control to a PickGalleryPresenter method, and the presenter calls
 * back into showPreview or refreshPreview to redraw, so state lives in the model and these views
 * mirror it. currentPage tracks the pager position and is what getCurrentPinchImageView uses to
 * find the zoomable page. Window flags are applied once the UI reports ready.
 */
package com.talvario.designercontributionbase.preview;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewpager.widget.ViewPager;

import com.talvario.android.gallery.widget.CommonPickBottomPreviewView;
import com.talvario.designercontributionbase.R;
import com.talvario.designercontributionbase.base.BaseMvpActivity;
import com.talvario.designercontributionbase.base.BaseUI;
import com.talvario.designercontributionbase.preview.adapter.GalleryViewPagerAdapter;
import com.talvario.android.gallery.widget.PinchImageView;
import com.taobao.android.mediapick.media.ImageMedia;
import com.taobao.android.mediapick.media.Media;

import java.util.List;

public class PickGalleryUI extends BaseUI<PickGalleryPresenter> {

    private View foregroundView;
    private View actionBarView;
    /**
     * Starts true. hideBars and showBars flip it and return early when it already holds the wanted
     * value, so repeated calls never restart a fade.
     */
    private boolean barsVisible = true;
    private AppCompatCheckedTextView checkBox;
    protected ViewPager viewPager;
    public GalleryViewPagerAdapter pagerAdapter;
    private CommonPickBottomPreviewView bottomView;
    /**
     * The last position passed to onPageSelected. It starts at 0 whatever the model's starting
     * index is.
     */
    public int currentPage;

    public PickGalleryUI(BaseMvpActivity activity) {
        super(activity);
    }


    private void initViews() {

        foregroundView = activity.findViewById(R.id.fl_forground);
        actionBarView = activity.findViewById(R.id.include_actionbar);
        // The foreground starts fully transparent, and 300 ms later hideBars fades it to alpha 1.
        foregroundView.setAlpha(0.0f);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideBars();
            }
        }, 300);
        activity.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().finishWithResult();
            }
        });
        checkBox = (AppCompatCheckedTextView) activity.findViewById(R.id.cb_select);
        viewPager = (ViewPager) activity.findViewById(R.id.vp_grallery);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the opposite of the current checked state, so tapping a checked box
                // removes the photo and tapping an unchecked one adds it.
                getPresenter().toggleSelection(!checkBox.isChecked(), viewPager.getCurrentItem());
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                // The presenter receives the old page before currentPage is overwritten, and it
                // relies on that to reset the zoom of the page being left.
                getPresenter().onPageChanged(currentPage, position);
                currentPage = position;
            }
        });

        bottomView = (CommonPickBottomPreviewView) activity.findViewById(R.id.bottom_view);
        bottomView.setBottomDelListener(new CommonPickBottomPreviewView.BottomViewListener() {
            @Override
            public void onItemClick(int position) {
                getPresenter().removeSelectedAt(position);
            }

            @Override
            public void onDelete(Media media) {
                // Only ImageMedia deletions reach the presenter; other media types are ignored.
                if (media instanceof ImageMedia) {
                    getPresenter().removeMedia((ImageMedia) media);
                }
            }
        });

    }

    public void updateBottomTips(int minWidth, int minHeight) {
        bottomView.updateTips(minHeight, minWidth);
    }

    /**
     * Redraws the state of the current page. previewSelect, isAdd and changedPhoto go straight to
     * the bottom view, and a null or empty list leaves everything as it is.
     */
    public void showPreview(List<ImageMedia> totalPhotos, List<ImageMedia> selectedPhotos,
                            int currentIndex, boolean previewSelect, boolean isAdd,
                            ImageMedia changedPhoto) {
        if (totalPhotos == null || totalPhotos.size() <= 0) {
            return;
        }
        // The adapter is built on the first call only, from the list passed at that time, and
        // later calls keep it even when given another list. Tapping a page toggles the foreground
        // fade.
        if (pagerAdapter == null) {
            pagerAdapter = new GalleryViewPagerAdapter(activity, totalPhotos);
            pagerAdapter.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (barsVisible) {
                        hideBars();
                    } else {
                        showBars();
                    }
                }
            });
            viewPager.setAdapter(pagerAdapter);
        }

        String currentPath = totalPhotos.get(currentIndex).path;
        // The pager is moved only when it differs from the index. A move fires onPageSelected,
        // which goes through the presenter and back here, and by then the two agree, so no further
        // move happens.
        if (viewPager.getCurrentItem() != currentIndex) {
            viewPager.setCurrentItem(currentIndex);
        }
        int selectedIndex = -1;
        for (int i = 0; i < selectedPhotos.size(); i++) {
            ImageMedia imageMedia = selectedPhotos.get(i);
            if (imageMedia.path.equals(currentPath)) {
                selectedIndex = i;
                break;
            }
        }
        // The check box shows the current photo's 1-based place in the selection. If the photo is
        // third in the selection, the box is checked with "3"; if it is unselected, the box is
        // unchecked and blank.
        checkBox.setChecked(selectedIndex >= 0);
        checkBox.setText(selectedIndex >= 0 ? (String.format("%d", (selectedIndex + 1))) : "");
        bottomView.updatePreviewData(currentPath, previewSelect, isAdd, changedPhoto);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public void onUiReady() {
        applyWindowStyle();
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    public void setPagerItem(int currentItem) {
        viewPager.setCurrentItem(currentItem);
    }

    /**
     * Fades the foreground alpha from 0 to 1 over 300 ms; showBars runs the same fade from 1 to 0.
     */
    public void hideBars() {
        if (!barsVisible) return;
        barsVisible = false;
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (Float) animation.getAnimatedValue();
                foregroundView.setAlpha(fraction);
            }
        });
        animator.start();
    }

    public void showBars() {
        if (barsVisible) return;
        barsVisible = true;
        ValueAnimator animator = ValueAnimator.ofFloat(1, 0);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (Float) animation.getAnimatedValue();
                foregroundView.setAlpha(fraction);
            }
        });
        animator.start();
    }

    /**
     * Looks the page up by a tag formatted from the pic_transition_name string and currentPage.
     * findViewWithTag returns null when no view carries that tag, and the presenter checks for
     * that.
     */
    public PinchImageView getCurrentPinchImageView() {
        return (PinchImageView) viewPager.findViewWithTag(activity.getString(R.string.pic_transition_name, currentPage));
    }

    /**
     * Called from onUiReady. The window lays out behind the status and navigation bars and hides
     * navigation in sticky immersive mode. The action bar gets top padding equal to the status bar
     * height so that it starts below the transparent status bar.
     */
    public void applyWindowStyle() {
        BaseMvpActivity.setMiuiStatusBarDarkIcon(activity.getWindow(), false);
        BaseMvpActivity.setMeizuStatusBarDarkIcon(activity.getWindow(), false);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        actionBarView.setPadding(0, BaseMvpActivity.getStatusBarHeight(activity), 0, 0);
    }

    public void playCheckAnimation() {
        // Scales the check box 1 to 1.3 to 1.1 to 0.8 and back to 1 over 500 ms. The presenter
        // plays this only after a successful add.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 1.3f, 1.1f, 0.8f, 1f);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float i = (Float) animation.getAnimatedValue();
                checkBox.setScaleX(i);
                checkBox.setScaleY(i);
            }
        });
        valueAnimator.start();
    }

    /**
     * Works like showPreview but gives the bottom view the full selected list through
     * refreshPreviewData instead of a single changed photo. The presenter uses it for the initial
     * draw.
     */
    public void refreshPreview(List<ImageMedia> totalPhotos, List<ImageMedia> selectedPhotos,
                               int currentIndex) {
        if (totalPhotos == null || totalPhotos.size() <= 0) {
            return;
        }
        if (pagerAdapter == null) {
            pagerAdapter = new GalleryViewPagerAdapter(activity, totalPhotos);
            pagerAdapter.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (barsVisible) {
                        hideBars();
                    } else {
                        showBars();
                    }
                }
            });
            viewPager.setAdapter(pagerAdapter);
        }

        String currentPath = totalPhotos.get(currentIndex).path;
        if (viewPager.getCurrentItem() != currentIndex) {
            viewPager.setCurrentItem(currentIndex);
        }
        int selectedIndex = -1;
        for (int i = 0; i < selectedPhotos.size(); i++) {
            ImageMedia imageMedia = selectedPhotos.get(i);
            if (imageMedia.path.equals(currentPath)) {
                selectedIndex = i;
                break;
            }
        }
        checkBox.setChecked(selectedIndex >= 0);
        checkBox.setText(selectedIndex >= 0 ? (String.format("%d", (selectedIndex + 1))) : "");
        bottomView.refreshPreviewData(currentPath, selectedPhotos);
    }
}
