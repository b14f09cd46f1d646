/*
 * Declares integer ids for community dynamic events. Comment events are fixed offsets above
 * EVENT_ID_DY_COMMON, inherited from DyEventDef. My-home feed events are offsets above a unit id
 * taken from EventConstants.getUnitEventId() when the interface is initialised.
 */
package com.taobao.android.cmykit.event;

import com.taobao.android.bifrost.event.EventConstants;
import com.taobao.android.bifrost.event.dinamic.DyEventDef;

/**
 * 社区的动态化事件定义
 *
 */
public interface CommunityDyEventDef extends DyEventDef {
    int MY_HOME_BASIC_EVENT_ID = EventConstants.getUnitEventId();

    //只能在CmtDynamicEventRegister里面注册 ， cmt解析动态化数据
    int EVENT_ID_CLICK_COMMENT_INPUT = EVENT_ID_DY_COMMON + 1;//评论输入
    int EVENT_ID_CLICK_COMMIT_COMMENT = EVENT_ID_DY_COMMON + 2;//提交评论
    int EVENT_ID_CLICK_COMMIT_LIKE = EVENT_ID_DY_COMMON + 3;//点赞
    int EVENT_ID_COMMENT_LONG_PRESS = EVENT_ID_DY_COMMON + 4;//点击评论更多
    int EVENT_ID_COMMENT_JS_CALLBACK = EVENT_ID_DY_COMMON + 5;//js回调点击评论

    int EVENT_ID_CLICK_MY_HOME_FEEDS_CLICK = MY_HOME_BASIC_EVENT_ID + 1;//动态 点击
    int EVENT_ID_CLICK_MY_HOME_FEEDS_TAG = MY_HOME_BASIC_EVENT_ID + 2;//点击 tag
    int EVENT_ID_CLICK_MY_HOME_FEEDS_PRAISE = MY_HOME_BASIC_EVENT_ID + 3;//动态 点赞
}
