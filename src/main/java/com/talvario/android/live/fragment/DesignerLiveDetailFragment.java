/*
 * Hosts the detail screen of a live session: a header with title and viewer count, a tab strip
 * over a pager of child fragments for recommendations and description, and an animated switch
 * between a full header and a compact top bar. onCreate reads the live id, onCreateView binds the
 * views, and onViewCreated runs lazyInit, which wires the clicks and then builds the tabs, the
 * fragments and the adapter in that order. The host later pushes data in through updateLiveDetail,
 * updateLiveCount, resetRecommendData, showDescError and showErrorView, which update the header
 * and forward the data to whichever child fragments are attached. The fields isTop, desc,
 * isDescError and modes carry state between these calls and the animation.
 */
package com.talvario.android.live.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.talvario.android.live.adpater.LiveDetailPageAdapter;
import com.talvario.android.live.entry.DesignerLiveInformationEntry;
import com.talvario.android.live.entry.LiveDetailRecommendMode;
import com.talvario.android.live.entry.LiveDetailTypeModle;
import com.talvario.android.live.utils.LiveConstant;
import com.talvario.base.components.BaseFragment;
import com.talvario.commonview.NoScrollViewpage;
import com.talvario.designerlive.R;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.NavUtils;

import java.util.ArrayList;
import java.util.List;

public class DesignerLiveDetailFragment extends BaseFragment {

    public static final String TAG = "DesignerLiveDetailFrag";
    private TextView tv_title;
    private TextView tv_live_count;
    private ImageView img_btn_to_up;
    private TabLayout toolbar;
    private NoScrollViewpage mViewPager;
    private ImageView img_btn_top_up;
    private TextView tv_title_top;
    private ImageView img_back;
    private RelativeLayout rl_normal;
    private RelativeLayout rl_top;
    private RelativeLayout rl_header;
    private String live_id;
    private LiveDetailPageAdapter pageAdapter;
    private List<Fragment> fragments;
    private List<LiveDetailTypeModle> tabs;
    /**
     * True while the compact bar rl_top is shown instead of rl_normal; it flips only when the last
     * fade of a toggle ends, and startAnimator uses it to pick the direction.
     */
    private boolean isTop;
    /**
     * Latest introduction text together with its error flag; both are copied into the description
     * fragment's arguments when that fragment is first created.
     */
    private String desc;
    private boolean isDescError;
    /**
     * Notified at the start of every toggle that startAnimator accepts.
     */
    private LiveDetailFragmentCallback mCallback;

    AnimatorSet animatorSet;

    /**
     * Last recommendation list delivered while a recommend fragment was attached; showErrorView
     * reads it to decide whether the recommend tab is worth keeping.
     */
    private List<LiveDetailRecommendMode> modes;

