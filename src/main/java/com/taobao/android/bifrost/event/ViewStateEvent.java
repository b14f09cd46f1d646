/*
 * Event posted when a card's view is attached or detached, carrying the card's item and the new
 * state in public fields.
 */
package com.taobao.android.bifrost.event;

import com.taobao.android.bifrost.data.model.node.DataNode;

/**
 * ViewStateEvent 卡片View状态变化事件
 */
public class ViewStateEvent implements Event
{
    /**
     * View的状态
     */
    public enum State
    {
        ATTACHED, DETACHED
    }

    /**
     * 卡片DataNode对象
     */
    public DataNode.ComponentItem mItemModel;
    public State mCurState;

    /**
     * Private, so outside code can only build the event through the two-argument constructor.
     */
    private ViewStateEvent()
    {

    }

    public ViewStateEvent(DataNode.ComponentItem model, State state)
    {
        mItemModel = model;
        mCurState = state;
    }

    /**
     * 获取事件Id
     */
    @Override
    public int getEventId()
    {
        return EventDefs.EVENT_ID_ITEM_VIEW_STATE;
    }

    /**
     * 获取事件参数
     */
    @Override
    public Object getParam()
    {
        // There is no separate parameter object; subscribers read mItemModel and mCurState from
        // the event itself.
        return null;
    }
}
