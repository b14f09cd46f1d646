/*
 * Static wrappers that call other app components over the CC component bus by component and action
 * name, passing parameters and reading results. The query methods check that the CCResult is
 * non-null and successful before casting the named data item, and otherwise return null, or false
 * for isFullscreen. The remaining methods send a call and discard its result.
 */
package com.talvario.android.designerbusiness.helper;

import android.content.Context;
import android.view.View;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.talvario.android.designerbusiness.entry.DesignerWorkCategoryDataEntry;
import com.talvario.android.designerbusiness.entry.DynamicBlockDataEntry;
import com.talvario.android.designerbusiness.interf.IVideoPlayerCallback;
import com.talvario.cc.CCManager;

import io.reactivex.Observable;

public class CCBusinessHelper {

    public static void checkNotification() {
        CCManager.callComponent("msgCenter", "check_notification");
    }

    //获取首页的模块数据
    public static Observable<DynamicBlockDataEntry.DataBean> getDynamicBlock(String en, boolean force) {
        // Returns null rather than an empty Observable when there is no result or isSuccess() is false, so
        // callers must check for null.
        CCResult ccResult = CC.obtainBuilder("home").setActionName("get_dynamic_block")
                .addParam("enName", en).addParam("forceRefresh", force).build().call();

        if (ccResult != null && ccResult.isSuccess()) {
            // The raw cast checks only that the item is an Observable and does not verify its
            // element type, so a mismatched payload would fail later, where the items are used.
            return (Observable) ccResult.getDataItem("result");
        }
        return null;
    }


    //获取发现页的优秀作品数据
    public static Observable<DesignerWorkCategoryDataEntry.DataBean> getGoodWork(int pageNo) {
        // pageNo is sent under the recentPage key; as with getDynamicBlock, a failed call gives
        // null, which callers must handle.
        CCResult ccResult = CC.obtainBuilder("discovery").setActionName("get_good_work")
                .addParam("recentPage", pageNo).build().call();

        if (ccResult != null && ccResult.isSuccess()) {
            return (Observable) ccResult.getDataItem("result");
        }
        return null;
    }

    /**
     * 初始化播放器
     */
    public static View createPlayerView(Context context, int playerType, boolean needLogin) {
        // The Context goes along with the call so the player component can build the View; the
        // method returns null if the call fails or reports no success.
        CCResult ccResult = CC.obtainBuilder("player").setActionName("create_mediaplayer")
                .addParam("player_type", playerType).addParam("needLogin", needLogin).setContext(context).build().call();
        if (ccResult != null && ccResult.isSuccess()) {
            return (View) ccResult.getDataItem("cc_player_result");
        }
        return null;
    }

    /**
     * 全屏状态
     */
    public static boolean isFullscreen(Context context) {
        CCResult ccResult = CC.obtainBuilder("player").setActionName("is_fullscreen").setContext(context).build().call();
        if (ccResult != null && ccResult.isSuccess()) {
            // Unboxes the item; false is returned only when the call itself is missing or
            // unsuccessful.
            return (boolean) ccResult.getDataItem("cc_player_result");
        }
        return false;
    }

    /**
     * 页面状态
     */
    public static void setFragmentPaused(boolean isPause) {
        // Inverts the flag: isPause true sends fragment_life false, so the value sent means
        // whether the fragment is active.
        CC.obtainBuilder("player").setActionName("fragment_pause_or_resumme")
                .addParam("fragment_life", !isPause).build().call();
    }


    public static void registerLiveListener(IVideoPlayerCallback playerCallback) {
        // The callback is passed to the player component as a parameter object and is not invoked
        // here.
        CC.obtainBuilder("player").setActionName("register_live_listener")
                .addParam("cc_live_callback", playerCallback).build().call();
    }

    /**
     * 播放状态变化通知releaseLayout
     */
    public static void releaseLayout() {
        // The CCResult is discarded, so a failed call goes unnoticed here.
        CC.obtainBuilder("player").setActionName("release_layout").build().call();
    }

    public static void updatePlayerInformation(Object playerParamsBean) {
        // Accepts any Object and forwards it under player_information without checking its type.
        CC.obtainBuilder("player").setActionName("update_information")
                .addParam("player_information", playerParamsBean).build().call();
    }
}
