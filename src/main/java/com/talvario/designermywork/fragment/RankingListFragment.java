/*
 * Shows a ranking screen: a dark header with the user's avatar and three ranking figures, category
 * tabs, ranking-type tabs, and a rounded, elevated card holding the ranking list. onCreateView
 * adds a header-drawing feature to the root view and looks up the child views. onViewCreated
 * styles those views, binds the tab listeners and shows any personal ranking passed in the
 * arguments. It then asks RankingListPresenter for the personal data and the list. The presenter
 * answers through the RankingListView methods, which fill the header, replace the adapter rows and
 * switch the loading view's type. Tab selections are turned into RankingListType and
 * RankingListCategory values and handed to the presenter.
 */
package com.talvario.designermywork.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvario.android.designerbusiness.widget.TalvarioRecyclerView;
import com.talvario.base.components.BaseMVPFragment;
import com.talvario.commonview.LoadingView;
import com.talvario.designermywork.R;
import com.talvario.designermywork.adapter.RankingListAdapter;
import com.talvario.designermywork.data.PersonalRankingData;
import com.talvario.designermywork.presenter.RankingListPresenter;
import com.talvario.designermywork.utils.AmountFormatUtils;
import com.talvario.designermywork.view.RankingListView;
import com.talvario.designermywork.widget.CategoryTabLayout;
import com.talvario.designermywork.widget.RankingTitleBar;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.ImmersiveStatusBarUtils;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.callback.CanvasCallback;
import com.taobao.uikit.feature.features.AbsFeature;
import com.taobao.uikit.utils.IFeatureList;

import java.util.List;

public class RankingListFragment extends BaseMVPFragment<RankingListPresenter, RankingListView> implements RankingListView {

    private ImageView ivBack;
    private FrameLayout flAvatarContainer;
    private TUrlImageView ivMyAvatar;
    private TextView tvExposureRanking;
    private TextView tvViewRanking;
    private TextView tvEnterShopRanking;
    private CategoryTabLayout ctlRanking;
    private RankingTitleBar rtbRanking;
    private LinearLayout llRankingList;
    private TalvarioRecyclerView rvRankList;
    /**
     * Assigned in onViewCreated; bindRankingList drops any list that arrives while it is still
     * null.
     */
    private RankingListAdapter rankingListAdapter;
    private TextView tvRankingEntry;
    private LoadingView loadingView;

    /**
     * Creates a new instance of RankingListFragment.
     *
     * @return A new instance of fragment RankingListFragment.
     */
    public static RankingListFragment newInstance(Bundle bundle) {
        // Callers can put a serializable PersonalRankingData under "__my_ranking_data" in the
        // bundle; onViewCreated binds it into the header right away, without waiting for the
        // presenter's own request.
        RankingListFragment fragment = new RankingListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public RankingListPresenter createPresenter() {
        return new RankingListPresenter();
    }

    @Override
    public RankingListView getUi() {
        return this;
    }


    /**
     * Type ids "1", "2" and "3" each pick an entry label; any other id leaves entryName null,
     * which clears the label, and the presenter receives Exposure through the enum's fallback. A
     * null context returns before either the label or the presenter changes.
     */
    private void selectRankingTitle(String type, int pos) {
        TextView textView = tvRankingEntry;
        Context context = getContext();
        if (context == null) {
            return;
        }

        String entryName = null;
        switch (type) {
            case "1":
                entryName = context.getString(R.string.ranking_entry_exposure);
                break;
            case "2":
                entryName = context.getString(R.string.ranking_entry_view);
                break;
            case "3":
                entryName = context.getString(R.string.ranking_entry_enter_shop);
                break;
            default:
                break;
        }

        textView.setText(entryName);
        getPresenter().setType(RankingListType.convertId2RankingListType(type));
    }

    /**
     * Resets the loading view to type 0 before handing the category to the presenter; any reload
     * is left to setCategory.
     */
    private void selecteCategory(int pos, String category) {
        if (loadingView != null) {
            loadingView.setLoadType(0);
        }
        getPresenter().setCategory(RankingListCategory.convertPos2Category(pos));
    }

    @Override
    public void bindMyRankingData(PersonalRankingData myRankingData) {
        // Expects a non-null argument; the onViewCreated path checks for null before calling.
        ivMyAvatar.setImageUrl(myRankingData.getAvatarUrl());
        String pvRanking = myRankingData.getPvRanking();
        AmountFormatUtils.passThrough(pvRanking);
        tvExposureRanking.setText(pvRanking);
        String detailPvRanking = myRankingData.getDetailPvRanking();
        AmountFormatUtils.passThrough(detailPvRanking);
        tvViewRanking.setText(detailPvRanking);
        String ipvRanking = myRankingData.getIpvRanking();
        AmountFormatUtils.passThrough(ipvRanking);
        tvEnterShopRanking.setText(ipvRanking);
    }

    @Override
    public void bindRankingList(List<PersonalRankingData> rankingList) {
        if (rankingListAdapter != null) {
            rankingListAdapter.replaceData(rankingList);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_ranking_list, container, false);

        ((IFeatureList)root).addFeature(new RankingListFragmentHeaderBackgroundFeature(getContext()));

        ivBack = root.findViewById(R.id.iv_ranking_back);
        flAvatarContainer = root.findViewById(R.id.fl_avatar_container);
        ivMyAvatar = root.findViewById(R.id.iv_ranking_my_avatar);
        tvExposureRanking = root.findViewById(R.id.tv_exposure_ranking);
        tvViewRanking = root.findViewById(R.id.tv_view_ranking);
        tvEnterShopRanking = root.findViewById(R.id.tv_enter_shop_ranking);
        ctlRanking = root.findViewById(R.id.ctl_ranking);
        rtbRanking = root.findViewById(R.id.rtl_ranking);
        llRankingList = root.findViewById(R.id.ll_ranking_list);
        rvRankList = root.findViewById(R.id.rv_ranking_list);
        tvRankingEntry = root.findViewById(R.id.tv_ranking_entry);
        loadingView = root.findViewById(R.id.lv_rank_list);

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });

