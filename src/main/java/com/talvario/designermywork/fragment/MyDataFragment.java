/*
 * Shows a designer's statistics screen: four overall totals, three ranking figures, four period
 * cards and a pull-to-refresh wrapper, all filled through the MyDataView callbacks that
 * MyDataPresenter invokes. Start-up runs through onAttach (login receiver and curtain listener
 * lookup), onCreateView (view lookup) and onViewCreated (listener wiring, then the first account
 * check). A valid account leads to showDataContent; otherwise showBindingGuideView puts a guide
 * over the content. Binding-guide visibility and app-bar scroll offset are forwarded to the
 * nearest OnMyDataCurtainChangeListener. A login-success broadcast restarts the account check.
 */
package com.talvario.designermywork.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvario.appinfo.AppGlobals;
import com.talvario.base.components.BaseMVPFragment;
import com.talvario.base.features.IRefreshable;
import com.talvario.commonview.LoadingView;
import com.talvario.designermywork.R;
import com.talvario.designermywork.data.OverallStatistics;
import com.talvario.designermywork.data.PersonalRankingData;
import com.talvario.designermywork.data.PersonalStatisticsDetail;
import com.talvario.designermywork.presenter.MyDataPresenter;
import com.talvario.designermywork.utils.AmountFormatUtils;
import com.talvario.designermywork.utils.DataUtils;
import com.talvario.designermywork.view.MyDataView;
import com.talvario.designermywork.widget.BindingGuideLayout;
import com.talvario.designermywork.widget.CategoryTabLayout;
import com.talvario.designermywork.widget.StatisticsCard;
import com.talvario.designermywork.widget.StatisticsLabelView;
import com.talvario.designermywork.widget.StatisticsPopupWindow;
import com.talvario.utils.DimensionUtil;
import com.taobao.android.nav.Nav;
import com.taobao.login4android.broadcast.LoginAction;
import com.taobao.login4android.broadcast.LoginBroadcastHelper;
import com.taobao.uikit.feature.callback.CanvasCallback;
import com.taobao.uikit.feature.features.AbsFeature;
import com.taobao.uikit.feature.view.TLinearLayout;
import com.taobao.uikit.feature.view.TRelativeLayout;

public class MyDataFragment extends BaseMVPFragment<MyDataPresenter, MyDataView> implements MyDataView, IRefreshable {
    /**
     * These four labels receive the overall totals in bindOverAllStatistics, and two of them also
     * open hint popups.
     */
    private StatisticsLabelView totalPassContributionView;
    private StatisticsLabelView worksViewNumView;
    private StatisticsLabelView worksCollectNumView;
    private StatisticsLabelView worksGuidePaymentView;
    private CategoryTabLayout categoryTabLayout;
    private TLinearLayout llHeaderContainer;
    private TRelativeLayout rlDataList;
    private TextView totalExposureRankingView;
    private TextView totalViewRankingView;
    private TextView totalEnterShopRankingView;
    private StatisticsCard contributionCard;
    private StatisticsCard exposureCard;
    private StatisticsCard viewCard;
    private StatisticsCard guideCard;
    private LoadingView lvLoading;
    private NestedScrollView nsvData;
    private AppBarLayout ablHeader;
    private FrameLayout guideContainer;


    /**
     * Created on the first attach and kept, so re-attaching registers the same receiver instance
     * that onDetach unregistered.
     */
    private LoginChangeListener loginChangeListener;

    private SmartRefreshLayout srlMyData;

    /**
     * Found again on each attach and cleared in onDetach, so a detached ancestor is never
     * notified.
     */
    private OnMyDataCurtainChangeListener curtainChangeListener;

    @Override
    public MyDataPresenter createPresenter() {
        return new MyDataPresenter();
    }

