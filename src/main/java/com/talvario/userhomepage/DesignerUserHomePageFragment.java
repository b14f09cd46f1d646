/*
 * Shows a designer's home page. The id comes from the fragment arguments, the presenter loads the
 * profile, and `updateUserInformation` fills the header and passes detail items to the information
 * tab. A view pager holds two child pages, works then information, with matching tab titles, and
 * the tab layout follows the pager. Scrolling the app bar fades in a compact user row in
 * proportion to how far it has collapsed. The loading view gets type 0 when a load starts, 2 on
 * error or null data, and 3 once data arrives; its error listener retries both the profile and the
 * works list.
 */
package com.talvario.userhomepage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.talvario.android.designerbusiness.entry.DesignerUserHomePageInformationEntry;
import com.talvario.android.designerbusiness.entry.DesignerUserHomePageWorkEntry;
import com.talvario.appinfo.AppGlobals;
import com.talvario.base.components.BaseMVPFragment;
import com.talvario.commonview.DesignerTabLayout;
import com.talvario.commonview.LoadingView;
import com.talvario.commonview.MultiTouchViewPager;
import com.talvario.designeruserhomepage.R;
import com.talvario.userhomepage.adapter.UserTabPageAdapter;
import com.talvario.userhomepage.fragment.UserInformationFragment;
import com.talvario.userhomepage.fragment.UserWorkListFragment;
import com.talvario.userhomepage.interfaces.DesignerUserHomepageView;
import com.talvario.userhomepage.presenter.DesignerUserHomepagePresenter;
import com.talvario.utils.NavUtils;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.view.TTextView;

import java.util.ArrayList;
import java.util.List;

