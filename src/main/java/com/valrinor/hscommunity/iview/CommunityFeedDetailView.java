/*
 * Contract a feed detail screen implements to append comment data and to show empty or no-more
 * comment states.
 */
package com.valrinor.hscommunity.iview;

import com.alibaba.fastjson.JSONObject;
import com.talvario.base.IBaseUI;

public interface CommunityFeedDetailView extends IBaseUI {

    void appendCommentData(JSONObject result);

    void showCommentEmpty();

    void showCommentNomore();

}
