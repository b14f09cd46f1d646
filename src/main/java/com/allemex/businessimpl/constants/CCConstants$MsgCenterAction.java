package com.allemex.businessimpl.constants;

/**
 * 消息中心
 */
public interface CCConstants$MsgCenterAction {
}