        GradientDrawable avatarCircleBackground = new GradientDrawable();
        avatarCircleBackground.setShape(GradientDrawable.OVAL);

        // ARGB colour with alpha 0x26 (about 15%) over black, giving a translucent dark circle
        // behind the avatar.
        avatarCircleBackground.setColor(Color.parseColor("#26000000"));

        flAvatarContainer.setBackground(avatarCircleBackground);

        // Titles are kept in an array so the tab callback can recover the index from the selected
        // title's text; the order 0 overall, 1 this week, 2 this month matches
        // RankingListCategory.convertPos2Category.
        final String[] categoryTitles = new String[3];
        categoryTitles[0] = getString(R.string.category_overall);
        categoryTitles[1] = getString(R.string.category_this_week);
        categoryTitles[2] = getString(R.string.category_this_mounth);

        ctlRanking.bindCategory(categoryTitles, new CategoryTabLayout.OnCategorySelectListener() {
            @Override
            public void onCategorySelected(String category) {

                // Every index whose title matches is passed on, so distinct titles produce at most
                // one call; a title that matches none changes nothing.
                for (int i = 0; i < categoryTitles.length; i ++) {
                    if (TextUtils.equals(category, categoryTitles[i])) {
                        selecteCategory(i, category);
                    }
                }
            }
        });

        rtbRanking.bindRankingTitle(RankingTitleBar.DEFAULT_RANKING_TITLES, new RankingTitleBar.OnRankingTitleSelectListener() {
            @Override
            public void onRankingTitleSelected(String type, int pos) {
                selectRankingTitle(type, pos);
            }
        });

        // The list card is white with 12dp corners and 3dp elevation; on API 21 and above, the
        // outline below also clips the children to the same rounded rectangle.
        GradientDrawable rankContainerBackground = new GradientDrawable();
        rankContainerBackground.setColor(Color.WHITE);
        rankContainerBackground.setCornerRadius(DimensionUtil.dpToPx(12.0F));
        llRankingList.setBackground(rankContainerBackground);

