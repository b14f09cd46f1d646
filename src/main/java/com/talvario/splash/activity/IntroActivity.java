/*
 * Shows a swipeable intro of image pages and, from the last page, leads to the home route.
 * onCreate sets the layout and then calls initViews. initViews builds an IntroPagerAdapter over
 * the static icon list and attaches it to the ViewPager and the indicator. It also installs a page
 * listener that hides the indicator and fades in the go-home view once the final page is selected.
 * Tapping that view calls goHome, which clears the show-intro flag, passes a needRedirect extra
 * and the homeProxy address to Nav, and finishes this activity. onDestroy removes the page
 * listener.
 */
package com.talvario.splash.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talvario.base.components.BaseActivity;
import com.talvario.commonview.ViewpagerIndictor;
import com.talvario.splash.R;
import com.talvario.splash.util.SplashUtil;
import com.talvario.utils.ImmersiveStatusBarUtils;
import com.taobao.android.nav.Nav;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IntroActivity extends BaseActivity {
    /**
     * Three page entries, all using the same drawable. The array length also decides in initViews
     * whether the intro opens in its single-page form, so it must stay in step with iconList.
     */
    private static final Integer[] icons = new Integer[]{R.drawable.icon, R.drawable.icon, R.drawable.icon};
    /**
     * Fixed-size list view backed by icons; the adapter copies it into a list of its own.
     */
    private static final List<Integer> iconList = Arrays.asList(icons);
    private ViewPager viewPager = null;
    private TextView goHomeView = null;
    private ViewpagerIndictor indicator;
    private IntroPagerAdapter adapter = null;
    private ViewPager.OnPageChangeListener pageChangeListener = null;

    /**
     * Static, so it holds no reference to the activity. Each page is a freshly inflated view that
     * is added to and removed from the container, and that view also serves as the page's key
     * object.
     */
    private static class IntroPagerAdapter extends PagerAdapter {

        List<Integer> items;

        public IntroPagerAdapter(List<Integer> data) {
            super();
            // Copies the given data, so the page count the pager sees cannot change through the
            // caller's list.
            items = new ArrayList<>();
            items.addAll(data);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without a parent and added by hand below, because instantiateItem itself
            // must attach the page to the container before returning it.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_item_intro, null);
            bindItem(view, position);
            container.addView(view);
            return view;
        }

        private void bindItem(View view, int position) {
            ImageView imageView = view.findViewById(R.id.img_intro);
            if (imageView != null){
                // A position outside the list is skipped, and that page keeps the layout's default
                // image.
                if (position < items.size() && position >= 0){
                    imageView.setImageResource(items.get(position));
                }
            }
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Matches instantiateItem, which returns the page view itself as the key object.
            return view == object;
        }
    }

    /**
     * Clears the show-intro flag before handing off. It then passes the needRedirect extra,
     * FLAG_ACTIVITY_CLEAR_TOP and the homeProxy address to Nav, and finishes at once. The extras
     * are the same bundle SplashActivity builds for a returning user.
     */
    private void goHome() {
        SplashUtil.setShowIntro(false);
        Bundle extras = new Bundle();
        extras.putBoolean("needRedirect", true);
        Nav nav = Nav.f(this);
        nav.C(extras);
        nav.c();
        nav.D(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        nav.A("talvario://m.talvario.com/homeProxy");
        finish();
    }

    /**
     * Must run after setContentView, since every view here is looked up by id.
     */
    private void initViews() {
        viewPager = findViewById(R.id.intros);
        indicator = findViewById(R.id.indictor);
        adapter = new IntroPagerAdapter(iconList);
        viewPager.setAdapter(adapter);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With three pages the last index is 2. Selecting it hides the indicator and fades
                // the go-home view from alpha 0 to 1 over 500 ms. The view is made visible as the
                // fade starts.
                if (position == adapter.getCount() - 1) {
                    indicator.setVisibility(View.GONE);
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
                    alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            goHomeView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    alphaAnimation.setDuration(500);
                    goHomeView.startAnimation(alphaAnimation);
                } else {
                    // Swiping back from the last page brings the indicator back and hides the
                    // go-home view again.
                    indicator.setVisibility(View.VISIBLE);
                    goHomeView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Only a one-image intro opens with the go-home view shown and no indicator. With the
        // current three icons this branch is skipped.
        if (icons.length == 1) {
            indicator.setVisibility(View.GONE);
            goHomeView.setVisibility(View.VISIBLE);
        }
        indicator.setUpViewPager(viewPager);
        // The page listener reads this field when a page is selected, not when the listener is
        // created.
        goHomeView = findViewById(R.id.go_home);
        if (goHomeView != null) {
            goHomeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goHome();
                }
            });
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_intro);
        initViews();
        // Runs only after initViews, because applyImmersiveMargin needs the viewPager field that
        // initViews assigns.
        ImmersiveStatusBarUtils.setStatusBarColor(getWindow(), Color.WHITE);
        ImmersiveStatusBarUtils.applyImmersiveMargin(viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Both fields stay null if onCreate never reached initViews, so the listener is removed
        // only when it was added.
        if (pageChangeListener != null && viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        super.onDestroy();
    }


    @Override
    protected void prepareStatusBar() {
        super.prepareStatusBar();
    }
}
