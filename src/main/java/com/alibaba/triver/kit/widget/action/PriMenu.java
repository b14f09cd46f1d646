/*
 * Builds a popup panel showing an app's logo and title, a close button and a grid of menu entries.
 * A Builder collects common entries and up to four custom entries; createMenu then constructs the
 * popup, and setupMenu inflates its content, configures the window and fills the grid. Common and
 * custom entries are merged into the common grid, while the separate custom grid and its divider
 * stay hidden. Tapping an entry reports it to the SelectMenuListener. Tapping close dismisses the
 * popup, and because the window is focusable and outside-touchable, a touch outside it can dismiss
 * it too.
 */
package com.alibaba.triver.kit.widget.action;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.kit.R;
import com.alibaba.triver.kit.api.proxy.IImageProxy;
import com.alibaba.triver.kit.api.utils.CommonUtils;
import com.alibaba.triver.kit.api.widget.action.IMenuAction;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.features.RoundFeature;

import java.util.ArrayList;
import java.util.List;

public class PriMenu extends PopupWindow implements View.OnClickListener {

    private static final String TAG = "Triver.PriMenu";
    /**
     * Kept for dpToPx in the posted close-button runnable.
     */
    protected Context mContext;
    private TextView mAppName;
    private TUrlImageView mAppLogo;
    private ImageView mClose;
    private GridLayout mCommonMenuContainer;
    private GridLayout mCustomMenuContainer;
    private View mCustomMenuDivider;

