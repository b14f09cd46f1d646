/*
 * Fills a static map from community event ids to handler names when the class loads, then passes
 * it once to CmtDynamicEventRegister.initEvent through a shared singleton whose doInit skips
 * repeat calls.
 */
package com.taobao.android.cmykit.event;

import com.taobao.android.bifrost.event.dinamic.CmtDynamicEventRegister;

import java.util.HashMap;

public class CommunityIniter {
    public static HashMap<Integer, String> events = new HashMap<Integer, String>();
    /**
     * The holder class loads, and so creates the instance, only on the first getInstance call.
     */
    private static class InstanceHolder {
        private static final CommunityIniter instance = new CommunityIniter();
    }

    public static CommunityIniter getInstance() {
        return InstanceHolder.instance;
    }
    /**
     * Set only after initEvent returns, so if registration throws, a later doInit tries again.
     */
    boolean isInited;

    public void doInit(){
        if(isInited){
            return;
        }
        CmtDynamicEventRegister.initEvent(events);
        isInited = true;
    }

    static {
        // If two ids share a value, the later put replaces the earlier name.
        events.put(CommunityDyEventDef.EVENT_ID_CLICK_COMMENT_INPUT, "commentInput");
        events.put(CommunityDyEventDef.EVENT_ID_CLICK_COMMIT_COMMENT, "commitComment");
        events.put(CommunityDyEventDef.EVENT_ID_CLICK_COMMIT_LIKE, "ugc_like");
        events.put(CommunityDyEventDef.EVENT_ID_CLICK_MY_HOME_FEEDS_CLICK, "doMyHomeFeedsClick");
        events.put(CommunityDyEventDef.EVENT_ID_CLICK_MY_HOME_FEEDS_TAG, "doMyHomeFeedsTagClick");
        events.put(CommunityDyEventDef.EVENT_ID_CLICK_MY_HOME_FEEDS_PRAISE, "doMyHomeFeedsPraiseClick");
        events.put(CommunityDyEventDef.EVENT_ID_COMMENT_LONG_PRESS, "commentMore");
    }
}