        ViewCompat.setElevation(llRankingList, DimensionUtil.dpToPx(3.0F));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            llRankingList.setClipToOutline(true);
            llRankingList.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setAlpha(0.1f);
                    // Recomputed from the view's current width and height whenever the outline is
                    // requested, so the clip follows the card's size; alpha 0.1 makes the
                    // elevation shadow lighter.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DimensionUtil.dpToPx(12.0F));
                }
            });
        }

        // Arguments are optional; without a bundle or that entry, the header keeps its layout
        // defaults until loadMyRankingData answers.
        Bundle bundle = getArguments();
        if (bundle != null) {
            PersonalRankingData myRankingData = (PersonalRankingData) bundle.getSerializable("__my_ranking_data");

            if (myRankingData != null) {
                bindMyRankingData(myRankingData);
            }
        }

        // **************************
        // Init Recycler View
        // **************************
        rvRankList.setLayoutManager(new LinearLayoutManager(getContext()));
        rankingListAdapter = new RankingListAdapter();
        rvRankList.setAdapter(rankingListAdapter);

        rvRankList.addItemDecoration(new RankingListAdapter.RankingListDecoration());

        // A retry reloads only the ranking list, not the personal ranking data.
        loadingView.setErrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.setLoadType(0);
                getPresenter().loadRankingList();
            }
        });
        // Type 0 is set before both presenter requests are issued.
        loadingView.setLoadType(0);

        getPresenter().loadMyRankingData();

        getPresenter().loadRankingList();
    }

    @Override
    public void showRankingListContent() {
        if (loadingView != null) {
            loadingView.setLoadType(3);
        }
    }

    @Override
    public void showRankingListError() {
        if (loadingView != null) {
            loadingView.setLoadType(2);
        }
    }

    public enum RankingListType {
        Exposure,
        View,
        EnterShop;

        /**
         * Uses the same ids as selectRankingTitle: "1" gives Exposure, "2" gives View, "3" gives
         * EnterShop, and any other id gives Exposure. The id must be non-null, since a switch on a
         * null String throws NullPointerException.
         */
        public static RankingListType convertId2RankingListType(final String id) {
            switch (id) {
                case "1":
                    return Exposure;
                case "2":
                    return View;
                case "3":
                    return EnterShop;
                default:
            }
            return Exposure;
        }
    }

    public enum RankingListCategory {
        Overall,
        ThisWeek,
        ThisMonth;


        /**
         * Position 0 gives Overall, 1 gives ThisWeek and 2 gives ThisMonth; any other position
         * falls back to Overall.
         */
        public static RankingListCategory convertPos2Category(int pos) {
            switch (pos) {
                case 0:
                    return Overall;
                case 1:
                    return ThisWeek;
                case 2:
                    return ThisMonth;
                default:
            }
            return Overall;
        }
    }

    /***************************************************************************************************************
     * RankingListFragment 背景
     **************************************************************************************************************/

    static class RankingListFragmentHeaderBackgroundFeature extends AbsFeature<View> implements
            CanvasCallback {

        /**
         * mBackground is a left-to-right two-colour gradient; mDeco comes from a drawable resource
         * and stays null when no context was supplied.
         */
        private Drawable mBackground;
        private Drawable mDeco;

        public RankingListFragmentHeaderBackgroundFeature(Context context) {
            // Delegates to constructor(context, null, 0) so both drawables exist before the
            // feature is added to a view.
            constructor(context, null, 0);
        }

        @Override
        public void constructor(Context context, AttributeSet attrs, int defStyleAttr) {
            GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[] {
                    Color.parseColor("#33353B"),
                    Color.parseColor("#1C1C1C")
            });
            // The radii array holds x/y pairs for the top-left, top-right, bottom-right and
            // bottom-left corners, so only the bottom-right corner is rounded, by 60dp.
            int radius = DimensionUtil.dpToPx(60.0F);
            background.setCornerRadii(new float[] {0, 0, 0, 0, radius,
                    radius, 0, 0});

            mBackground = background;

            if (context != null) {
                mDeco = ContextCompat.getDrawable(context, R.drawable.bg_deco_ranking_list);
            }
        }

        /**
         * 绘制背景
         *
         * @param canvas
         */
        private void drawBackground(Canvas canvas) {
            // mHost is null until the feature is attached to a view, so nothing is drawn before
            // then.
            if (mHost == null) {
                return;
            }

            // Band height is 144dp plus the status bar height, so the band also covers the area
            // under the status bar; e.g. if 144dp converts to 432px and the status bar is 72px,
            // the band is 504px tall and as wide as the host.
            int bgHeight = DimensionUtil.dpToPx(144.0F) + ImmersiveStatusBarUtils.getStatusBarHeight(mHost.getContext());
            // 画背景
            mBackground.setBounds(0, 0, mHost.getWidth(), bgHeight);
            mBackground.draw(canvas);
            // 画icon
            if (mDeco != null) {
                // The decoration keeps its intrinsic size and is anchored to the band's
                // bottom-left; e.g. with a 504px band and a 120px-tall drawable, its bounds run
                // from y 384 to 504, starting at x 0.
                mDeco.setBounds(0, bgHeight - mDeco.getIntrinsicHeight(), mDeco.getIntrinsicWidth(), bgHeight);
                mDeco.draw(canvas);
            }
        }

        @Override
        public void beforeDraw(Canvas canvas) {

        }

        @Override
        public void beforeDispatchDraw(Canvas canvas) {
            // Drawing here, before the children are dispatched, puts the header band beneath every
            // child view; the other canvas hooks in this feature are left empty.
            drawBackground(canvas);
        }

        @Override
        public void beforeOnDraw(Canvas canvas) {

        }

        @Override
        public void afterDraw(Canvas canvas) {

        }

        @Override
        public void afterDispatchDraw(Canvas canvas) {

        }

        @Override
        public void afterOnDraw(Canvas canvas) {

        }
    }

}
