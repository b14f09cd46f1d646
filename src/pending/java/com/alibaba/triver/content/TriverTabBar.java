/*
 * Shows the mini-app tab bar as a TriverTabLayout added to a host root view, and carries each
 * BaseTabBar model change (items, switching, visibility, colors, badges) onto the tab views. Each
 * tab keeps its TabBarItemModel as its tag and a custom view inflated from triver_view_tabbar, and
 * currentTab marks the tab painted in the selected style. A tap in the layout reaches switchTab
 * with from value 2, which first offers the switch to PushPagePoint. onSwitchTab then repaints the
 * new and previous tabs. Whenever the background color is applied, its alpha decides whether the
 * TriverAppContext is put into full screen.
 */
package com.alibaba.triver.content;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppContext;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.ui.ViewSpecProvider;
import com.alibaba.ariver.app.api.ui.ViewUtils;
import com.alibaba.ariver.app.api.ui.fragment.IFragmentManager;
import com.alibaba.ariver.app.api.ui.tabbar.model.TabBarBadgeModel;
import com.alibaba.ariver.app.api.ui.tabbar.model.TabBarItemModel;
import com.alibaba.ariver.app.api.ui.tabbar.model.TabBarModel;
import com.alibaba.ariver.app.ui.BaseTabBar;
import com.alibaba.ariver.engine.api.extensions.resources.model.ResourceLoadContext;
import com.alibaba.ariver.engine.api.resources.Resource;
import com.alibaba.ariver.engine.api.resources.ResourceLoadPoint;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.FileUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.R;
import com.alibaba.triver.app.TriverAppContext;
import com.alibaba.triver.app.TriverAppWrapper;
import com.alibaba.triver.kit.api.point.PushPagePoint;
import com.alibaba.triver.kit.api.proxy.IDarkModeProxy;
import com.alibaba.triver.kit.api.proxy.IImageProxy;
import com.alibaba.triver.utils.CommonUtils;
import com.alibaba.triver.utils.ResourceUtils;

public class TriverTabBar extends BaseTabBar {
    private App app;

    private Context context;

    /**
     * Created in the constructor and added to the root view there, so it exists for the whole life
     * of this bar.
     */
    private TriverTabLayout tabLayout;

    private AppContext appContext;

    /**
     * Attached to tabLayout only in create, not in the constructor.
     */
    private TriverTabLayout.OnTabSelectedListener tabSelectedListener;

    /**
     * The tab currently painted as active; null after reset until create or a switch sets it.
     */
    private TriverTabLayout.Tab currentTab;


    /**
     * The layout is built with no selection indicator, and its height comes from the view spec
     * provider's tab bar height spec.
     */
    public TriverTabBar(Context context, App app, IFragmentManager manager, ViewGroup rootView) {
        super(app, manager);
        this.context = context;
        appContext = app.getAppContext();
        this.tabLayout = new TriverTabLayout(context);
        this.tabLayout.setSelectedTabIndicatorHeight(0);
        this.app = app;
        ViewSpecProvider viewSpecProvider = appContext.getViewSpecProvider();


        rootView.addView(tabLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewUtils.specToLayoutParam(viewSpecProvider.getTabBarHeightSpec())));

