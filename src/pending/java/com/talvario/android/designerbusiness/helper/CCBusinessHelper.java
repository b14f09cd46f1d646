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

    /**
     * Fire-and-forget; the call's result is not read.
     */
    public static void checkNotification() {
        CCManager.callComponent("msgCenter", "check_notification");
    }

    //获取首页的模块数据
    public static Observable<DynamicBlockDataEntry.DataBean> getDynamicBlock(String en, boolean force) {
        // Returns null rather than an empty Observable when there is no result or l() is false, so
        // callers must check for null.
        CCResult ccResult = CC.R("home").f("get_dynamic_block")
                .b("enName", en).b("forceRefresh", force).d().j();

        if (ccResult != null && ccResult.l()) {
            // Raw, unchecked cast: a wrong element type only fails later, where items are
            // consumed.
            return (Observable) ccResult.g("result");
        }
        return null;
    }


    //获取发现页的优秀作品数据
    public static Observable<DesignerWorkCategoryDataEntry.DataBean> getGoodWork(int pageNo) {
        CCResult ccResult = CC.R("discovery").f("get_good_work")
                .b("recentPage", pageNo).d().j();

        if (ccResult != null && ccResult.l()) {
            return (Observable) ccResult.g("result");
        }
        return null;
    }

    /**
     * 初始化播放器
     */
    public static View createPlayerView(Context context, int playerType, boolean needLogin) {
        // Returns null when the player cannot be created, so callers must check before adding the
        // view.
        CCResult ccResult = CC.R("player").f("create_mediaplayer")
                .b("player_type", playerType).b("needLogin", needLogin).h(context).d().j();
        if (ccResult != null && ccResult.l()) {
            return (View) ccResult.g("cc_player_result");
        }
        return null;
    }

    /**
     * 全屏状态
     */
    public static boolean isFullscreen(Context context) {
        CCResult ccResult = CC.R("player").f("is_fullscreen").h(context).d().j();
        if (ccResult != null && ccResult.l()) {
            // Unboxing cast: a null value throws NullPointerException, and a non-Boolean value
            // throws ClassCastException.
            return (boolean) ccResult.g("cc_player_result");
        }
        // A failed call is reported as not fullscreen.
        return false;
    }

    /**
     * 页面状态
     */
    public static void setFragmentPaused(boolean isPause) {
        // From here on the player calls discard their CCResult, so a failure goes unnoticed by the
        // caller.
        CC.R("player").f("fragment_pause_or_resumme")
                .b("fragment_life", isPause).d().j();
    }


    public static void registerLiveListener(IVideoPlayerCallback playerCallback) {
        CC.R("player").f("register_live_listener")
                .b("cc_live_callback", playerCallback).d().j();
    }

    /**
     * 播放状态变化通知releaseLayout
     */
    public static void releaseLayout() {
        CC.R("player").f("release_layout").d().j();
    }

    public static void updatePlayerInformation(Object playerParamsBean) {
        CC.R("player").f("update_information")
                .b("player_information", playerParamsBean).d().j();
    }
}
