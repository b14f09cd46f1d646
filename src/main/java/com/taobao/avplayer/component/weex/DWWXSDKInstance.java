/*
 * A Weex SDK instance bound to a video player context, letting Weex-rendered overlays drive the
 * player: it forwards logo updates, shows or hides its own component, pushes refresh data to
 * copies of that component in the other screen modes, reports goods-list flags, and posts follow,
 * like/unlike and danmaku-input events through the context. The constructor's context supplies the
 * activity for the superclass. Most methods use that context. The component and logoController
 * fields are public and set from outside, and every method that uses them checks them for null.
 * After releaseAll clears the context, any method that dereferences it throws.
 */
package com.taobao.avplayer.component.weex;

import com.taobao.avplayer.DWContext;
import com.taobao.avplayer.DWVideoScreenType;
import com.taobao.avplayer.core.component.DWComponent;
import com.taobao.avplayer.core.component.IDWComponentInstance;
import com.taobao.avplayer.event.DWEventCallback;
import com.taobao.avplayer.event.events.DWAddFollowEvent;
import com.taobao.avplayer.event.events.DWLikeEvent;
import com.taobao.avplayer.event.events.DWPopDanmakuInputEvent;
import com.taobao.avplayer.event.events.DWUnlikeEvent;
import com.taobao.avplayer.interactivelifecycle.display.logo.DWLogoWeexController;
import com.taobao.avplayer.playercontrol.hiv.HivCommonUtils;
import com.taobao.weex.WXSDKInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DWWXSDKInstance extends WXSDKInstance implements IDWComponentInstance {

    /**
     * Created empty in the constructor and emptied by both teardown methods.
     */
    private List<Object> pendingItems;
    public DWContext context;
    /**
     * Left null until assigned externally; while null, hide, show and refresh do nothing.
     */
    public DWComponent component;
    public DWLogoWeexController logoController;

    public DWWXSDKInstance(DWContext context) {
        super(context.getActivity());
        this.context = context;
        this.pendingItems = new ArrayList<>();
    }

    public void updateLogo() {
        if (logoController != null) {
            logoController.updateLogo();
        }
    }

    public void hideComponent() {
        if (component != null) {
            component.hide(true);
        }
    }

    public void showComponent() {
        if (component != null) {
            // Shows using the context's current screen type, not the component's own screenType().
            component.show(true, context.screenType());
        }
    }

    public void refreshAllScreens(String data) {
        if (component == null) {
            return;
        }

        // Each case looks up the components tied to the same instance in the two other screen
        // modes and refreshes each one found, so the calling component itself is not refreshed.
        // For example, from PORTRAIT_FULL_SCREEN it refreshes the NORMAL and LANDSCAPE_FULL_SCREEN
        // copies. A screen type matching no case does nothing.
        switch (component.screenType()) {
            case NORMAL:
            {
                // The current screen type is passed first and the target mode second. A null
                // result means no copy exists for that mode and it is skipped.
                DWComponent component1 = context.getDWComponentManager().findComponent(component.getDWComponentInstance(), DWVideoScreenType.NORMAL, DWVideoScreenType.PORTRAIT_FULL_SCREEN);
                if (component1 != null) {
                    component1.refreshComponent(data);
                }

                DWComponent component2 = context.getDWComponentManager().findComponent(component.getDWComponentInstance(), DWVideoScreenType.NORMAL, DWVideoScreenType.LANDSCAPE_FULL_SCREEN);
                if (component2 != null) {
                    component2.refreshComponent(data);
                }
            }
            break;
            case PORTRAIT_FULL_SCREEN:
            {
                DWComponent component1 = context.getDWComponentManager().findComponent(component.getDWComponentInstance(), DWVideoScreenType.PORTRAIT_FULL_SCREEN, DWVideoScreenType.NORMAL);
                if (component1 != null) {
                    component1.refreshComponent(data);
                }

                DWComponent component2 = context.getDWComponentManager().findComponent(component.getDWComponentInstance(), DWVideoScreenType.PORTRAIT_FULL_SCREEN, DWVideoScreenType.LANDSCAPE_FULL_SCREEN);
                if (component2 != null) {
                    component2.refreshComponent(data);
                }
            }
            break;
            case LANDSCAPE_FULL_SCREEN:
            {
                DWComponent component1 = context.getDWComponentManager().findComponent(component.getDWComponentInstance(), DWVideoScreenType.LANDSCAPE_FULL_SCREEN, DWVideoScreenType.PORTRAIT_FULL_SCREEN);
                if (component1 != null) {
                    component1.refreshComponent(data);
                }

                DWComponent component2 = context.getDWComponentManager().findComponent(component.getDWComponentInstance(), DWVideoScreenType.LANDSCAPE_FULL_SCREEN, DWVideoScreenType.NORMAL);
                if (component2 != null) {
                    component2.refreshComponent(data);
                }
            }
            break;
        }
    }

    public void destroyInstance() {
        // Tears down the Weex instance but keeps component and context, unlike releaseAll.
        super.destroy();
        pendingItems.clear();
    }

    /**
     * 销毁WeexSDK的所有相关操作（仅高可用回退逻辑可使用，默认不回退）
     */
    public void releaseAll() {
        super.onActivityDestroy();
        pendingItems.clear();
        // With component null, show, hide and refresh become no-ops, but methods that use context
        // would throw NullPointerException after this.
        component = null;
        context = null;
    }

    public Map<String, String> getGoodsListState() {
        Map<String, String> ret = new HashMap<>();

        // Both flags pass through HivCommonUtils.isFlagEnabled with the same
        // getOrangeGoodsListShown value as the second source. Each result is stored as the string
        // "true" or "false".
        boolean goodsListShown = HivCommonUtils.isFlagEnabled(context, context.getShowGoodsList(), context.getOrangeGoodsListShown());
        ret.put("goodsListShown", String.valueOf(goodsListShown));

        boolean goodsListFullScreenShown = HivCommonUtils.isFlagEnabled(context, context.getGoodsListFullScreenShown(), context.getOrangeGoodsListShown());
        ret.put("goodsListFullScreenShown", String.valueOf(goodsListFullScreenShown));
        return ret;
    }

    public void postAddFollow(DWEventCallback callback) {
        context.post(new DWAddFollowEvent(), callback);
    }

    public void postLikeEvent(boolean like, DWEventCallback callback) {
       // Like true posts DWLikeEvent and false posts DWUnlikeEvent, and the callback goes with the
       // event either way.
       context.post(like ? new DWLikeEvent() : new DWUnlikeEvent(), callback);
    }

    public void postPopDanmakuInput(DWEventCallback callback) {
        context.post(new DWPopDanmakuInputEvent(), callback);
    }

    public Map<String, String> getUTParams() {
        // Returns the context's map as obtained, with no copy made here.
        return context.getUTParams();
    }
}
