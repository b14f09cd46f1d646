/*
 * Keeps at most one list model marked with "sameItem" true in the layout container, and re-renders
 * changes through replaceModel. Showing a new model first collapses the previous one. While a
 * model is expanded, the helper listens on StateHub for "scrollChange" updates and collapses the
 * model when the posted position equals scrollPosition. setLayoutContainer must be called before
 * showSameItem, which returns early when there is no container.
 */
package com.talvario.dxcext.sameitem;

import android.text.TextUtils;
import android.view.View;

import com.talvario.android.designerbusiness.guide.util.ScreenUtils;
import com.talvario.appinfo.AppGlobals;
import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.utils.DimensionUtil;
import com.taobao.android.dxcontainer.DXContainerModel;
import com.taobao.android.statehub.StateHub;
import com.taobao.android.statehub.listener.StateListener;

public class SameItemHelper implements StateListener {
    /**
     * Position compared with "scrollChange" values in onStateUpdate. It stays 0 unless set.
     */
    int scrollPosition;
   DXContainerModel currentModel;
    private TalvarioLayoutContainer layoutContainer;


    /**
     * Does nothing when no model is expanded, so callers may invoke it whenever they want the list
     * collapsed.
     */
    public void clearCurrentItem() {
        if (currentModel != null) {
            currentModel.getFields().put("sameItem",false);
            layoutContainer.replaceModel(currentModel);
            currentModel = null;
            unregisterStateListener();
        }

    }

    public void registerStateListener() {
        StateHub.getInstance().addStateListener("sameItem", "scrollChange", this);
    }


    public void setLayoutContainer(TalvarioLayoutContainer layoutContainer) {
        this.layoutContainer = layoutContainer;
    }

    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
    }

    /*
     * 展示同款逻辑
     *
     * */
    public void showSameItem(View view, DXContainerModel model) {
        if (layoutContainer == null) {
            return;
        }
        // Tapping the model that is already expanded keeps it open rather than toggling it.
        if (currentModel == model) {
            return;
        }
        clearCurrentItem();
        // Scales the view height minus 16dp to a 375-wide reference width. Example: with a
        // measured height of 600px, a dpToPx(16) result of 48px and a 1125px screen, (600 - 48) *
        // 375 / 1125 = 184 is stored as "itemHeight".
        float height = (view.getMeasuredHeight()-  DimensionUtil.dpToPx(16.0F)) * 375 / ScreenUtils.getScreenWidth(AppGlobals.getApplication());
        model.getFields().put("itemHeight", height);
        model.getFields().put("sameItem", true);
        layoutContainer.replaceModel(model);
        currentModel = model;
        // The listener is active only while a model is expanded, and clearCurrentItem removes it.
        registerStateListener();
    }

    public void unregisterStateListener() {
        StateHub.getInstance().removeStateListener("sameItem", "scrollChange", this);
    }


    @Override
    public void onStateUpdate(String s, Object o) {
        if (!TextUtils.isEmpty(s) && s.equals("scrollChange") && o instanceof Integer) {
            int position = (int) o;
            if(position == scrollPosition){
                clearCurrentItem();
            }
        }
    }
}
