package com.taobao.taopai.common;

/** Stand-in for the video editor's login hook, which the host app fills in TPAdapterInstance. */
public interface ITPLoginAdapter {
    String getUserId();

    void login();
}
