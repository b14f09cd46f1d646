/*
 * Builds BottomBarTab views from a MainTabModel that holds the select and unselect colours plus
 * one tab item. It then checks how the title colour follows selection and how the unread badge
 * shows its count. The helpers rely on the child order: the tab's first child is the content
 * layout, whose last child is the title, and its second child is the badge.
 */
package com.taobao.homeai.maintab.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.homeai.maintab.MainTabModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BottomBarTabTest {

    /**
     * Only the selected colour varies between calls; the unselected colour is fixed at #9E9E9E.
     */
    private BottomBarTab tab(String selectColor) {
        MainTabModel model = new MainTabModel();
        model.setSelectColor(selectColor);
        model.setUnSelectColor("#9E9E9E");
        // TabModel is an inner class, so it is created through the model instance.
        MainTabModel.TabModel item = model.new TabModel();
        item.setIndex(1);
        item.setName("Discover");
        item.setUri("ihomed://m.ihomed.com/discover");
        return new BottomBarTab(RuntimeEnvironment.getApplication(), model, item);
    }

    private TextView title(BottomBarTab tab) {
        LinearLayout content = (LinearLayout) tab.getChildAt(0);
        return (TextView) content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void selectingATabColoursItsTitleAndABadColourFallsBack() {
        BottomBarTab good = tab("#FF5000");
        good.setSelected(true);
        assertEquals(Color.parseColor("#FF5000"), title(good).getCurrentTextColor());

        // The tab cannot use this colour string, so the selected title falls back to #3C3C3C,
        // while unselecting still applies the model's #9E9E9E.
        BottomBarTab bad = tab("orange");
        bad.setSelected(true);
        assertEquals(Color.parseColor("#3C3C3C"), title(bad).getCurrentTextColor());
        bad.setSelected(false);
        assertEquals(Color.parseColor("#9E9E9E"), title(bad).getCurrentTextColor());
    }

    @Test
    public void theUnreadBadgeStopsAt99AndHidesAtZero() {
        BottomBarTab tab = tab("#FF5000");
        TextView badge = (TextView) tab.getChildAt(1);

        // 150 is over the cap, so the badge shows 99.
        tab.setUnreadCount(150);
        assertEquals("99", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());

        tab.setUnreadCount(0);
        assertEquals(View.GONE, badge.getVisibility());
    }
}
