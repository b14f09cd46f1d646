/*
 * Renders the preview screen: a ViewPager over the full photo list, a numbered check box for the
 * current page, a bottom strip of selected photos, and a fading foreground overlay. User actions
 * on these views are forwarded to the presenter, which decides on changes and calls back into
 * updatePreview, refreshPreview, scrollToPage or showToast. The pager adapter is created lazily on
 * the first update call, so initViews must run in onCreate before any presenter call reaches this
 * class. The overlay starts transparent and fades in 300 ms after creation; tapping a page toggles
 * it.
 */
package com.talvario.android.gallery.preview;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewpager.widget.ViewPager;

import com.talvario.android.gallery.DesignerGalleryManager;
import com.talvario.android.gallery.R;
import com.talvario.android.gallery.base.BaseMvpActivity;
import com.talvario.android.gallery.base.BaseUI;
import com.talvario.android.gallery.preview.adapter.GalleryViewPagerAdapter;
import com.talvario.android.gallery.widget.CommonPickBottomPreviewView;
import com.talvario.android.gallery.widget.PinchImageView;
import com.taobao.android.mediapick.media.ImageMedia;
import com.taobao.android.mediapick.media.Media;

import java.util.List;

public class PickGalleryUI extends BaseUI<PickGalleryPresenter> {

    protected ViewPager viewPager;
    private AppCompatCheckedTextView selectBox;
    private CommonPickBottomPreviewView bottomView;
    public GalleryViewPagerAdapter adapter;
    /**
     * The page the pager last reported as selected; getCurrentImageView uses it to find that
     * page's view by tag.
     */
    public int pageIndex;
    private View foregroundView;
    private View actionBarView;
    /**
     * Starts true to match the alpha of 0 set in initViews, so the first showOverlay call is not
     * skipped.
     */
    private boolean overlayHidden = true;

    public PickGalleryUI(BaseMvpActivity activity) {
        super(activity);
    }

