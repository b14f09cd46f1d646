/*
 * Response body for the item share-link call. The nested data holds the short and long links, the
 * password and log details.
 */
package com.talvario.designergroupshare.beans.response;

import java.io.Serializable;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class TransLinkResponse implements IMTOPDataObject, Serializable {
    public TransLinkData data; // 生成当前分享内容的数据
    public String successAndHasValue; // 如果调用成功之后且有属性返回, 值为 true
    public static class TransLinkData implements Serializable {
        public String shortUrl; // 分享短链
        public String detailLogId; // 日志编号
        public long validDate; // 有效期
        /**
         * Arrives as a string, although TransLinkRequest sends the item id as a long.
         */
        public String itemId; // 商品id
        public String bizType; // 业务类型
        public String commandUrl; // 淘口令
        public String linkUrl; // 分享长链
    }

}
