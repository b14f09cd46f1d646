/*
 * Shows a shop's detail page: a header with logo, name, background image and follow button above a
 * view pager of tabs. onAttach reads shopId from the arguments and starts the view model's detail
 * load and follow check. onViewCreated wires the click handlers, observers and loading view, then
 * creates the tab lists. Those lists exist before any detail arrives, because LiveData only
 * dispatches to a started owner. When the detail event arrives, configDetail fills the header and
 * rebuilds the tabs, then sets hasRequestDetail, which lets changeTopAlpha fade the compact top
 * bar as the app bar scrolls.
 */
package com.talvario.designershop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.AppBarLayout;
import com.talvario.android.designerbusiness.guide.NewbieGuide;
import com.talvario.android.designerbusiness.guide.core.Builder;
import com.talvario.android.designerbusiness.guide.model.GuidePage;
import com.talvario.android.designerbusiness.guide.model.HighLight;
import com.talvario.android.designerbusiness.guide.model.RelativeGuide;
import com.talvario.android.designerbusiness.helper.OperationPanelManager;
import com.talvario.android.designerbusiness.shop.ShopUtil;
import com.talvario.android.designerbusiness.user.UserCallback;
import com.talvario.android.designerbusiness.user.UserOpManager;
import com.talvario.android.gallery.utils.ImageUtils;
import com.talvario.base.arch.EventObserver;
import com.talvario.base.components.BaseFragment;
import com.talvario.base.features.IVisibilityTrack;
import com.talvario.designershop.adapter.ShopDetailPageAdapter;
import com.talvario.designershop.databinding.FragmentShopDetailBinding;
import com.talvario.designershop.entry.ShopDetailEntry;
import com.talvario.designershop.entry.ShopDetailOldEntry;
import com.talvario.designershop.viewmodel.ShopDetailViewModel;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.FragmentVisibilityTrackHelper;
import com.talvario.utils.ImageStrategyUtil;
import com.talvario.utils.MainThreadUtils;
import com.talvario.utils.NavUtils;
import com.talvario.utils.UTUtil;
import com.taobao.phenix.intf.Phenix;
import com.taobao.phenix.intf.PhenixCreator;
import com.taobao.phenix.intf.event.IPhenixListener;
import com.taobao.phenix.intf.event.SuccPhenixEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shop Detail
 */

public class ShopDetailFragment extends BaseFragment implements IVisibilityTrack {
    /**
     * Receives the observers passed to addVisibilityTrackObserver and
     * removeVisibilityTrackObserver, so visibility tracking is handled by the helper rather than
     * here.
     */
    private final FragmentVisibilityTrackHelper fragmentVisibilityTrackHelper = new FragmentVisibilityTrackHelper(this);

    ShopDetailViewModel viewModel;
    FragmentShopDetailBinding binding;
    /**
     * Stays false until configDetail finishes with a non-null entry, so scroll offsets reported
     * before the header and tabs exist are ignored by changeTopAlpha.
     */
    private boolean hasRequestDetail;
    /**
     * Read from the arguments in onAttach and null when none were given; the view model, follow
     * view, search navigation and child tab fragments all receive it.
     */
    public String shopId;

    /**
     * The last non-null detail shown; changeFollowStatus flips its followShop flag so later status
     * updates start from the toggled value.
     */
    private ShopDetailEntry shopDetailEntry;

    private ShopDetailPageAdapter adapter;
    /**
     * Titles and fragments are parallel lists, matched by index, that configDetail clears and
     * refills on every detail event.
     */
    private List<String> tabList;
    private List<BaseFragment> fragments;

    /**
     * A null bundle leaves the arguments unset, so onAttach skips reading shopId and it stays
     * null.
     */
    public static ShopDetailFragment newInstance(Bundle params) {
        ShopDetailFragment fragment = new ShopDetailFragment();
        if (params != null) {
            fragment.setArguments(params);
        }
        return fragment;
    }

    @Override
    public void addVisibilityTrackObserver(IVisibilityTrack.IVisibilityTrackObserver observer) {
        fragmentVisibilityTrackHelper.addObserver2(observer);
    }

