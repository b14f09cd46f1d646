/*
 * Shows a tab strip over a pager whose pages come from lists built once, and keeps a colored fake
 * curtain in step with the selected page and with curtain callbacks from a MyDataFragment. Setup
 * order matters: onCreateView finds the views, fills the fragment and title lists, and only then
 * builds the adapter, which reads both lists by position. A login receiver, registered in onAttach
 * and removed in onDetach, moves the pager back to page 0 after a successful login. refresh
 * forwards to the selected page, or to the first page if none was selected yet.
 */
package com.talvario.designermywork;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talvario.base.components.BaseFragment;
import com.talvario.base.features.IRefreshable;
import com.talvario.commonview.DesignerTabLayout;
import com.talvario.commonview.MultiTouchViewPager;
import com.talvario.designermywork.fragment.MyDataFragment;
import com.talvario.designermywork.fragment.MyWorkFragment;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.ImmersiveStatusBarUtils;
import com.taobao.login4android.broadcast.LoginAction;
import com.taobao.login4android.broadcast.LoginBroadcastHelper;
import com.taobao.uikit.feature.view.TView;

import java.util.ArrayList;
import java.util.List;

/*
 * FileName: MyWorkDataFragment
 *
 * Description: 作品本身的数据
 * */
public class MyWorkDataFragment extends BaseFragment implements MyDataFragment.OnMyDataCurtainChangeListener, IRefreshable {

    /**
     * Page last chosen through the pager listener; stays null until a selection event or the first
     * refresh sets it.
     */
    private Fragment mCurrentFragment;
    private MyWorkPagerAdapter adapter;
    /**
     * Parallel to nameList: the fragment at position i is titled by entry i.
     */
    private List<Fragment> fragments;
    private List<String> nameList;
    private MultiTouchViewPager viewPager;
    private DesignerTabLayout tabLayout;
    /**
     * Kept across attach and detach so onDetach unregisters the same instance that onAttach
     * registered.
     */
    private LoginChangeListener loginChangeListener;
    /**
     * Colored block that is hidden, shown and shifted to follow page changes and curtain
     * callbacks.
     */
    private TView fakeCurtain;
    private String immersiveColor;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (loginChangeListener == null){
            loginChangeListener = new LoginChangeListener();
        }
        // Registers on every attach; the matching unregister in onDetach keeps one registration
        // per attach.
        LoginBroadcastHelper.registerLoginReceiver(context,loginChangeListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null){
            immersiveColor = arguments.getString("immersiveColor");
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views must be found first, because initViewPage reads viewPager and tabLayout.
        View rootView = inflater.inflate(R.layout.fragment_myworkdata, container, false);
        initView(rootView);
        initTabLayout();
        initViewPage();
        return rootView;
    }

    private void initView(View rootView) {
        viewPager = rootView.findViewById(R.id.viewpager);
        tabLayout = rootView.findViewById(R.id.tl_channel_list);
        fakeCurtain = rootView.findViewById(R.id.v_fake_curtain);
        ViewGroup appbar = rootView.findViewById(R.id.fl_actionbar);
        GradientDrawable bkg = new GradientDrawable();
        bkg.setColor(Color.parseColor("#396EFE"));
        // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the bottom-right corner gets a 60dp curve.
        bkg.setCornerRadii(new float[]{0, 0, 0, 0, DimensionUtil.dpToPx(60), DimensionUtil.dpToPx(60), 0, 0});
        appbar.setBackground(bkg);
        ViewGroup.LayoutParams params = fakeCurtain.getLayoutParams();
        // Status bar height plus 335dp in pixels, so the curtain also reaches under the status
        // bar.
        params.height = ImmersiveStatusBarUtils.getStatusBarHeight(rootView.getContext()) + DimensionUtil.dpToPx(335);
        fakeCurtain.setLayoutParams(params);
        GradientDrawable bkgFake = new GradientDrawable();
        bkgFake.setColor(Color.parseColor("#396EFE"));
        bkgFake.setCornerRadii(new float[]{0, 0, 0, 0, DimensionUtil.dpToPx(60), DimensionUtil.dpToPx(60), 0, 0});
        fakeCurtain.setBackground(bkgFake);
    }

