package com.taobao.taopai.business.music2;

/**
 * Stand-in for the video SDK's music picker screen: the one-category music list page, opened
 * without a category, so it lists the music channel's tracks; a confirmed track comes back to
 * the caller with RESULT_OK like from the category page.
 */
public class TPSelectMusicActivity extends TPSelectOtherMusicActivity {
}