    /**
     * Captures ivShopBg as a bitmap on the main thread, crops its bottom 88dp strip, blurs it with
     * radius 10 and shows the result in blurImage. For example, if dpToPx(88) gives 264 px, a 300
     * px capture is cropped from y = 36. A capture shorter than the strip makes createBitmap
     * throw; the exception is caught and printed, and the previous blur stays.
     */
    public void blurImage() {
        MainThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = ImageUtils.getViewBitmap(binding.ivShopBg);
                    Bitmap blurBitmap = Bitmap.createBitmap(bitmap, 0, bitmap.getHeight() - DimensionUtil.dpToPx(88.0F), bitmap.getWidth(), DimensionUtil.dpToPx(88.0F));
                    bitmap = ImageUtils.blur(blurBitmap, 10);
                    binding.blurImage.setImageBitmap(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * The view toggles first. The entry and the view's stored status are only updated when a
     * detail has been loaded; otherwise only changeFollow runs.
     */
    public void changeFollowStatus() {
        binding.followView.changeFollow();
        if (shopDetailEntry != null) {
            shopDetailEntry.followShop = !shopDetailEntry.followShop;
            binding.followView.setFollowStatus(shopId, shopDetailEntry.followShop);
        }
    }


    /**
     * verticalOffset is 0 when the app bar is fully expanded and grows negative as it collapses;
     * the fade completes 50dp before the full scroll range. With a 600 px range and 50dp = 150 px,
     * maxOffset is 450, so an offset of -225 gives alpha 0.5, and -450 or beyond clamps to 1.
     */
    public void changeTopAlpha(int verticalOffset) {
        if (hasRequestDetail) {
            float maxOffset = binding.appBarLayout.getTotalScrollRange() - DimensionUtil.dpToPx(50.0F);
            float ratio = Math.abs(verticalOffset) / maxOffset;
            if (ratio <= 1) {
                binding.rlHintTop.setAlpha(ratio);
            } else {
                binding.rlHintTop.setAlpha(1);
            }
            // The strict comparison keeps the white icons at exactly half opacity and switches to
            // the default icons only past the halfway point.
            if (ratio > 0.5) {
                binding.iconSearch.setImageResource(R.drawable.icon_shop_search);
                binding.navBack.setImageResource(R.drawable.icon_back_default);
            } else {
                binding.iconSearch.setImageResource(R.drawable.icon_shop_search_white);
                binding.navBack.setImageResource(R.drawable.icon_back_white);
            }
        }
    }

    public void configDetail(ShopDetailEntry entry) {
        // The toolbar height covers the status bar plus 44dp. It is set before the null check, so
        // the error state gets the same toolbar.
        int height = DimensionUtil.getStatusBarHeight(getActivity()) + DimensionUtil.dpToPx(44.0F);
        binding.toolbar.getLayoutParams().height = height;

        // Display error
        if (entry == null) {
            // Load type 2 is used for a null entry; the error listener set in onViewCreated
            // reloads and resets the type to 0.
            binding.loadingView.setLoadType(2);
            return;
        } else {
            binding.loadingView.setLoadType(3);
        }

        shopDetailEntry = entry;

        // shop brand
        if (TextUtils.isEmpty(entry.shopLogo)) {//默认图
            // The fallback URL is written into the entry itself, so both logo views and any later
            // reader see the same value.
            entry.shopLogo = "https://gw.alicdn.com/imgextra/i4/O1CN01NKeo8827jZ8nicGNz_!!6000000007833-2-tps-120-120.png";
        }
        binding.ivShopLogo.setImageUrl(entry.shopLogo);
        binding.ivShopLogoTop.setImageUrl(entry.shopLogo);
        binding.tvShopName.setText(entry.shopName);
        binding.tvShopNameTop.setText(entry.shopName);
        //设置背景图。
        if (entry.shopPhoto != null && !entry.shopPhoto.isEmpty()) {
            // Only the first photo is used, after conversion with toHttpsUrl.
            String imgUrl = ImageStrategyUtil.toHttpsUrl(entry.shopPhoto.get(0));
            Phenix phenix = Phenix.v();
            phenix.H(getContext());
            PhenixCreator phenixCreator = phenix.y(imgUrl);
            // When the event carries a non-null drawable and its h() flag is false, the drawable
            // becomes the ivShopBg background and blurImage runs again, so the blurred strip
            // reflects the loaded picture.
            phenixCreator.P(new IPhenixListener<SuccPhenixEvent>() {
                @Override
                public boolean onHappen(SuccPhenixEvent succPhenixEvent) {
                    if (succPhenixEvent.f() != null) {
                        if (!succPhenixEvent.h()) {
                            BitmapDrawable drawable = succPhenixEvent.f();
                            binding.ivShopBg.setBackground(drawable);
                            blurImage();
                        }
                    }
                    return true;
                }
            });
            phenixCreator.m();
        }

        //关注按钮。
        binding.followView.setFollowStatus(shopId, entry.followShop);
        // tvFollow is hidden on every detail event; followView alone shows the follow state.
        binding.tvFollow.setVisibility(View.GONE);

        // Clearing first keeps a repeated detail event, such as one after a retry, from
        // duplicating tabs.
        tabList.clear();
        fragments.clear();
        // VIP shops get a 280dp header and a description tab placed before the item tab, with the
        // tab strip shown. Other shops get a 170dp header and only the item tab, with the strip
        // hidden, so the item tab is index 1 or 0 respectively.
        if (entry.vip) {
            binding.rlTopData.getLayoutParams().height = DimensionUtil.dpToPx(280.0F);
            tabList.add("品牌介绍");
            ShopDetailDescFragment descFragment = new ShopDetailDescFragment();
            Bundle params = new Bundle();
            params.putString("shopId", shopId);
            descFragment.setArguments(params);
            fragments.add(descFragment);
            binding.tabLayout.setVisibility(View.VISIBLE);
        } else {
            binding.rlTopData.getLayoutParams().height = DimensionUtil.dpToPx(170.0F);
            binding.tabLayout.setVisibility(View.GONE);
        }

        tabList.add("商品");
        ShopDetailItemFragment itemFragment = new ShopDetailItemFragment();
        Bundle args = new Bundle();
        args.putString("shopId", shopId);
        args.putString("utPageName", "Page_shopHomepageItem");
        itemFragment.setArguments(args);
        fragments.add(itemFragment);

        // A new adapter over the child fragment manager replaces any earlier one on each detail
        // event.
        adapter = new ShopDetailPageAdapter(getChildFragmentManager(), 1, tabList, fragments);
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setUpWithViewPager(binding.viewPager);

        binding.iconSearch.setImageResource(R.drawable.icon_shop_search_white);
        binding.navBack.setImageResource(R.drawable.icon_back_white);

        // This first blur captures whatever ivShopBg shows before the background photo loads; the
        // listener above blurs again once the photo is set.
        blurImage();
        // The item tab's view model supplies the older-format result that drives the recommend
        // button, observed against this fragment's view lifecycle.
        itemFragment.viewModel.getShopDetailResult().observe(getViewLifecycleOwner(), new EventObserver<ShopDetailOldEntry>() {
            @Override
            public void onEvent(ShopDetailOldEntry shopDetailOldEntry) {
                if (shopDetailOldEntry == null) {
                    return;
                }
                binding.recommendBtnArea.setVisibility(View.VISIBLE);

                // A null percent string hides the tip. Otherwise the tip reads the
                // average-commission string resource, then the percent, then "%".
                String infoPercentString = ShopUtil.toPercentString(shopDetailOldEntry.averageCommissionRate);
                if (infoPercentString == null) {
                    binding.btnTip.setVisibility(View.GONE);
                } else {
                    binding.btnTip.setVisibility(View.VISIBLE);
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(getString(R.string.avarage_commission)).append(infoPercentString).append("%");
                    binding.btnTip.setText(buffer.toString());
                }
                // The click is recorded with the entry's shopId before the auth gate. The panel
                // opens only after auth succeeds, and it needs shopId to parse as a long, since
                // Long.parseLong throws on anything else.
                binding.recommendBtnArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Map<String, String> argsMap = new HashMap<>();
                        argsMap.put("shopId", entry.shopId);
                        UTUtil.clickEventTrack("Page_seller", "shareClick", argsMap);
                        UserOpManager.getInstance().runAfterAuth(new UserCallback() {
                            @Override
                            public void onSuccess() {
                                OperationPanelManager.showShopPanel(getContext(), Long.parseLong(entry.shopId));
                            }
                        });
                    }
                });
            }
        });