    /**
     * Adds the tab with its title on the first call only. The two lists must stay the same length, since
     * the adapter indexes both by position.
     */
    public void initTabLayout() {
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        if (nameList == null) {
            nameList = new ArrayList<>();
        }
        // Checked on an empty list, so views rebuilt on the same fragment instance reuse the
        // existing pages instead of adding duplicates.
        if (fragments.isEmpty()) {
            fragments.add(new MyWorkFragment());
            nameList.add(getString(R.string.mywork));
        }
    }

    public void initViewPage() {
        // Reused across view recreation and attached again to each new pager below.
        if (adapter == null) {
            adapter = new MyWorkPagerAdapter(getChildFragmentManager());
        }
        //设置预加载数量
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
        tabLayout.setUpWithViewPager(viewPager);
        // Added to the pager created with this view; each view recreation builds a new pager with
        // its own listener.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Ignores positions outside the list, so fragments.get cannot go out of range.
                if (position < 0 || position >= fragments.size()) {
                    return;
                }
                mCurrentFragment = fragments.get(position);
                // Only MyDataFragment pages get the onSelected notice.
                if (mCurrentFragment instanceof MyDataFragment) {
                    ((MyDataFragment) mCurrentFragment).onSelected();
                }
                if (fakeCurtain != null) {
                    // Position 0 hides the curtain and any other position shows it. ViewPager does
                    // not report the initial page here, so the starting visibility comes from the
                    // layout.
                    fakeCurtain.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Called by MyDataFragment; the value goes straight to setVisibility, so it must be VISIBLE,
     * INVISIBLE or GONE.
     */
    @Override
    public void visibleChange(int visible) {
        if (fakeCurtain != null) {
            fakeCurtain.setVisibility(visible);
        }
    }

    /**
     * Moves the curtain by offset pixels without changing its layout.
     */
    @Override
    public void offsetChange(int offset) {
        if (fakeCurtain != null) {
            fakeCurtain.setTranslationY(offset);
        }
    }

    void resetMyWorkData() {
        // Does nothing before the view is created.
        if (viewPager != null) {
            viewPager.setCurrentItem(0, false);
        }
    }

    @Override
    public void onDetach() {
        if (loginChangeListener != null){
            // Runs before super.onDetach, while getContext still returns the host.
            LoginBroadcastHelper.unregisterLoginReceiver(getContext(),loginChangeListener);
        }
        super.onDetach();
    }

    @Override
    public void refresh() {
        // Needs initTabLayout to have run, since fragments is read without a null check. For
        // example, a refresh before any page selection picks page 0.
        if (fragments.size()>= 1 && mCurrentFragment == null){
            mCurrentFragment = fragments.get(0);
        }
       if (mCurrentFragment instanceof IRefreshable){
           ((IRefreshable) mCurrentFragment).refresh();
       }
    }

    /**
     * Serves the prebuilt list instead of creating pages, so getItem returns the same instance for
     * a position each time.
     */
    private class MyWorkPagerAdapter extends FragmentStatePagerAdapter {
        public MyWorkPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return nameList.get(position);
        }

        @Override
        public Parcelable saveState() {
            // With no saved adapter state, restoreState gets null and the pages come from getItem
            // again.
            return null;
        }
    }

    private class LoginChangeListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
               // Enum valueOf throws IllegalArgumentException for any action name not in
               // LoginAction.
               if (LoginAction.valueOf(intent.getAction()) == LoginAction.NOTIFY_LOGIN_SUCCESS){
                   // 登录成功,更新
                   MyWorkDataFragment.this.resetMyWorkData();
               }
            }
        }
    }
}
