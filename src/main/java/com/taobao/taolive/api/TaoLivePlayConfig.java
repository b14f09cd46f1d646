/*
 * Plain mutable holder of playback settings: integer type and resource codes plus account, user,
 * business and feed identifier strings.
 */
package com.taobao.taolive.api;

public class TaoLivePlayConfig {

    public int mScenarioType;

    public String mAccountId;

    public String mUserId;

    public int mRenderType;

    public String mBusinessId;

    public int mPlayerType;

    public int mCoverResId;

    public int mDecoderType;

    public int mScaleType;

    public String mFeedId;
}