        // Set last, and skipped by the early return for a null entry, so the scroll fade starts
        // only after the header and tabs are built.
        hasRequestDetail = true;
    }

    /**
     * Creates the lists only when absent, so a recreated view keeps the same list instances that
     * configDetail clears and refills.
     */
    public void initTabLayout() {
        if (tabList == null) {
            tabList = new ArrayList<>();
        }
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
    }


    /**
     * Loading starts here, before the view exists; onViewCreated registers the observers that
     * deliver the results.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (getArguments() != null) {
            shopId = NavUtils.getParam(getArguments(), "shopId");
        }
        viewModel = new ViewModelProvider(this).get(ShopDetailViewModel.class);
        viewModel.loadShopDetail(shopId);
        //检测关注状态。
        viewModel.checkFollow();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // root itself.
        binding = FragmentShopDetailBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //back。
        binding.navBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        //search。
        binding.iconSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转店铺搜索页面。
                NavUtils.navigate(getContext(), "app://m.store.example/shopProductSearch", "shopId", shopId);
                UTUtil.clickEventTrack("Page_seller", "searchClick", null);
            }
        });

        //绑定ViewModel数据。
        viewModel.getShopDetail().observe(getViewLifecycleOwner(), new EventObserver<ShopDetailEntry>() {
            @Override
            public void onEvent(ShopDetailEntry shopDetailEntry) {
                configDetail(shopDetailEntry);
            }
        });
        // Only a true follow state schedules the guide; false and later values do nothing here.
        viewModel.getFollowState().observe(getViewLifecycleOwner(), new EventObserver<Boolean>() {
            @Override
            public void onEvent(Boolean followState) {
                if (followState) {
                    showNotice();
                }
            }
        });
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                changeTopAlpha(verticalOffset);
            }
        });

        binding.followView.setFollowKey("followShop");
        // The follow toggle waits for login, but the click is recorded immediately, whether or not
        // login succeeds.
        binding.followView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserOpManager.getInstance().runAfterLogin(new UserCallback() {
                    @Override
                    public void onSuccess() {
                        changeFollowStatus();
                    }
                });
                UTUtil.clickEventTrack("Page_seller", "followClick", null);
            }
        });
        // The page starts in load type 0 until the first detail event moves it to 3, or to 2 for a
        // null entry.
        binding.loadingView.setLoadType(0);
        binding.loadingView.setErrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.loadShopDetail(shopId);
                binding.loadingView.setLoadType(0);
            }
        });
        // Runs after the observers are registered but before they can deliver, so configDetail
        // always finds non-null lists.
        initTabLayout();
    }

    @Override
    public void removeVisibilityTrackObserver(IVisibilityTrack.IVisibilityTrackObserver observer) {
        fragmentVisibilityTrackHelper.removeObserver2(observer);
    }

    /**
     * After a one-second delay, highlights followView with a rounded rectangle of 11dp radius and
     * places the notice layout below it. The builder gets the label "follow_shop_notice_tag" and a
     * show count of 1.
     */
    public void showNotice() {
        MainThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                RelativeGuide guide = new RelativeGuide(R.layout.layout_notice_follow_shop_tag, Gravity.BOTTOM) {
                    @Override
                    protected void offsetMargin(MarginInfo marginInfo, ViewGroup rootView, View targetView) {
                        super.offsetMargin(marginInfo, rootView, targetView);
                    }
                };

                GuidePage guidePage = GuidePage.create();
                guidePage.addViewHighlightWithGuide(binding.followView, HighLight.Shape.ROUND_RECTANGLE, DimensionUtil.dpToPx(11.0F), 0, guide);
                Builder guideBuilder = NewbieGuide.with(getActivity());
                guideBuilder.setLabel("follow_shop_notice_tag");
                guideBuilder.setShowCounts(1);
                guideBuilder.addGuidePage(guidePage);
                guideBuilder.show();
            }
        }, 1000L);
    }
}
