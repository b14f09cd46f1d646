package com.taobao.android.publisher.publish;

/**
 * Failure carries no detail; only success reports the article id and channel code.
 */
public interface IPublishCallBack {

    /**
     * post success
     * @param articleId
     */
    void onPublishSuccess(String articleId, String channelSubCode);

    /**
     * post fail
     */
    void onPublishFail();
}