    private void initViews() {
        foregroundView = activity.findViewById(R.id.fl_forground);
        actionBarView = activity.findViewById(R.id.include_actionbar);
        foregroundView.setAlpha(0);
        // Delays the first fade-in by 300 ms after the views are set up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showOverlay();
            }
        }, 300);
        activity.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().finishWithResult();
            }
        });
        selectBox = (AppCompatCheckedTextView) activity.findViewById(R.id.cb_select);
        selectBox.setBackground(DesignerGalleryManager.getInstance().getGalleryTheme().createSelectorDrawable());
        viewPager = (ViewPager) activity.findViewById(R.id.vp_grallery);
        selectBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box is not toggled here. The requested state is the inverse of the current
                // one, and the box only changes when the presenter calls back with updatePreview,
                // so a rejected check leaves it unchanged.
                boolean checked = !selectBox.isChecked();
                getPresenter().toggleSelection(checked, viewPager.getCurrentItem());
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Passes the old index before pageIndex is updated, so the presenter can still
                // reach the previous page's view.
                getPresenter().onPageSelected(pageIndex, position);
                pageIndex = position;
            }
        });

        bottomView = activity.findViewById(R.id.bottom_view);
        bottomView.setBottomDelListener(new CommonPickBottomPreviewView.BottomViewListener() {
            @Override
            public void onItemClick(int position) {
                getPresenter().scrollToSelected(position);
            }

            @Override
            public void onDelete(Media media) {
                // Only image entries are forwarded; other media types from the strip are ignored.
                if (media instanceof ImageMedia) {
                    getPresenter().removeSelected((ImageMedia) media);
                }
            }
        });

    }

    public void updateTips(int minWidth, int minHeight) {
        bottomView.updateTips(minHeight, minWidth);
    }

    /**
     * The two scroll flags, the current path and the changed photo are passed through to the
     * bottom strip. The presenter sets isBottomViewScroll to true for additions and removals, and
     * both flags to false for plain page changes.
     */
    public void updatePreview(List<ImageMedia> allPhotos, List<ImageMedia> selectedPhotos, int currentIndex, boolean isBottomViewScroll, boolean isAddDeleteScroll, ImageMedia currentSelectedPhoto) {
        if (allPhotos == null || allPhotos.size() <= 0) {
            return;
        }
        // The first call creates the adapter over the allPhotos list passed in and attaches it;
        // later calls reuse it, so the pager keeps showing that first list.
        if (adapter == null) {
            adapter = new GalleryViewPagerAdapter(activity, allPhotos);
            adapter.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (overlayHidden) {
                        showOverlay();
                    } else {
                        hideOverlay();
                    }

                }
            });
            viewPager.setAdapter(adapter);
        }


        // currentIndex must lie within allPhotos.
        String currentPath = allPhotos.get(currentIndex).path;

        // The guard avoids re-selecting the same page. Moving to a different page fires
        // onPageSelected, which calls back into the presenter.
        if (viewPager.getCurrentItem() != currentIndex) {
            viewPager.setCurrentItem(currentIndex);
        }

        //update checkbox
        int selectedPosition = -1;
        for (int i = 0; i < selectedPhotos.size(); i++) {
            if (selectedPhotos.get(i).path.equals(currentPath)) {
                selectedPosition = i;
                break;
            }
        }
        // If the current photo is the third entry of the selected list, the box is checked and
        // shows "3". If the photo is absent, the box is unchecked with empty text.
        selectBox.setChecked(selectedPosition >= 0);
        selectBox.setText(selectedPosition >= 0 ? String.format("%d", selectedPosition + 1) : "");

        bottomView.updatePreviewData(currentPath, isBottomViewScroll, isAddDeleteScroll, currentSelectedPhoto);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public void onResume() {
        setupImmersiveWindow();
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    public void scrollToPage(int selectedIndex) {
        viewPager.setCurrentItem(selectedIndex);
    }

    /**
     * showOverlay and hideOverlay both return early when already in the target state, so repeated
     * calls do not restart the fade. The flag flips as soon as the 300 ms animation starts, not
     * when it ends.
     */
    public void showOverlay() {
        if (!overlayHidden) {
            return;
        }
        overlayHidden = false;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float factor = (float) animation.getAnimatedValue();
                foregroundView.setAlpha(factor);
            }
        });
        valueAnimator.start();
    }

    public void hideOverlay() {
        if (overlayHidden) {
            return;
        }
        overlayHidden = true;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 0);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float factor = (float) animation.getAnimatedValue();
                foregroundView.setAlpha(factor);
            }
        });
        valueAnimator.start();

    }

    public PinchImageView getCurrentImageView() {
        // Pages are tagged with the pic_transition_name string formatted with their index.
        // findViewWithTag returns null when no attached page carries that tag.
        return viewPager.findViewWithTag(activity.getString(R.string.pic_transition_name, pageIndex));
    }


    public void setupImmersiveWindow() {
        BaseMvpActivity.setMiuiStatusBarDarkMode(activity.getWindow(), false);
        BaseMvpActivity.setMeizuStatusBarDarkIcon(activity.getWindow(), false);
        // Lays content out behind the hidden navigation bar and a transparent status bar. The top
        // padding on the action bar, equal to the status bar height, keeps it below the status
        // bar.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        actionBarView.setPadding(0, BaseMvpActivity.getStatusBarHeight(activity), 0, 0);
    }

    public void playCheckAnimation() {
        // Scales the check box through 1, 1.3, 1.1, 0.8 and back to 1 over 500 ms, ending at its
        // normal size.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 1.3f,1.1f,0.8f,1f);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float factor = (float) animation.getAnimatedValue();
                selectBox.setScaleX(factor);
                selectBox.setScaleY(factor);
            }
        });
        valueAnimator.start();
    }

    /**
     * Same as updatePreview for the pager and check box, but it hands the whole selected list to
     * the bottom strip instead of one changed photo. The presenter calls it from
     * initPreviewOrExit.
     */
    public void refreshPreview(List<ImageMedia> allPhotos, List<ImageMedia> selectedPhotos, int currentIndex) {

        if (allPhotos == null || allPhotos.size() <= 0) {
            return;
        }
        if (adapter == null) {
            adapter = new GalleryViewPagerAdapter(activity, allPhotos);
            adapter.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (overlayHidden) {
                        showOverlay();
                    } else {
                        hideOverlay();
                    }

                }
            });
            viewPager.setAdapter(adapter);
        }

        String currentPath = allPhotos.get(currentIndex).path;

        if (viewPager.getCurrentItem() != currentIndex) {
            viewPager.setCurrentItem(currentIndex);
        }

        //update checkbox
        int selectedPosition = -1;
        for (int i = 0; i < selectedPhotos.size(); i++) {
            if (selectedPhotos.get(i).path.equals(currentPath)) {
                selectedPosition = i;
                break;
            }
        }
        selectBox.setChecked(selectedPosition >= 0);
        selectBox.setText(selectedPosition >= 0 ? String.format("%d", selectedPosition + 1) : "");
        bottomView.refreshPreviewData(currentPath, selectedPhotos);
    }
}
