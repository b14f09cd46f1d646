/*
 * Owns the pager and the "current/total" indicator. bindPhotos creates a new adapter, jumps to the
 * start page and installs one page listener. That listener updates the indicator and resets the
 * zoom on the page just left. currentPosition is shared between bindPhotos and the listener so the
 * listener can tell which page that was.
 */
package com.talvario.android.gallery.browse;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.talvario.android.gallery.R;
import com.talvario.android.gallery.base.BaseMvpActivity;
import com.talvario.android.gallery.base.BaseUI;
import com.talvario.android.gallery.utils.Utils;

import java.util.List;

public class BrowseGalleryUI extends BaseUI<BrowseGalleryPresenter> {

    private AppCompatTextView indicatorView;
    private ViewPager viewPager;
    /**
     * Last selected page; set by bindPhotos and moved forward in onPageSelected.
     */
    private int currentPosition;
    private BrowseGalleryPagerAdapter pagerAdapter;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public BrowseGalleryUI(@NonNull BaseMvpActivity activity) {
        super(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewPager = activity.findViewById(R.id.vpBrowseGallery);
        indicatorView = activity.findViewById(R.id.tvBrowseGalleryIndicator);
    }

    @NonNull
    CharSequence buildIndicatorText(int current, int total) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(String.valueOf(current + 1));
        int idx = builder.length();
        builder.setSpan(new AbsoluteSizeSpan(Utils.dp2px(activity, 18.0F)), 0,
                idx, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append("/").append(String.valueOf(total));
        builder.setSpan(new AbsoluteSizeSpan(Utils.dp2px(activity, 14.0F)), idx,
                builder.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public void bindPhotos(List<String> urls, int initialPosition) {
        currentPosition = initialPosition;
        final int total = urls.size();
        // Needs onCreate to have run first so that indicatorView and viewPager have been looked
        // up.
        indicatorView.setText(buildIndicatorText(initialPosition, total));
        // remove last page change listener
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        boolean hasTransition = activity.getIntent()
                .getBooleanExtra(PhotoBrowse.KEY_BROWSE_GALLERY_TRANSITION, false);
        pagerAdapter = new BrowseGalleryPagerAdapter(
                activity.getSupportFragmentManager(), urls, initialPosition, hasTransition);
        viewPager.setAdapter(pagerAdapter);
        // The listener is added only after this jump, so the initial selection does not reset any
        // page.
        viewPager.setCurrentItem(initialPosition, false);
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicatorView.setText(buildIndicatorText(position, total));
                // Read before it is overwritten, so the page the user left, not the new one, gets
                // reset.
                int pre = currentPosition;
                currentPosition = position;
                BrowsePhotoFragment fragment = pagerAdapter.getPhotoFragment(pre);
                if (fragment != null) fragment.resetImage();
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
    }
}