public class DesignerUserHomePageFragment extends BaseMVPFragment<DesignerUserHomepagePresenter,
                                                                  DesignerUserHomepageView> implements DesignerUserHomepageView{

    /**
     * Read in `onCreate` and stays null when the fragment was created without arguments; it is
     * passed both to the presenter and to the works page's arguments.
     */
    private String umsId;
    private MultiTouchViewPager viewPager;
    private DesignerTabLayout tabLayout;
    private UserWorkListFragment userWorkListFragment;
    private UserInformationFragment informationFragment;
    private UserTabPageAdapter pageAdapter;
    private List<Fragment> fragments;
    private List<String> titleList;

    private AppBarLayout appBarLayout;
    private TUrlImageView iv_avator_big, iv_avator_small;
    private TTextView tv_name_small, tv_name_big, tv_subtitle, tv_desc;
    private LinearLayout ll_user_information, ll_desc;
    private LoadingView loadingView;
    private ImageView iv_back;
    /**
     * Cached app bar scroll range; it stays 0 until the bar reports a positive range after layout.
     */
    private int mTotalScrollRange;

    public static DesignerUserHomePageFragment newInstance(Bundle bundle) {
        DesignerUserHomePageFragment fragment = new DesignerUserHomePageFragment();
        // A null bundle leaves the arguments unset, so `onCreate` skips reading the id.
        Bundle args = bundle;
        if (args != null) {
            fragment.setArguments(args);
        }

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // This must happen in `onCreate` because `onCreateView` runs afterwards and
            // `initViewPager` copies the id into the works fragment's arguments.
            umsId = NavUtils.getParam(getArguments(), "umsId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_userhomepage, container, false);
        // `initView` must run first: the later init methods use the pager, tab layout, app bar and
        // back icon it finds.
        initView(view);
        initViewPager();
        initAppbarLayout();
        initClick();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The id is set before loading so the presenter requests the right designer.
        getPresenter().setDesignerId(umsId);
        getPresenter().loadUserInformation();
        loadingView.setLoadType(0);
    }

    private void initView(View view){
        iv_avator_big = (TUrlImageView) view.findViewById(R.id.iv_avator_big);
        iv_avator_small = (TUrlImageView) view.findViewById(R.id.iv_avator);
        tv_name_small = (TTextView) view.findViewById(R.id.tv_avator);
        tv_name_big = (TTextView) view.findViewById(R.id.tv_avatar_name);
        tv_subtitle = (TTextView) view.findViewById(R.id.tv_sub_title);
        tv_desc = (TTextView) view.findViewById(R.id.tv_avator_desc);
        ll_user_information = (LinearLayout) view.findViewById(R.id.ll_user_information);
        ll_desc = (LinearLayout) view.findViewById(R.id.ll_avator_desc);
        tabLayout = (DesignerTabLayout) view.findViewById(R.id.tab_layout);
        viewPager = (MultiTouchViewPager) view.findViewById(R.id.viewpager);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.appBar);
        iv_back = (ImageView) view.findViewById(R.id.iv_back);

        loadingView = (LoadingView) view.findViewById(R.id.loadingview);
        // Retry reloads the profile, asks the works page to load again if it exists, and returns
        // the loading view to type 0.
        loadingView.setErrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().loadUserInformation();
                if (userWorkListFragment != null){
                    userWorkListFragment.getPresenter().loadWorks(true);
                }
                loadingView.setLoadType(0);
            }
        });
    }

    /**
     * The null and empty checks reuse the same child fragments, titles and adapter when the view
     * is recreated for the same fragment instance. Titles are added only when their fragment is
     * created, so titles and pages stay in the same order and count instead of growing on each
     * recreation.
     */
    private void initViewPager(){
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        if (titleList == null){
            titleList = new ArrayList<>();
        }
        if (userWorkListFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putString("umsId", umsId);
            userWorkListFragment = new UserWorkListFragment();
            userWorkListFragment.setArguments(bundle);
            titleList.add(getString(R.string.user_tab_work));
        }

        if (informationFragment == null) {
            informationFragment = new UserInformationFragment();
            titleList.add(getString(R.string.user_tab_information));
        }

        if (fragments.isEmpty()) {
            fragments.add(userWorkListFragment);
            fragments.add(informationFragment);
        }
        if (pageAdapter == null) {
            // The child fragment manager makes the pages belong to this fragment rather than to
            // the activity.
            pageAdapter = new UserTabPageAdapter(getChildFragmentManager(), fragments, titleList);
        }

        // The adapter is attached to the freshly inflated pager every time the view is created,
        // since the old pager belongs to the discarded view.
        viewPager.setAdapter(pageAdapter);
        tabLayout.setUpWithViewPager(viewPager);

    }

    private void initAppbarLayout(){
        // 处理 appbarlayout 顶部透明渐变的变化
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The range is read lazily because it is 0 before layout, and reading is retried
                // on each offset change until it becomes positive.
                if (mTotalScrollRange <=0){
                    mTotalScrollRange = appBarLayout.getTotalScrollRange();
                }

                if (mTotalScrollRange > 0) {
                    // 透明度 ＝ verticalOffset的绝对值 / mTotalScrollRange
                    float f = (float) Math.abs(verticalOffset) / mTotalScrollRange;
                    ll_user_information.setAlpha(f);
                }

            }
        });
    }

    private void initClick(){
        // 返回图标
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `getActivity` is null once the fragment is detached, so a late click does
                // nothing.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void updateUserInformation(DesignerUserHomePageInformationEntry.DataBean dataBean) {
        // Null data switches the loading view to type 2 and leaves every header field as it was.
        if (dataBean == null){
            loadingView.setLoadType(2);
            return;
        }else {
            loadingView.setLoadType(3);
        }

        // 设置头像
        if (!TextUtils.isEmpty(dataBean.avatar)){
            iv_avator_big.setImageUrl(dataBean.avatar);
            iv_avator_small.setImageUrl(dataBean.avatar);
        }

        // 设置姓名
        if (!TextUtils.isEmpty(dataBean.nickName)){
            tv_name_big.setText(dataBean.nickName);
            tv_name_small.setText(dataBean.nickName);
        }

        // 设置标题文字
        if (!TextUtils.isEmpty(dataBean.cityAbbname) && !TextUtils.isEmpty(dataBean.experience)){
            tv_subtitle.setText(String.format(AppGlobals.getApplication().getString(R.string.user_sub_title), dataBean.cityAbbname, dataBean.experience));
        }else if (!TextUtils.isEmpty(dataBean.cityAbbname)){
            tv_subtitle.setText(dataBean.cityAbbname);
        }else if (!TextUtils.isEmpty(dataBean.experience)){
            tv_subtitle.setText(
                    new StringBuffer(dataBean.experience)
                            .append("年经验")
                            .toString());
        }else {
            tv_subtitle.setText("");
        }

        // 设置个人简介
        if (!TextUtils.isEmpty(dataBean.description)){
            ll_desc.setVisibility(View.VISIBLE);
            tv_desc.setText(dataBean.description);
        }else {
            // INVISIBLE hides the description row but keeps its space in the layout, unlike GONE.
            ll_desc.setVisibility(View.INVISIBLE);
        }

        // 设置设计师信息
        if (informationFragment != null
                && dataBean.detailInfoList != null
                && dataBean.detailInfoList.size()> 0){
            informationFragment.updateInformation(dataBean.detailInfoList);
        }
    }

    @Override
    public void updateUser3Dwork(DesignerUserHomePageWorkEntry.DataBean dataBean, int pageNo, boolean hasNextPage) {

    }

    @Override
    public void showErrorView() {
        // Switches the loading view to the same error type as null profile data, which exposes the
        // retry listener set in `initView`.
        loadingView.setLoadType(2);
    }

    @Override
    public DesignerUserHomepagePresenter createPresenter() {
        return new DesignerUserHomepagePresenter();
    }

    @Override
    public DesignerUserHomepageView getUi() {
        return this;
    }

}
