/*
 * Hosts the selection center as a stack of fragments over the activity's content view. onCreate
 * wraps the config in a SelectionResultHolder, adds the home fragment and, when the config already
 * carries goods, opens the edit-copy fragment on top. Child fragments are tagged by their simple
 * class name, added only when absent and removed by class; each add or remove sends page-tracking
 * leave and enter events for the fragment being covered or uncovered. outputGoods stores the
 * chosen goods and finishes, but the listener only hears about them from onDestroy, through the
 * holder.
 */
package com.talvario.android.contribution.selection.view;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvario.android.contribution.R;
import com.talvario.android.contribution.selection.DesignerSelectionCenter;
import com.talvario.android.contribution.selection.DesignerSelectionConfig;
import com.talvario.android.contribution.selection.helper.SelectionGoodsHistoryManager;
import com.talvario.android.contribution.selection.helper.SelectionUTHelper;
import com.talvario.android.contribution.selection.interf.ISelectionCenterInterface;
import com.talvario.android.contribution.selection.interf.SelectionCenterRouter;
import com.talvario.android.contribution.selection.model.SelectionGoods;
import com.talvario.android.contribution.selection.model.SelectionGoodsFilterTag;
import com.talvario.appinfo.AppConfig;
import com.talvario.base.components.BaseActivity;
import com.talvario.log.DesignerLog;
import com.talvario.utils.UTUtil;

import java.util.List;

/**
 * 分享商品选品中心首页，通过fragment来组合各个子页面
 */
