/*
 * Serializable payload for a message refresh: targetId names the target and dataList carries one
 * MessageModel per changed message.
 */
package com.taobao.homeai.event;

import java.io.Serializable;
import java.util.List;

/**
 *<P>
 * 统一消息刷新事件
 *</p>
 */

public class MessageEvent implements Serializable {

  public String targetId;
  public List<MessageModel> dataList;

  /**
   * Must stay Serializable, because dataList is serialized together with the enclosing event.
   */
  public  static class MessageModel implements Serializable {
    /**
     * 消息更新类型
     */
    public int updateType;
    /**
     * 消息更新数据index
     */
    public int index;
    /**
     * 消息更新数据id（clientId）
     */
    public String clientId;
    /**
     * 消息更新数据id（messageId）
     */
    public String messageId;
    /**
     * 消息内容
     */
    public String messageContent;
    /**
     * 消息时间
     */
    public long messageTime;
  }
}