    /**
     * A null bundle sets no arguments, so onCreate skips reading the live id and live_id stays
     * null.
     */
    public static DesignerLiveDetailFragment newIntance(Bundle bundle) {
        DesignerLiveDetailFragment fragment = new DesignerLiveDetailFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * Rebuilds the page list from tabs in tab order and sizes and styles the strip; it must run
     * after initTabs and before initViewPager, which hands this list to the adapter.
     */
    public void initTabLayout(){
        if(tabs != null && !tabs.isEmpty()){
            if(fragments == null){
                fragments = new ArrayList<>();
            }
            fragments.clear();
            for(LiveDetailTypeModle modle : tabs){
                if(modle == null){
                    continue;
                }
                Bundle bundle = new Bundle();
                // Each tab type gets its own arguments: both carry the live id, and the
                // description page also gets the current text and error flag, so a page created
                // later starts from the latest state.
                switch (modle.tabType){
                    case Recommend:
                        bundle.putString("liveId", live_id);
                        break;
                    case Desc:
                        bundle.putString("liveId", live_id);
                        bundle.putBoolean("error", isDescError);
                        bundle.putString("desc", desc);
                        break;
                }
                // A child already registered under the class's simple name is reused, so no second
                // instance of that page is made.
                Fragment fragment = getChildFragmentManager().findFragmentByTag(modle.fragmentClass.getSimpleName());
                if(fragment == null) {
                    try {
                        fragment = modle.fragmentClass.newInstance();
                        fragment.setArguments(bundle);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (java.lang.InstantiationException e) {
                        e.printStackTrace();
                    }
                }
                if(fragment != null){
                    fragments.add(fragment);
                }

            }
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
        int count = tabs.size();
        // The strip gets 90dp per tab, so the two default tabs give 180dp, converted to pixels.
        params.width = DimensionUtil.dpToPx(90.0F) * count;

        toolbar.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(mViewPager != null){
                    mViewPager.setCurrentItem(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The strip's first child is the LinearLayout that holds the tab views, so the dividers
        // are drawn between tabs and inset 20dp at each end.
        LinearLayout linearLayout = (LinearLayout) toolbar.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerPadding(DimensionUtil.dpToPx(20.0F));
        linearLayout.setDividerDrawable(getResources().getDrawable(R.drawable.shape_tablayout_divider));
    }

    /**
     * Fixes the default order: recommendations first, then description, each tied to the fragment
     * class that initTabLayout creates.
     */
    public void initTabs(){
        if(tabs == null){
            tabs = new ArrayList<>();
        }
        tabs.clear();
        tabs.add(new LiveDetailTypeModle(LiveConstant.LiveDetailTabType.Recommend, getString(R.string.live_detail_tab_recommend), DesignerLiveDetailRecommendFragment.class));
        tabs.add(new LiveDetailTypeModle(LiveConstant.LiveDetailTabType.Desc, getString(R.string.live_detail_tab_desc), DesignerLiveDetailDescFragment.class));
    }
    public void initView(View view) {
        tv_title = view.findViewById(R.id.tv_title);
        tv_live_count = view.findViewById(R.id.tv_live_count);
        img_btn_to_up = view.findViewById(R.id.img_to_up);
        toolbar = view.findViewById(R.id.toolbar);
        mViewPager = view.findViewById(R.id.viewpager);
        img_btn_top_up = view.findViewById(R.id.img_to_up_top);
        tv_title_top = view.findViewById(R.id.tv_title_top);
        img_back = view.findViewById(R.id.img_back);
        rl_normal = view.findViewById(R.id.rl_normal);
        rl_top = view.findViewById(R.id.rl_top);
        rl_header = view.findViewById(R.id.rl_detail_head);
    }

    /**
     * setupWithViewPager fills the strip with tabs from the new adapter, so this must follow
     * initTabLayout, which fills the fragments list the adapter is built on.
     */
    public void initViewPager(){
        pageAdapter = new LiveDetailPageAdapter(getChildFragmentManager(), fragments, tabs);
        mViewPager.setAdapter(pageAdapter);
        mViewPager.setScroll(true);
        toolbar.setupWithViewPager(mViewPager);
    }

    /**
     * Both arrow buttons, one in the full header and one in the compact bar, run the same toggle.
     */
    public void lazyInit(){
        img_btn_to_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAnimator();
            }
        });
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if(getActivity() != null){
                   getActivity().finish();
               }
            }
        });
        img_btn_top_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAnimator();
            }
        });
        initTabs();
        initTabLayout();
        initViewPager();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!= null){
            live_id = NavUtils.getParam(getArguments(), "liveId");
        }
        // The field holds the latest set so isRunning can reject a toggle while the previous one
        // is still playing.
        animatorSet  = new AnimatorSet();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_designer_live_detail,container,false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are bound by now, so the listeners and the tab and pager setup have their
        // targets.
        lazyInit();
    }

    /**
     * Passes the list to each attached recommend fragment; modes is stored only when at least one
     * such fragment exists, and nothing happens if no children are attached yet.
     */
    public void resetRecommendData(List<LiveDetailRecommendMode> modes) {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if(fragments == null || fragments.isEmpty()){
            return;
        }
        for(Fragment fragment : fragments){
            if(fragment instanceof DesignerLiveDetailRecommendFragment){
                this.modes = modes;
                ((DesignerLiveDetailRecommendFragment) fragment).resetRecommendData(modes);
            }
        }
    }

    public void refreshLive() {
    }

    public void setLiveDetailCallback(LiveDetailFragmentCallback callback){
        mCallback = callback;
    }

    /**
     * The error flag is set first so that a description page created later gets error=true in its
     * arguments. The header keeps whichever layout isTop says is showing, falls back to the
     * default texts and asks an existing description page to show its error.
     */
    public void showDescError(){
        isDescError = true;
        if(isTop){
            rl_normal.setVisibility(View.GONE);
            rl_top.setVisibility(View.VISIBLE);
        }else {
            rl_normal.setVisibility(View.VISIBLE);
            rl_top.setVisibility(View.GONE);
        }
        tv_title_top.setText(getString(R.string.live_title_default));
        tv_title.setText(getString(R.string.live_title_default));
        tv_live_count.setText(getString(R.string.live_desc_default));
        Fragment fragment = getChildFragmentManager().findFragmentByTag(DesignerLiveDetailDescFragment.class.getSimpleName());
        if(fragment instanceof DesignerLiveDetailDescFragment){
            ((DesignerLiveDetailDescFragment) fragment).showError();
        }
    }

    /**
     * With no recommendations on record, the tab set shrinks to the description tab alone and the
     * pages and adapter are built again; the existing description page is picked up again by its
     * tag.
     */
    public void showErrorView(){
        if(modes == null || modes.size() == 0){
            tabs.clear();
            tabs.add(new LiveDetailTypeModle(LiveConstant.LiveDetailTabType.Desc, getString(R.string.live_detail_tab_desc), DesignerLiveDetailDescFragment.class));
            initTabLayout();
            initViewPager();
        }
    }

    /**
     * Toggles between the full header and the compact bar. A toggle is ignored while the previous
     * set is still running, and a fresh set is built for each one. The header height moves by 25dp
     * from the value read at the start, so a collapse followed by an expand returns to the same
     * height, for example 200px to 150px and back at 2x density. The arithmetic assumes the
     * header's layout height is a concrete pixel size.
     */
    public void startAnimator() {
        if(animatorSet.isRunning()){
            return;
        }
        animatorSet = new AnimatorSet();
        if(mCallback != null){
            mCallback.onAnimationStarting();
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_header.getLayoutParams();
        final int old = layoutParams.height;

        ValueAnimator animator = ValueAnimator.ofInt(0, DimensionUtil.dpToPx(25.0F));
        animator.setDuration(400);
        // Expanding: the compact bar fades out over 200ms while the height grows over 400ms; the
        // full header fades in only after that fade ends, so the whole toggle takes about 400ms.
        if(isTop){
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int v = (int) animation.getAnimatedValue();
                    layoutParams.height = old + v;
                    rl_header.requestLayout();
                }
            });

            ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(rl_top, "alpha", 1.0F, 0.0F);
            objectAnimator1.setDuration(200);

            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(rl_normal, "alpha", 0.0F, 1.0F);
            objectAnimator2.setDuration(200);

            objectAnimator1.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                // Visibility is swapped between the two fades, so the full header is visible
                // before its own fade-in starts.
                @Override
                public void onAnimationEnd(Animator animation) {
                    rl_normal.setVisibility(View.VISIBLE);
                    rl_top.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            objectAnimator2.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // isTop flips only here at the very end, so the direction cannot change
                    // halfway through a toggle.
                    isTop = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animatorSet.play(objectAnimator1).with(animator).before(objectAnimator2);
            animatorSet.start();
        }else {
            // Collapsing: the height shrinks by the same 25dp while the full header fades out and
            // the arrow in the compact bar turns from 0 to 180 degrees.
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int v = (int) animation.getAnimatedValue();
                    layoutParams.height = old - v;
                    rl_header.requestLayout();
                }
            });

            ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(rl_top, "alpha", 0.0F, 1.0F);
            ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(img_btn_top_up, "rotation", 0, 180);
            objectAnimator3.setDuration(200);
            objectAnimator1.setDuration(200);

            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(rl_normal, "alpha", 1.0F, 0.0F);
            objectAnimator2.setDuration(200);

            objectAnimator1.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isTop = true;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            objectAnimator2.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                // Shows the compact bar at alpha 0 once the full header has faded, just before its
                // own fade-in starts.
                @Override
                public void onAnimationEnd(Animator animation) {
                    rl_normal.setVisibility(View.GONE);
                    rl_top.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            // The full header fades out, the height shrinks and the arrow turns together, and then
            // the compact bar fades in. setDuration(200) on the set overrides each child's
            // duration, including the 400ms height animator, so the two phases take 200ms each.
            animatorSet.play(objectAnimator2).with(animator).with(objectAnimator3).before(objectAnimator1);
            animatorSet.setDuration(200);
            animatorSet.start();
        }

    }

    /**
     * Puts the count into the live_count format string.
     */
    public void updateLiveCount(int count){
        tv_live_count.setText(String.format(getString(R.string.live_count), count));
    }

    /**
     * Stores the introduction and clears the error flag for pages created later, then fills the
     * header and passes the new text to each attached description page. A room status of "0" shows
     * the not-started notice, "1" or "2" shows the formatted view count, and any other value
     * leaves the count text as it was.
     */
    public void updateLiveDetail(DesignerLiveInformationEntry.DesignerLiveInfomationData data) {
        if(data == null){
            return;
        }
        desc = data.introduction;
        isDescError = false;
        tv_title.setText(data.title);
        switch (data.roomStatus){
            case "0":
                tv_live_count.setText(getString(R.string.live_not_start_notice));
                break;
            case "1":
            case "2":
                tv_live_count.setText(String.format(getString(R.string.live_count), data.viewCount));
                break;
        }
        tv_title_top.setText(data.title);
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if(fragments == null || fragments.isEmpty()){
            return;
        }
        for(Fragment fragment : fragments){
            if(fragment instanceof DesignerLiveDetailDescFragment){
                ((DesignerLiveDetailDescFragment) fragment).updateDesc(data.introduction);
            }
        }
    }

    /**
     * Lets the host react at the moment a header toggle begins.
     */
    public interface LiveDetailFragmentCallback{
        void onAnimationStarting();
    }
}