    @Override
    public MyDataView getUi() {
        return this;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only the first attach creates the receiver; later attaches reuse it.
        if (loginChangeListener == null) {
            loginChangeListener = new LoginChangeListener();
        }
        LoginBroadcastHelper.registerLoginReceiver(context, loginChangeListener);

        // The nearest ancestor fragment that implements the interface wins; the walk stops at the
        // first match.
        Fragment parent = getParentFragment();
        while (parent != null) {
            if (parent instanceof OnMyDataCurtainChangeListener) {
                curtainChangeListener = (OnMyDataCurtainChangeListener) parent;
                break;
            }

            parent = parent.getParentFragment();
        }

        // The hosting context is only a fallback when no ancestor fragment implements the
        // interface.
        if (curtainChangeListener == null &&
                context instanceof OnMyDataCurtainChangeListener) {
            curtainChangeListener = (OnMyDataCurtainChangeListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only view lookups happen here; listeners and the first load wait for onViewCreated, when
        // every field below is set.
        View view = inflater.inflate(R.layout.fragment_mydata, container, false);
        totalPassContributionView = view.findViewById(R.id.slv_content_num);
        worksViewNumView = view.findViewById(R.id.slv_works_view_num);
        worksCollectNumView = view.findViewById(R.id.slv_works_collect_num);
        worksGuidePaymentView = view.findViewById(R.id.slv_works_guide_payment);
        categoryTabLayout = view.findViewById(R.id.ctl_statistics);
        llHeaderContainer = view.findViewById(R.id.ll_header_container);
        rlDataList = view.findViewById(R.id.rl_statistics_list);
        totalExposureRankingView = view.findViewById(R.id.tv_total_exposure_ranking);
        totalViewRankingView = view.findViewById(R.id.tv_total_view_ranking);
        totalEnterShopRankingView = view.findViewById(R.id.tv_total_enter_shop_ranking);
        contributionCard = view.findViewById(R.id.sc_contribution);
        exposureCard = view.findViewById(R.id.sc_exposure);
        viewCard = view.findViewById(R.id.sc_view);
        guideCard = view.findViewById(R.id.sc_guide);
        lvLoading = view.findViewById(R.id.lv_loading);
        nsvData = view.findViewById(R.id.nsv_my_data);
        ablHeader = view.findViewById(R.id.abl_my_data);
        guideContainer = view.findViewById(R.id.fl_guide_container);
        srlMyData = view.findViewById(R.id.srl_my_data);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order of these labels must match StatisticsCategory.convertPos2Category, because the
        // label's position is what picks the category.
        final String[] categoryLabels = new String[]{getString(R.string.category_yesterday),
                getString(R.string.category_seven_day),
                getString(R.string.category_thirty_day),
                getString(R.string.category_this_week),
                getString(R.string.category_this_mounth)};
        categoryTabLayout.bindCategory(categoryLabels, new CategoryTabLayout.OnCategorySelectListener() {
            @Override
            public void onCategorySelected(String categoryLabel) {
                // The selected label is mapped back to its position by text. Picking the third
                // label gives i = 2, which becomes ThirtyDay. If two labels had the same text,
                // selectCategory would run once for each match.
                for (int i = 0; i < categoryLabels.length; i++) {
                    if (TextUtils.equals(categoryLabels[i], categoryLabel)) {
                        selectCategory(i, categoryLabel);
                    }
                }
            }
        });

        RefreshInternal internal = srlMyData.getRefreshHeader();
        if (internal != null) {
            // 0xFF396EFE is the header drawable's #396EFE at full alpha, so the refresh header
            // matches the header container behind it.
            internal.getView().setBackgroundColor(0xFF396EFE);
        }
        // Pull-to-refresh reloads only the overall statistics; the presenter ends the spinner
        // through finishRefresh.
        srlMyData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                getPresenter().loadOverallStatistics();
            }
        });