public class SelectionHomeActivity extends BaseActivity
        implements SelectionCenterRouter.ISelectionEditAnchorHost,  //实现子fragment的要求的功能接口
        SelectionCenterRouter.ISelectionMineHost,
        SelectionCenterRouter.ISelectionOutput {

    /**
     * Created in onCreate; carries the selected goods until onDestroy dispatches them.
     */
    private SelectionResultHolder holder;

    /**
     * Fragments lacking either a page name or a page code send no event at all, so untracked
     * children pass through silently.
     */
    static void sendFragmentUt(Fragment fragment, boolean in) {
        String pageName = SelectionUTHelper.getPageName(fragment);
        String spm = SelectionUTHelper.getPageCode(fragment);
        if (!TextUtils.isEmpty(pageName) && !TextUtils.isEmpty(spm)) {
            UTUtil.pageTrack(fragment, pageName, in, spm);
        }
    }

    //从fragment栈中将指定class的fragment移除
    private void removeFragmentByClass(@NonNull Class<? extends Fragment> clazz) {
        // Same tag scheme as addFragmentIfAbsent, so this finds the instance added for that class.
        String tag = clazz.getSimpleName();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            // Tracking runs before the commit, which is not executed immediately, so getFragments
            // still lists the leaving fragment on top and index size-2 is the one beneath it.
            switchFragmentTracking(fragment, false);
            getSupportFragmentManager().beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss();
        }
    }

    private void addFragmentIfAbsent(@NonNull Fragment fragment) {
        String tag = fragment.getClass().getSimpleName();
        // A repeated request, such as editGoods called twice, is ignored and the new instance is
        // dropped.
        if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
            // Called before the add, so the last fragment in the list is the one about to be
            // covered.
            switchFragmentTracking(fragment, true);
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment, tag)  //把子 fragment 添加到activity的根视图
                    .commitAllowingStateLoss();
        }
    }

    private void switchFragmentTracking(Fragment fragment, boolean in) { //fragment切换时的埋点（自定义）
        if (in) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (!fragments.isEmpty()) {
                // With only the home fragment present, home gets a leave event, then the new
                // fragment an enter event.
                Fragment preFragment = fragments.get(fragments.size() - 1);
                if (preFragment != null) {
                    sendFragmentUt(preFragment, false);
                }
            }
            sendFragmentUt(fragment, true);
        } else {
            sendFragmentUt(fragment, false);
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            // For [home, mySelection, edit], removing edit sends edit leave and mySelection (index
            // 1) enter; with a single fragment nothing re-enters.
            if (fragments.size() > 1) {
                Fragment preFragment = fragments.get(fragments.size() - 2);
                if (preFragment != null) {
                    sendFragmentUt(preFragment, true);
                }
            }
        }
    }

    @Override
    public void editGoods(SelectionGoods selectionGoods) {  //跳转编辑文案（fragment栈中不存在编辑文案的fragment时才添加）
        addFragmentIfAbsent(SelectionEditAnchorFragment.newInstance(selectionGoods));
    }

    @Override
    public void onEditSubmit() {  //关闭编辑文案子 fragment
        removeFragmentByClass(SelectionEditAnchorFragment.class);
    }

    @Override
    public void finish() {   //退出动画
        super.finish();
        overridePendingTransition(R.anim.anim_idle, R.anim.dialog_bottom_exit);
    }

    @Override
    public void onEditClose() {  //先关闭编辑文案子fragment，之后再自己处理
        // Order matters: the edit fragment goes first, then my selection, then the copy-link view
        // inside the home fragment, which itself stays.
        onEditSubmit();
        refresh();  // 关闭我的选品子fragment

        // 以下是关闭复制链接页面
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(SelectionHomeFragment.TAG_SELECTION_HOME);
        // instanceof is false for null, so a missing home fragment is skipped.
        if (fragment instanceof SelectionCenterRouter.ISelectionCopyLinkHost) {
            ((SelectionCenterRouter.ISelectionCopyLinkHost)fragment).closeCopyLink();
        }
    }

    @Override
    public void refresh() {  //关闭我的选品子 fragment
        removeFragmentByClass(MySelectionGoodsFragment.class);
    }

    @Override
    public void outputGoods(SelectionGoods goods) {  //记录选中的商品并结束页面，结果在onDestroy时分发
        // A null choice overwrites the initial goods, so the listener then receives null; only
        // non-null goods go into the history.
        holder.setGoods(goods);
        if (goods != null) {
            SelectionGoodsHistoryManager.getInstance().addGoods(goods);
        }
        // finish() plays the bottom exit animation; dispatch waits for onDestroy.
        finish();
    }

    @Override
    public void applyFilter(@Nullable SelectionGoodsFilterTag tag) { //打开我的选品，tag为预选的筛选标签
        addFragmentIfAbsent(MySelectionGoodsFragment.newInstance(tag));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {  //选品中心进入的fragment在此添加
        super.onCreate(savedInstanceState);
        // Slides the page in from the bottom while the previous screen stays still.
        overridePendingTransition(R.anim.dialog_bottom_enter, R.anim.anim_idle);
        holder = new SelectionResultHolder(
                DesignerSelectionCenter.obtainConfig(this));
        // The home fragment goes in first, so it stays at index 0 and later child fragments stack
        // above it in the content view. A recreated activity gets its fragments back from the
        // saved state instead.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, SelectionHomeFragment.newInstance(), SelectionHomeFragment.TAG_SELECTION_HOME)
                    .commitAllowingStateLoss();
            // Preset goods skip straight to editing, stacked above the home fragment.
            if (holder.config.getGoods() != null) {
                editGoods(holder.config.getGoods());
            }
        }
    }

    @Override
    protected void onDestroy() {  //分发选品结果
        // Dispatches whatever the holder holds at this point: the outputGoods choice or, without
        // one, the config's initial goods.
        holder.dispatchResult();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (!fragments.isEmpty()) {
            // The last fragment in the manager's list is treated as the visible one.
            Fragment fragment = fragments.get(fragments.size() - 1);
            sendFragmentUt(fragment, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (!fragments.isEmpty()) {
            // Mirrors onPause so the visible fragment gets an enter event when the activity
            // returns.
            Fragment fragment = fragments.get(fragments.size() - 1);
            sendFragmentUt(fragment, true);
        }
    }

    static class SelectionResultHolder {

        DesignerSelectionConfig config;
        SelectionGoods goods;

        SelectionResultHolder(@NonNull DesignerSelectionConfig config) {
            this.config = config;
            // Starting from the config's goods means finishing without outputGoods still reports
            // the preset goods, possibly null.
            goods = config.getGoods();
        }

        void dispatchResult() {
            // Without a listener the result is dropped.
            ISelectionCenterInterface listener = config.getListener();
            if (listener != null) {
                listener.onGoodsSelected(goods);
            }
            // The result is logged only in debug builds.
            if (AppConfig.isDebug) {
                DesignerLog.debug("SelectionCenterHub",
                        "<dispatchResult> result = " + goods);
            }
        }

        void setGoods(@Nullable SelectionGoods goods) {
            this.goods = goods;
        }

    }


}
