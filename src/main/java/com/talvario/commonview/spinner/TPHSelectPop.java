/*
 * Builds and shows a selection popup anchored under a view. The Builder collects the items,
 * select, show and theme types, listeners, anchor and title, and build copies those references
 * into a new instance. showPopup creates a TPHSelectableListPopupView from them, configures XPopup
 * at the anchor with Bottom position, and keeps the shown view so that dismissPopup, destroyPopup
 * and isPopupShowing can act on it. setPopupCallback must come before showPopup, since the
 * callback is read only there. Nested enums map ints or theme styles to modes, and SelectableItem
 * is the row model whose selected flag the popup view rewrites.
 */
package com.talvario.commonview.spinner;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talvario.commonview.xpopup.XPopup;
import com.talvario.commonview.xpopup.core.BasePopupView;
import com.talvario.commonview.xpopup.enums.PopupPosition;
import com.talvario.commonview.xpopup.interfaces.XPopupCallback;

import java.util.List;
import java.util.Map;

public class TPHSelectPop {


    private SelectType selectType;
    private ShowType showType;
    private Map<String, String> params;
    private SingleSelectListener singleSelectListener;
    private MultiSelectListener multiSelectListener;
    private ThemeType themeType;

    private List<? extends SelectableItem> items;

    private View anchorView;
    /**
     * Set by showPopup; null before the first show and after destroyPopup.
     */
    private BasePopupView popupView;

    /**
     * Read only inside showPopup, so a callback set afterwards does not reach an already shown
     * popup.
     */
    private XPopupCallback popupCallback;

    private String filterTitle;

    public static class Builder {
        private SelectType selectType;
        private ShowType showType;
        private Map<String, String> params;
        private SingleSelectListener singleSelectListener;
        private MultiSelectListener multiSelectListener;
        private ThemeType themeType;

        private List<? extends SelectableItem> items;

        private View anchorView;

        private String title;

        /**
         * Copies references only: the items list and its objects are shared, so selected flags
         * changed by the popup stay visible to the caller. Fields never set remain null, and the
         * popup view replaces null show, select and theme types with defaults.
         */
        public TPHSelectPop build() {
            TPHSelectPop result = new TPHSelectPop();
            result.items = items;
            result.singleSelectListener = singleSelectListener;
            result.multiSelectListener = multiSelectListener;
            result.selectType = selectType;
            result.showType = showType;
            result.themeType = themeType;
            result.anchorView = anchorView;
            result.params = params;
            result.filterTitle = title;
            return result;
        }

        public Builder setMultiSelectListener(MultiSelectListener multiSelectListener) {
            this.multiSelectListener = multiSelectListener;
            return this;
        }

        public Builder setSingleSelectListener(SingleSelectListener singleSelectListener) {
            this.singleSelectListener = singleSelectListener;
            return this;
        }

        public Builder setItems(List<? extends SelectableItem> items) {
            this.items = items;
            return this;
        }

        public Builder setSelectType(SelectType selectType) {
            this.selectType = selectType;
            return this;
        }

        public Builder setShowType(ShowType showType) {
            this.showType = showType;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setThemeType(ThemeType themeType) {
            this.themeType = themeType;
            return this;
        }

        public Builder setAnchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }
    }

    public void setPopupCallback(XPopupCallback popupCallback) {
        this.popupCallback = popupCallback;
    }

    public void showPopup() {
        // Without an anchor nothing is shown and popupView keeps its earlier value.
        if (anchorView == null) return;
        TPHSelectableListPopupView pop = new TPHSelectableListPopupView(this, anchorView.getContext(), items, showType, selectType, themeType, filterTitle);
        pop.setMultiSelectListener(multiSelectListener);
        pop.setSingleSelectListener(singleSelectListener);
        XPopup.Builder builder = new XPopup.Builder(anchorView.getContext());
        builder.atView(anchorView);
        builder.setPopupCallback(popupCallback);
        builder.popupPosition(PopupPosition.Bottom);
        builder.asCustom(pop);

        // The view returned by pop.show() is stored, not the builder, and later calls act on it.
        popupView = pop.show();
    }

    public void dismissPopup() {
        if (popupView != null) {
            // The reference is kept, so isPopupShowing can still ask the view and a later
            // showPopup replaces it.
            popupView.dismiss();
        }
    }

    public void destroyPopup() {
        if (popupView != null) {
            // Dropping the reference after destroy makes further dismiss or destroy calls do
            // nothing and isPopupShowing return false.
            popupView.destroy();
            popupView = null;
        }
    }

    public boolean isPopupShowing() {
        if (popupView != null) {
            return popupView.isShow();
        } else {
            return false;
        }
    }



    static public enum SelectType {
        SINGLE,
        MULTI;

        /**
         * Only 1 maps to SINGLE; every other value, including 0 and negatives, gives MULTI.
         */
        static public SelectType from(int i) {
            switch (i) {
                case 1:
                    return SINGLE;
                default:
                    return MULTI;
            }
        }
    }

    static public enum ShowType {
        /**
         * 单列
         */
        LINEAR,
        WATERFALL,
        TAG,
        EDIT;

        /**
         * 1 gives LINEAR, 2 gives TAG and 3 gives WATERFALL, with anything else falling back to
         * LINEAR. EDIT is never produced from an int.
         */
        static public ShowType from(int i) {
            switch (i) {
                case 1:
                    return LINEAR;
                case 2:
                    return TAG;
                case 3:
                    return WATERFALL;
                default:
                    return LINEAR;
            }
        }
    }

    /**
     * Row model shared with the popup view, which writes selected on each tap.
     */
    static public class SelectableItem {
        public String name;
        public String id;
        public boolean selected;

        /**
         * Reads the string fields "id" and "name"; selected starts false.
         */
        static public SelectableItem fromJson(JSONObject json) {
            return new SelectableItem(json.getString("id"), json.getString("name"));
        }

        public SelectableItem() {

        }

        /**
         * Argument order is id first, then name.
         */
        public SelectableItem(String id, String name) {
            this.name = name;
            this.id = id;
        }
    }

    public interface ISelectable {
        public String getName();

        public String getId();

        public boolean isSelected();

        public void setSelected(boolean flag);
    }

    public interface SingleSelectListener {
        /**
         * Called on every single-mode tap with the owning popup and the tapped item.
         */
        void onSingleSelected(TPHSelectPop pop, SelectableItem item);
    }

    public interface MultiSelectListener {
        /**
         * Called when the ensure button is tapped, with the items whose selected flag is set, in
         * list order; the list may be empty.
         */
        void onMultiSelected(TPHSelectPop pop, List<SelectableItem> items);
    }

    public enum ThemeType {
        Light,
        Dark;

        /**
         * Only ThemeStyle.Light maps to Light; any other style, null included, yields Dark.
         */
        static public ThemeType from(TPHSpinnerGroup.ThemeStyle style) {
            if (style == TPHSpinnerGroup.ThemeStyle.Light) {
                return Light;
            }
            return Dark;
        }
    }
}