        ablHeader.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // AppBarLayout passes 0 when fully expanded and negative values as it collapses;
                // the value is forwarded unchanged.
                notifyCurtainOffsetChange(verticalOffset);
            }
        });

        // The feature paints the header background before the children are dispatched, so it stays
        // behind them.
        llHeaderContainer.addFeature(new HeaderContainerBackgroundFeature());

        totalPassContributionView.setStatisticsInfoClickListener(new StatisticsLabelView.StatisticsInfoClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsPopupWindow window = StatisticsPopupWindow.create(view.getContext(),
                        AppGlobals.getApplication().getString(R.string.statistics_lable_hint_contribution));
                // The two hint popups differ only in their text and horizontal offset: -36dp here
                // and -192dp for the payment hint, both converted to pixels.
                window.showAt(view, -DimensionUtil.dpToPx(36.0F), DimensionUtil.dpToPx(6.0F));
            }
        });

        worksGuidePaymentView.setStatisticsInfoClickListener(new StatisticsLabelView.StatisticsInfoClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsPopupWindow window = StatisticsPopupWindow.create(view.getContext(),
                        AppGlobals.getApplication().getString(R.string.statistics_lable_hint_payment));
                window.showAt(view, -DimensionUtil.dpToPx(192.0F), DimensionUtil.dpToPx(6.0F));
            }
        });

        rlDataList.addFeature(new DataListBackgroundFeature(getContext()));
        rlDataList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the list header opens the ranking list through the one-argument
                // overload, which selects the "pv" tab.
                Nav nav = Nav.f(v.getContext());
                nav.C(generateRankingListJumpBundle(getPresenter().getRankingData()));
                nav.A(URL_RANKING_LIST);
            }
        });

        // Each card first gets data built from the context alone. bindPersonalStatisticsDetail
        // replaces it once a period's detail arrives.
        contributionCard.bindData(DataUtils.getContributionCard(getContext()));
        exposureCard.bindData(DataUtils.getExposureCard(getContext()));
        exposureCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Nav nav = Nav.f(view.getContext());
                nav.C(generateRankingListJumpBundle(
                        getPresenter().getRankingData(), "pv"));
                nav.A(URL_RANKING_LIST);
            }
        });

        viewCard.bindData(DataUtils.getViewCard(getContext()));
        viewCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Nav nav = Nav.f(view.getContext());
                nav.C(generateRankingListJumpBundle(
                        getPresenter().getRankingData(), "detail_pv"));
                nav.A(URL_RANKING_LIST);
            }
        });

        guideCard.bindData(DataUtils.getGuideCard(getContext()));
        guideCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Nav nav = Nav.f(view.getContext());
                nav.C(generateRankingListJumpBundle(
                        getPresenter().getRankingData(), "ipv"));
                nav.A(URL_RANKING_LIST);
            }
        });

        lvLoading.setErrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry repeats the start-up sequence: load type 0, then the account check.
                lvLoading.setLoadType(0);
                getPresenter().queryValidAccount();
            }
        });
        // Load type 0 is set before every queryValidAccount call in this class.
        // showLoadingErrorView sets 2, and both content outcomes set 3.
        lvLoading.setLoadType(0);
        getPresenter().queryValidAccount();
    }

    private static final String URL_RANKING_LIST = "designer://m.designer.example/rankingList";

    private static Bundle generateRankingListJumpBundle(@Nullable PersonalRankingData rankingData) {
        // Defaults to the same "pv" key that the exposure card passes explicitly.
        return generateRankingListJumpBundle(rankingData, "pv");
    }

    private static Bundle generateRankingListJumpBundle(@Nullable PersonalRankingData rankingData, String tabKey) {
        // getRankingData may return null, in which case a null value is stored under the
        // ranking-data key.
        Bundle bundle = new Bundle();
        bundle.putSerializable("__my_ranking_data", rankingData);
        bundle.putString("__ranking_type", tabKey);
        return bundle;
    }

    @Override
    public void bindOverAllStatistics(OverallStatistics allStatistics) {
        // The three counts use formatAmount and the payment total uses formatYuan. The view label
        // shows getDetailPv and the collect label shows getFav.
        totalPassContributionView.setLabelAmountText(AmountFormatUtils.formatAmount(allStatistics.getContentNum()));
        worksViewNumView.setLabelAmountText(AmountFormatUtils.formatAmount(allStatistics.getDetailPv()));
        worksCollectNumView.setLabelAmountText(AmountFormatUtils.formatAmount(allStatistics.getFav()));
        worksGuidePaymentView.setLabelAmountText(AmountFormatUtils.formatYuan(allStatistics.getPayOrdAmt15d()));
    }

    @Override
    public void bindPersonalRankingData(PersonalRankingData rankingData) {
        // the formatter's result is not used; the raw ranking text is shown
        String pvRanking = rankingData.getPvRanking();
        AmountFormatUtils.passThrough(pvRanking);
        totalExposureRankingView.setText(pvRanking);
        String detailPvRanking = rankingData.getDetailPvRanking();
        AmountFormatUtils.passThrough(detailPvRanking);
        totalViewRankingView.setText(detailPvRanking);
        String ipvRanking = rankingData.getIpvRanking();
        AmountFormatUtils.passThrough(ipvRanking);
        totalEnterShopRankingView.setText(ipvRanking);
    }

    @Override
    public void bindPersonalStatisticsDetail(PersonalStatisticsDetail statisticsDetail) {
        // Each card gets its own builder over the same detail object, so all four always show the
        // same period.
        contributionCard.bindData(DataUtils.buildContributionStatistics(statisticsDetail));
        exposureCard.bindData(DataUtils.buildExposureStatistics(statisticsDetail));
        viewCard.bindData(DataUtils.buildViewStatistics(statisticsDetail));
        guideCard.bindData(DataUtils.buildGuideStatistics(statisticsDetail));
    }

    @Override
    public void finishRefresh() {
        // Presenter callbacks can arrive before onCreateView has assigned the view fields, hence
        // each null check.
        if (srlMyData != null) {
            srlMyData.finishRefresh();
        }
    }

    @Override
    public void showLoadingErrorView() {
        if (lvLoading != null) {
            lvLoading.setLoadType(2);
        }
    }

    @Override
    public void onDetach() {
        // Unregistering happens before super.onDetach, while getContext still returns the context
        // that was used for registration.
        if (loginChangeListener != null) {
            LoginBroadcastHelper.unregisterLoginReceiver(getContext(), loginChangeListener);
        }
        curtainChangeListener = null;
        super.onDetach();
    }

    /**
     * Runs from the login receiver: it removes any binding guide, shows load type 0 and repeats
     * the account check, just as at start-up.
     */
    void onNewLogin() {
        toggleBindingLayout(false, null);
        if (lvLoading != null) {
            lvLoading.setLoadType(0);
        }
        getPresenter().queryValidAccount();
    }

    /**
     * The guide is attached first. Load type 3 is also used by showDataContent, so the two
     * outcomes differ only in whether the guide is shown.
     */
    @Override
    public void showBindingGuideView(String valdMsg) {
        toggleBindingLayout(true, valdMsg);
        if (lvLoading != null) {
            lvLoading.setLoadType(3);
        }
    }

    @Override
    public void showDataContent() {
        if (lvLoading != null) {
            lvLoading.setLoadType(3);
        }
        toggleBindingLayout(false, null);
    }

    /**
     * A public entry point for a host that switches to this page; the presenter decides whether an
     * account check is needed.
     */
    public void onSelected() {
        getPresenter().checkValidAccountWhenEmpty();
    }

    private class LoginChangeListener extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Enum.valueOf cannot map a null name to a constant, so a missing or empty action
            // returns before the lookup.
            if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                return;
            }

            // Every action other than NOTIFY_LOGIN_SUCCESS is ignored.
            if (LoginAction.valueOf(intent.getAction()) == LoginAction.NOTIFY_LOGIN_SUCCESS) {
                onNewLogin();
            }
        }
    }

    private void toggleBindingLayout(boolean toShow, String hintMsg) {
        // Before onCreateView the container is null, and the curtain listener is not notified
        // either.
        if (guideContainer == null) {
            return;
        }
        // The curtain visibility is the opposite of the guide's: a shown guide reports
        // View.INVISIBLE, and a removed guide reports View.VISIBLE.
        if (toShow) {
            BindingGuideLayout.attach(guideContainer, hintMsg);
            notifyCurtainVisibleChange(View.INVISIBLE);
        } else {
            BindingGuideLayout.detach(guideContainer);
            notifyCurtainVisibleChange(View.VISIBLE);
        }
    }

    private void selectCategory(int index, String label) {
        // An out-of-range position falls back to Yesterday. The category is set on the presenter
        // before the detail load starts.
        StatisticsCategory category = StatisticsCategory.convertPos2Category(index);
        getPresenter().category = category;
        getPresenter().loadPersonalStatisticsDetail();
    }

    /**
     * The null check covers a fragment with no implementing ancestor or context, and calls made
     * after onDetach.
     */
    private void notifyCurtainOffsetChange(int currentOffset) {
        if (curtainChangeListener != null) {
            curtainChangeListener.offsetChange(currentOffset);
        }
    }

    private void notifyCurtainVisibleChange(int visible) {
        if (curtainChangeListener != null) {
            curtainChangeListener.visibleChange(visible);
        }
    }

    @Override
    public void refresh() {
        // The header is expanded without animation first. The posted block runs on a later pass of
        // the main loop, after that change is queued.
        if (ablHeader != null) {
            ablHeader.setExpanded(true, false);
            ablHeader.post(() -> {
                if (nsvData != null) {
                    // TYPE_NON_TOUCH stops any fling still running, so scrollTo(0, 0) is not
                    // undone by leftover momentum.
                    nsvData.stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
                    nsvData.scrollTo(0, 0);
                }
                if (srlMyData != null) {
                    // autoRefresh shows the refresh header and fires the OnRefreshListener set in
                    // onViewCreated, which reloads the overall statistics.
                    srlMyData.autoRefresh();
                }
            });
        }
    }

    /**
     * Paints a solid rectangle behind the header container's children, always 255dp high whatever
     * the container's height.
     */
    static class HeaderContainerBackgroundFeature extends AbsFeature<View> implements CanvasCallback {

        private Drawable mBackground;

        @Override
        public void constructor(Context context, AttributeSet attrs, int defStyle) {
            // setCornerRadii takes four x/y pairs: top-left, top-right, bottom-right, bottom-left.
            // Only the third pair is r, so only the bottom-right corner is rounded, by 60dp.
            GradientDrawable drawable = new GradientDrawable();
            int r = DimensionUtil.dpToPx(60.0F);
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadii(new float[]{0, 0, 0, 0, r, r, 0, 0});
            drawable.setColor(Color.parseColor("#396EFE"));
            mBackground = drawable;
        }

        @Override
        public void beforeOnDraw(Canvas canvas) {

        }

        @Override
        public void beforeDispatchDraw(Canvas canvas) {
            // Drawing here, before the children are dispatched, puts the background under every
            // child view.
            drawBackground(canvas);
        }

        private void drawBackground(Canvas canvas) {
            // mHost is null until the feature is attached to a view, and then nothing is drawn.
            if (mHost != null) {
                mBackground.setBounds(0, 0, mHost.getWidth(), DimensionUtil.dpToPx(255.0F));
                mBackground.draw(canvas);
            }
        }

        /**
         * The empty callbacks only satisfy CanvasCallback; this feature draws in
         * beforeDispatchDraw alone.
         */
        @Override
        public void beforeDraw(Canvas canvas) {

        }

        @Override
        public void afterDraw(Canvas canvas) {

        }

        @Override
        public void afterOnDraw(Canvas canvas) {

        }

        @Override
        public void afterDispatchDraw(Canvas canvas) {

        }
    }

    /**
     * Paints a rounded gradient card behind the ranking list, with a decoration drawable in its
     * bottom-left corner.
     */
    static class DataListBackgroundFeature extends AbsFeature<View> implements CanvasCallback {

        private Drawable mBackground;
        private Drawable mDeco;

        DataListBackgroundFeature(Context context) {
            // The constructor hook is called directly, with no attributes, so both drawables exist
            // as soon as the feature is built.
            constructor(context, null, 0);
        }

        @Override
        public void constructor(Context context, AttributeSet attrs, int defStyle) {
            // The gradient runs horizontally from the first color to the second, and
            // setCornerRadius rounds all four corners by 12dp.
            GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{Color.parseColor("#33353B"), Color.parseColor("#1C1C1C")});
            background.setCornerRadius(DimensionUtil.dpToPx(12.0F));
            mBackground = background;

            // With a null context no decoration is loaded, and drawBackground then draws only the
            // gradient.
            if (context != null) {
                mDeco = ContextCompat.getDrawable(context, R.drawable.bg_deco_my_ranking);
            }
        }

        @Override
        public void beforeOnDraw(Canvas canvas) {

        }

        @Override
        public void beforeDispatchDraw(Canvas canvas) {
            drawBackground(canvas);
        }

        private void drawBackground(Canvas canvas) {
            if (mHost != null) {
                // The gradient fills the whole host and is drawn before the decoration, so the
                // decoration appears on top.
                mBackground.setBounds(0, 0, mHost.getWidth(), mHost.getHeight());
                mBackground.draw(canvas);

                if (mDeco != null) {
                    // The decoration keeps its intrinsic size and sits against the bottom-left
                    // corner. For a 300px-high host and a 120x80 decoration, the bounds are (0,
                    // 220, 120, 300).
                    mDeco.setBounds(0, mHost.getHeight() - mDeco.getIntrinsicHeight(),
                            mDeco.getIntrinsicWidth(), mHost.getHeight());
                    mDeco.draw(canvas);
                }
            }
        }

        @Override
        public void beforeDraw(Canvas canvas) {

        }

        @Override
        public void afterDraw(Canvas canvas) {

        }

        @Override
        public void afterOnDraw(Canvas canvas) {

        }

        @Override
        public void afterDispatchDraw(Canvas canvas) {

        }
    }

    /**
     * The declaration order matches the label array in onViewCreated: positions 0 to 4.
     */
    public enum StatisticsCategory {
        Yesterday,
        SevenDay,
        ThirtyDay,
        ThisWeek,
        ThisMonth;

        /**
         * Any position outside 0 to 4, such as -1 or 5, returns Yesterday instead of throwing.
         */
        public static StatisticsCategory convertPos2Category(int index) {
            switch (index) {
                case 0:
                    return Yesterday;
                case 1:
                    return SevenDay;
                case 2:
                    return ThirtyDay;
                case 3:
                    return ThisWeek;
                case 4:
                    return ThisMonth;
                default:
                    return Yesterday;
            }
        }
    }

    /**
     * A host receives the app bar's raw vertical offset, and View.VISIBLE or View.INVISIBLE
     * according to whether the binding guide is hidden or shown.
     */
    public interface OnMyDataCurtainChangeListener {
        void offsetChange(int verticalOffset);

        void visibleChange(int visible);
    }
}
