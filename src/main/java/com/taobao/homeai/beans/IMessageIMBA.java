/*
 * Service contract, resolved through BeanFactory, for paging through conversations, deleting
 * conversations or single messages, and marking a conversation read. Results come back through
 * DataBack together with one of the state codes declared here.
 */
package com.taobao.homeai.beans;

import com.taobao.homeai.beanfactory.anotation.BeanImpl;
import com.taobao.homeai.event.MessageEvent;

/**
 * 用于业务操作IMBA
 */
@BeanImpl("com.taobao.homeai.message.jsbridge.IMessageIMBAImp")
public interface IMessageIMBA {
    public interface DataBack<T>{
        public void onDataBack(int state,T data);
    }

    /**
     * Passed as the first argument of DataBack.onDataBack to tell an SDK error, an empty result,
     * success and another error apart.
     */
    int STATE_SDK_ERR = 0;
    int STATE_NO_DATA = 1;
    int STATE_ON_SUC = 2;
    int STATE_ON_ERR = 3;

    /**
     * 分页列出会话
     * @param conversionId
     */
    public void listMessageByPageSize(String conversionId,int lastMessageFid,boolean isNextPage,DataBack<MessageEvent> dataBack);

    /**
     * 删除会话
     * @param conversionId
     */
    public void removeConversationItem(String conversionUrl,String conversionId,DataBack<MessageEvent> dataBack);

    /**
     * 删除消息
     * @param messageEventId
     */
    public void removeMessageItem(String messageEventId,String messageEventFid,DataBack<MessageEvent> dataBack);

    /**
     * 标识会话已读
     * @param conversionId
     * @param fid
     */
    public void markConversationRead(String conversionId,int fid,int size);
}