    public PriMenu(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Inflates one cell per item into gridLayout. A null or empty list adds nothing. The grid's
     * column count decides which items are treated as later rows.
     */
    private void setupGridLayout(Context context, GridLayout gridLayout, List<MenuItemObj> itemList,
                                 final SelectMenuListener listener) {
        if (itemList == null || itemList.isEmpty()) {
            return;
        }
        int columnCount = gridLayout.getColumnCount();
        for (int i = 0; i < itemList.size(); i++) {
            final MenuItemObj itemObj = itemList.get(i);
            View itemView = LayoutInflater.from(context).inflate(R.layout.triver_miniapp_primenu_item, mCommonMenuContainer, false);
            // The margin follows the item's index in the list, not its final grid position. With 4
            // columns, items 0 to 3 get no margin and items 4 onward get 20dp.
            if (i >= columnCount) {// top padding for 2nd row
                LinearLayout imageLayout = itemView.findViewById(R.id.container);
                ViewGroup.MarginLayoutParams linearLayoutParams = (ViewGroup.MarginLayoutParams)imageLayout.getLayoutParams();
                linearLayoutParams.topMargin = CommonUtils.dpToPx(context, 20);
                itemView.setLayoutParams(linearLayoutParams);
            }
            TextView menuText = itemView.findViewById(R.id.text);
            ImageView menuIcon = itemView.findViewById(R.id.icon);
            menuText.setText(itemObj.title);
            // A positive resource id takes precedence over a URL; the default of -1 means there is
            // no resource.
            if (itemObj.iconRes > 0) {
                menuIcon.setImageResource(itemObj.iconRes);
            } else if (itemObj.iconUrl != null) {
                try {
                    Uri uri = Uri.parse(itemObj.iconUrl);
                    // A URL with no scheme is given http before loading. Any exception while
                    // parsing or loading is logged, and the item is still added.
                    if (TextUtils.isEmpty(uri.getScheme())) {
                        uri = uri.buildUpon().scheme("http").build();
                    }
                    RVProxy.get(IImageProxy.class).setImageUrl(menuIcon, uri.toString(), null);
                } catch (Exception e) {
                    RVLogger.e(TAG, e);
                }
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onMenuItemSelected(itemObj);
                }
            });
            // A HOME entry is inserted at the front of the grid so it shows first, and the others
            // keep their list order after it. If there are several HOME entries, later ones go
            // before earlier ones.
            if (itemObj.menuType == IMenuAction.MENU_TYPE.HOME) {
                gridLayout.addView(itemView, 0);
            } else {
                gridLayout.addView(itemView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the close button is registered with this listener.
        int id = v.getId();
        if (id == R.id.close) {
            dismiss();
        }
    }

    protected void setupMenu(Context context, String logoUrl, CharSequence title, List<MenuItemObj> commonItems,
                      List<MenuItemObj> customItems, SelectMenuListener listener) {
        final View view = LayoutInflater.from(context).inflate(R.layout.triver_miniapp_primenu, null, false);

        view.setBackgroundResource(R.drawable.triver_miniapp_primenu_bg);

        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Top padding equals the status-bar height on KitKat and later so the content starts below
        // the status bar. It is 3dp less when the ro.miui.notch system property is "1", and zero
        // on older versions.
        int paddingTop = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            paddingTop = CommonUtils.getStatusBarHeight(context);
            if ("1".equals(CommonUtils.getSystemProperty("ro.miui.notch"))) {
                paddingTop = paddingTop - CommonUtils.dpToPx(context, 3);
            }
        }
        view.setPadding(0, paddingTop, 0, CommonUtils.dpToPx(context, 20));
        setContentView(view);
        // A background drawable, here transparent, is set because PopupWindow needs one, together
        // with outside-touchable and focusable, to close on touches outside the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.triver_primenu_anim_style);
        setOutsideTouchable(true);
        setFocusable(true);
        // Lets the window extend past the screen edges instead of being pushed back inside them.
        setClippingEnabled(false);

        mAppName = view.findViewById(R.id.app_name);
        mAppLogo = view.findViewById(R.id.app_logo);
        mClose = view.findViewById(R.id.close);
        mClose.setOnClickListener(this);
        final int padding = 10;
        // Posted so the hit rect is read after the close button has been laid out. The root view
        // then forwards touches within 10dp around the button to the button.
        mClose.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                mClose.getHitRect(rect);
                rect.left -= CommonUtils.dpToPx(mContext, padding);
                rect.right += CommonUtils.dpToPx(mContext, padding);
                rect.top -= CommonUtils.dpToPx(mContext, padding);
                rect.bottom += CommonUtils.dpToPx(mContext, padding);
                view.setTouchDelegate(new TouchDelegate(rect, mClose));
            }
        });
        mCommonMenuContainer = view.findViewById(R.id.common_menu_container);
        mCustomMenuContainer = view.findViewById(R.id.custom_menu_container);
        mCustomMenuDivider = view.findViewById(R.id.custom_menu_divider);
        // Custom entries are shown in the common grid instead, so this grid and the divider stay
        // hidden.
        mCustomMenuContainer.setVisibility(View.GONE);
        mCustomMenuDivider.setVisibility(View.GONE);

        mAppName.setText(title);
        mAppLogo.setImageUrl(logoUrl);
        mAppLogo.addFeature(new RoundFeature());

        // Common entries come first, then custom ones. commonItems must not be null, while
        // customItems may be null.
        List<MenuItemObj> originMenuItems = new ArrayList<>();
        for (MenuItemObj item : commonItems) {
            originMenuItems.add(item);
        }
        if (customItems != null && !customItems.isEmpty()) {
            for (MenuItemObj item : customItems) {
                originMenuItems.add(item);
            }
        }
        setupGridLayout(context, mCommonMenuContainer, originMenuItems, listener);
    }

    public static class Builder {
        protected String logoUrl;
        protected CharSequence title;
        protected SelectMenuListener listener;
        protected List<MenuItemObj> commonItems = new ArrayList<>();
        protected List<MenuItemObj> customItems = new ArrayList<>();

        public Builder setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder addCommonItem(String title, int iconRes, IMenuAction.MENU_TYPE menuType) {
            MenuItemObj item = new MenuItemObj();
            item.title = title;
            item.iconRes = iconRes;
            item.menuType = menuType;
            commonItems.add(item);
            return this;
        }

        /**
         * Removes only the first entry of that type. Breaking right after the removal keeps the
         * cached count from going stale.
         */
        public Builder removeCommonItem(IMenuAction.MENU_TYPE menuType) {
            for (int i = 0, count = commonItems.size(); i < count; i++) {
                if (commonItems.get(i).menuType == menuType) {
                    commonItems.remove(i);
                    break;
                }
            }
            return this;
        }

        public Builder clearCustomItems() {
            customItems.clear();
            return this;
        }

        public Builder setListener(SelectMenuListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder addCustomItem(String title, String iconUrl, String actionUrl, String tag, boolean isHighlight) {
            // At most four custom entries are kept. Further calls are ignored without notice until
            // clearCustomItems makes room again.
            if (customItems.size() < 4) {
                MenuItemObj item = new MenuItemObj();
                item.title = title;
                item.iconUrl = iconUrl;
                item.actionUrl = actionUrl;
                item.highlighted = isHighlight;
                item.tag = tag;
                customItems.add(item);
            }
            return this;
        }

        /**
         * Each call builds a new popup from the Builder's current state.
         */
        protected PriMenu createMenu(Context context) {
            PriMenu menu = new PriMenu(context);
            menu.setupMenu(context, logoUrl, title, commonItems, customItems, listener);
            return menu;
        }
    }

    public interface SelectMenuListener {
        void onMenuItemSelected(MenuItemObj menuItemObj);
    }

    public static class MenuItemObj {
        public String title = null;
        public String iconUrl = null;
        public String actionUrl = null;
        /**
         * -1 marks that there is no icon resource, so setupGridLayout falls back to iconUrl.
         */
        public int iconRes = -1;
        public String tag = null;
        public IMenuAction.MENU_TYPE menuType = null;
        public boolean highlighted;
    }

    public PriMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public PriMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }
}