        // Selecting and reselecting both route to switchTab with from value 2. Unselection needs
        // no work, because onSwitchTab of the newly selected tab repaints the old one.
        tabSelectedListener = new TriverTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TriverTabLayout.Tab tab) {
                TriverTabBar.this.switchTab(tab.getPosition(), 2);
            }

            @Override
            public void onTabSelected(TriverTabLayout.Tab tab) {
                TriverTabBar.this.switchTab(tab.getPosition(), 2);
            }

            @Override
            public void onTabUnselected(TriverTabLayout.Tab tab) {

            }
        };

        // With dark mode on, force-dark is turned off for the root view so the tab bar colors set
        // below are not recolored.
        if (RVProxy.get(IDarkModeProxy.class) != null && RVProxy.get(IDarkModeProxy.class).isDarkModeEnable(context)) {
            RVProxy.get(IDarkModeProxy.class).disableForceDark(rootView);
        }
    }

    /**
     * If the start params carry a non-empty ori_url, that URL is returned with a page query
     * parameter holding the fragment of url; for example index.html#pages/cart gives ori_url plus
     * page set to the encoded pages/cart. Otherwise url is returned unchanged.
     */
    private String buildUrlWithPage(App input, String url) {
        if (input.getStartParams() != null ) {
            String oriUrl = input.getStartParams().getString("ori_url");
            if (!TextUtils.isEmpty(oriUrl)) {
                String page = Uri.parse(url).getFragment();
                oriUrl = Uri.parse(oriUrl).buildUpon().appendQueryParameter("page", page).build().toString();
                return oriUrl;
            }
        }
        return url;
    }

    @Override
    public void changeTabBarStyle(TabBarModel tabbarModel, @Nullable Integer currentIndex) {
        super.changeTabBarStyle(tabbarModel, currentIndex);
        // A missing color becomes 0, which applyTabBarColors ORs with an opaque alpha, so it shows
        // as opaque black.
        int textColor = tabbarModel.getTextColor() == null ? 0x00000000 : tabbarModel.getTextColor();
        int selectedColor = tabbarModel.getSelectedColor() == null ? 0x00000000 : tabbarModel.getSelectedColor();
        applyTabBarColors(textColor, selectedColor, tabbarModel.getBackgroundColor());
    }

    @Override
    public void reset() {
        super.reset();
        // Clearing currentTab keeps a later onSwitchTab from repainting a tab that no longer
        // exists.
        tabLayout.removeAllTabs();
        currentTab = null;
    }

    @Override
    public void create(Page page) {
        // The listener is detached while super.create runs so that any selection events fired
        // while the tabs are built do not call switchTab. It is then attached again for user taps.
        tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        super.create(page);
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        long bgColor = getTabbarModel().getBackgroundColor();
        // A value no larger than 0xFFFFFF has no alpha byte and is made opaque, so 0xF5F5F5
        // becomes 0xFFF5F5F5. A value such as 0x80FFFFFF keeps alpha 0x80, and any alpha other
        // than 255 turns full screen on.
        if (bgColor <= 0xFFFFFF) {
            bgColor |= 0xFF000000;
        }
        int bg = (int) bgColor;
        int alpha = Color.alpha(bg);
        if(alpha != 255) {
            ((TriverAppContext)appContext).setFullScreen(true);
        } else {
            ((TriverAppContext)appContext).setFullScreen(false);
        }
        tabLayout.setBackgroundColor(bg);
        // The tab at the base class's current index becomes currentTab and is painted active.
        currentTab = tabLayout.getTabAt(getCurrentIndex());
        updateTabItemView(currentTab, (TabBarItemModel) currentTab.getTag(), true);

    }

    @Override
    public void show(Page page, @Nullable Animation animation) {
        super.show(page, animation);
        tabLayout.clearAnimation();

        // The animation runs only when the bar goes from hidden to visible, so it does not replay
        // on a bar that is already shown.
        if (tabLayout.getVisibility() == View.VISIBLE) {
            return;
        }

        if (animation != null) {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.clearAnimation();
            tabLayout.startAnimation(animation);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hide(@Nullable Animation animation) {
        super.hide(animation);

        // A bar that is already GONE is left alone, and no animation is started.
        if (tabLayout.getVisibility() == View.GONE) {
            return;
        }

        if (animation != null) {
            tabLayout.clearAnimation();
            // This listener replaces any listener already set on the animation. It makes the bar
            // GONE only when the animation ends, so the bar stays in place while it plays.
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    tabLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            tabLayout.startAnimation(animation);
        } else {
            tabLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onSwitchTab(int index, int from) {
        // The base class handles the switch first; the rest only repaints the tabs.
        super.onSwitchTab(index,from);
        final TriverTabLayout.Tab tab = tabLayout.getTabAt(index);
        TabBarItemModel itemModel = (TabBarItemModel) tab.getTag();
        // A tab without a model changes nothing, and currentTab keeps its old value.
        if (itemModel == null) {
            return;
        }
        // Reselecting the current tab repaints nothing.
        if (tab != currentTab) {
            updateTabItemView(tab, itemModel, true);
            if (currentTab != null) {
                updateTabItemView(currentTab, (TabBarItemModel) currentTab.getTag(), false);
            }
        }
        currentTab = tab;
    }

    /**
     * Before the base switch runs, the switch is offered to PushPagePoint with the item URL, which
     * buildUrlWithPage may rewrite. If that point handles it, false is returned and the base
     * switch is skipped.
     */
    @Override
    public boolean switchTab(int index, int from) {
        TriverTabLayout.Tab tab = tabLayout.getTabAt(index);
        if (tab != null) {
            TabBarItemModel itemModel = (TabBarItemModel) tab.getTag();
            if (itemModel != null) {
                PushPagePoint pushPagePoint = ExtensionPoint.as(PushPagePoint.class).create();
                boolean switchHandled = pushPagePoint.switchTab(new TriverAppWrapper(app),
                        buildUrlWithPage(app, itemModel.getUrl()));
                if (switchHandled) {
                    return false;
                }
            }
        }
        return super.switchTab(index, from);
    }

    @Override
    public void setTabItem(int index, TabBarItemModel item) {
        super.setTabItem(index, item);
        TriverTabLayout.Tab tab = tabLayout.getTabAt(index);
        if (tab != null) {
            // The stored model item only takes its non-empty fields, so an empty field keeps its
            // old value there. The tab is then repainted from and tagged with that merged item.
            TabBarItemModel orgItem = getTabbarModel().getItems().get(index);
            if (!TextUtils.isEmpty(item.getName())) {
                orgItem.setName(item.getName());
            }
            if (!TextUtils.isEmpty(item.getIcon())) {
                orgItem.setIcon(item.getIcon());
            }
            if (!TextUtils.isEmpty(item.getActiveIcon())) {
                orgItem.setActiveIcon(item.getActiveIcon());
            }
            if (!TextUtils.isEmpty(item.getUrl())) {
                orgItem.setUrl(item.getUrl());
            }
            if (!TextUtils.isEmpty(item.getTag())) {
                orgItem.setTag(item.getTag());
            }
            if (!TextUtils.isEmpty(item.getLaunchParamsTag())) {
                orgItem.setLaunchParamsTag(item.getLaunchParamsTag());
            }
            // The tab keeps its active or inactive style according to whether it is currentTab.
            updateTabItemView(tab, orgItem, tab == currentTab);
            tab.setTag(orgItem);
        }
    }

    /**
     * The new tab gets its model as tag and a freshly inflated custom view. fixedIcon is passed to
     * the layout and also used as the active flag for the first paint.
     */
    @Override
    public void addTabItem(int index, TabBarItemModel item, boolean fixedIcon) {
        super.addTabItem(index, item, fixedIcon);
        TriverTabLayout.Tab tab = tabLayout.newTab();
        tab.setTag(item);
        View customView = View.inflate(context, R.layout.triver_view_tabbar, null);
        tab.setCustomView(customView);
        tabLayout.addTab(tab, index, fixedIcon);
        updateTabItemView(tab, item, fixedIcon);
    }

    /**
     * Paints one tab's name, text color and icon from the item. A tab without a custom view is
     * skipped.
     */
    private void updateTabItemView(TriverTabLayout.Tab tab, TabBarItemModel item, boolean active) {
        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }

        TextView name = (TextView) customView.findViewById(R.id.triver_tab_name);
        ImageView icon = (ImageView) customView.findViewById(R.id.triver_tab_image);

        //name
        name.setText(item.getName());

        //icon
        String iconUrl = null;
        // Colors are ORed with 0xFF000000, so any alpha in the model is ignored and text is always
        // opaque. A null color gives black.
        if (active) {
            name.setTextColor(0xFF000000
                    | (getTabbarModel().getSelectedColor() !=null ? getTabbarModel().getSelectedColor() : 0xFF000000));
            iconUrl = item.getActiveIcon();
        } else {
            name.setTextColor(0xFF000000
                    | (getTabbarModel().getTextColor() != null ? getTabbarModel().getTextColor() : 0xFF000000));
            iconUrl = item.getIcon();
        }
        // With no icon URL for this state, the name and color are still updated but the image view
        // keeps whatever it showed before.
        if (TextUtils.isEmpty(iconUrl)) {
            return;
        }
        String onlineHost = BundleUtils.getString(app.getStartParams(), "onlineHost");
        ResourceUtils.ResourceType resourceType = ResourceUtils.getResourceType(iconUrl,
                onlineHost);

        // Icons that are not INTERNAL are loaded by URL through the image proxy.
        if (resourceType != ResourceUtils.ResourceType.INTERNAL) {
            RVProxy.get(IImageProxy.class).setImageUrl(icon, iconUrl, null);
        } else {
            // An internal path is resolved against onlineHost unless it already starts with it.
            // For example, onlineHost H with img/a.png is combined by FileUtils into one path
            // under H. The bytes are then loaded through ResourceLoadPoint and decoded here.
            final String newStaticUrl = iconUrl.startsWith(onlineHost) ? iconUrl :
                    FileUtils.combinePath(onlineHost, iconUrl);
            ResourceLoadContext resourceLoadContext =
                    ResourceLoadContext.newBuilder().originUrl(newStaticUrl).build();
            Resource resource =
                    ExtensionPoint.as(ResourceLoadPoint.class).node(getApp()).create()
                            .load(resourceLoadContext);
            // If the resource cannot be loaded, the icon is left unchanged.
            if (resource == null) {
                return;
            }
            byte[] data = resource.getBytes();
            icon.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
        }
    }

    @Override
    public void removeTabItem(int index) {
        // The model is updated by the base class before the view is removed, so both hold the same
        // indexes.
        super.removeTabItem(index);
        tabLayout.removeTabAt(index);
    }

    /**
     * Shows an 8dp dot with no text on the tab's message view. An index with no tab does nothing.
     */
    public void showTabBarBadge(int index) {
        TriverTabLayout.Tab tab = tabLayout.getTabAt(index);
        if (tab != null) {
            TextView badge =  (TextView) tab.getCustomView().findViewById(R.id.triver_message_view);
            setDotVisible(badge, true);
        }
    }

    /**
     * Hides the message view, whether it showed a dot or a count.
     */
    public void hideTabBarDot(int index) {
        TriverTabLayout.Tab tab = tabLayout.getTabAt(index);
        if (tab != null) {
            TextView badge =  (TextView) tab.getCustomView().findViewById(R.id.triver_message_view);
            setDotVisible(badge, false);
        }
    }

    /**
     * Badge text picks the style. Empty text shows a dot, and "0" hides the badge. Other numbers
     * go to setBadgeCount, so "5" shows 5, "120" shows 99+ and "-3" hides the badge.
     */
    @Override
    public void setTabBarBadge(int index, TabBarBadgeModel badge) {
        TriverTabLayout.Tab tab = tabLayout.getTabAt(index);
        if (tab == null) {
            return;
        }
        String text = badge.getBadgeText();
        if (TextUtils.isEmpty(text)) {
            showTabBarBadge(index);
        } else {
            // Text that is not an integer, such as "new", throws from parseInt. The error is
            // logged and the badge view is left as it was.
            try {
                int badgeNo = Integer.parseInt(text);
                if (badgeNo == 0) {
                    hideTabBarDot(index);
                } else {
                    TextView badgeView =  (TextView) tab.getCustomView().findViewById(R.id.triver_message_view);
                    setBadgeCount(badgeView, badgeNo);
                }
            } catch (Exception e) {
                RVLogger.e("TriverTabBar", "setTabBarBadge error", e);
            }

        }
    }

    /**
     * Removing a badge uses count 0, which hides the view and clears its text and background.
     */
    @Override
    public void removeTabBarBadge(int index) {
        TriverTabLayout.Tab tab = tabLayout.getTabAt(index);
        if (tab == null) {
            return;
        }
        TextView badgeView =  (TextView) tab.getCustomView().findViewById(R.id.triver_message_view);
        setBadgeCount(badgeView, 0);
    }

    /**
     * Counts of 0 or less hide the view. Counts from 1 to 99 are shown as the number, and larger
     * counts as 99+. Both shown cases use a 16dp-high background that wraps the text width.
     */
    private void setBadgeCount(TextView badgeView, int badgeNo) {
        if (badgeNo <= 0) {
            badgeView.setText("");
            badgeView.setBackgroundResource(0);
            badgeView.setVisibility(View.GONE);
        } else if (badgeNo <= 99) {
            badgeView.setText(badgeNo + "");
            badgeView.setBackgroundResource(R.drawable.triver_tabbar_message_more_bg);
            badgeView.setVisibility(View.VISIBLE);
            int height = CommonUtils.dip2px(16);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) badgeView.getLayoutParams();
            lp.height = height;
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            badgeView.setLayoutParams(lp);
        } else {
            badgeView.setText("99+");
            badgeView.setBackgroundResource(R.drawable.triver_tabbar_message_more_bg);
            badgeView.setVisibility(View.VISIBLE);
            int height = CommonUtils.dip2px(16);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) badgeView.getLayoutParams();
            lp.height = height;
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            badgeView.setLayoutParams(lp);
        }
    }

    /**
     * A dot is a fixed 8dp square with no text. Hiding also clears the background, so a later
     * count or dot sets its own.
     */
    private void setDotVisible(TextView messageView, boolean visible) {
        if (visible) {
            messageView.setText("");
            messageView.setBackgroundResource(R.drawable.triver_tabbar_message_dot_bg);
            messageView.setVisibility(View.VISIBLE);
            int dotSize = CommonUtils.dip2px(8);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) messageView.getLayoutParams();
            lp.height = dotSize;
            lp.width = dotSize;
            messageView.setLayoutParams(lp);
        } else {
            messageView.setText("");
            messageView.setBackgroundResource(0);
            messageView.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same alpha rule as create to pick the background and full screen mode, then
     * recolors only the tab names. currentTab gets selectedColor and every other tab gets
     * textColor, each forced opaque. Icons are not reloaded here.
     */
    private void applyTabBarColors(int textColor, int selectedColor, long bgColor) {
        TriverTabLayout.Tab tab;
        if (bgColor <= 0xFFFFFF) {
            bgColor |= 0xFF000000;
        }
        int bg = (int) bgColor;
        int alpha = Color.alpha(bg);
        if(alpha != 255) {
            ((TriverAppContext)appContext).setFullScreen(true);
        } else {
            ((TriverAppContext)appContext).setFullScreen(false);
        }
        tabLayout.setBackgroundColor(bg);
        int index = 0;
        for (int count = tabLayout.getTabCount(); index < count; index++) {
            tab = tabLayout.getTabAt(index);
            if (tab != null) {
                if (tab == currentTab) {
                    ((TextView) tab.getCustomView().findViewById(R.id.triver_tab_name))
                            .setTextColor(0xFF000000
                                    | selectedColor);
                } else {
                    ((TextView) tab.getCustomView().findViewById(R.id.triver_tab_name))
                            .setTextColor(0xFF000000
                                    | textColor);
                }
            }
        }

    }

    @Override
    public void init(TabBarModel tabBarModel) {
        super.init(tabBarModel);
    }
}
