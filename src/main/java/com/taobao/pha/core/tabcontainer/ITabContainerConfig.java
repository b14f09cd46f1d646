/*
 * Feature switches that a host supplies to a tab container, some decided per URL: floating video,
 * webview templates, tab webview navigation through the scheme API, and tab headers.
 */
package com.taobao.pha.core.tabcontainer;

public interface ITabContainerConfig {
    /**
     * 是否开启视频小窗口能力，目前该视频能力可以将视频独立成为一个原生层的自由浮层播放，用户跳转webview后可以继续播放；
     */
    boolean enableVideo(String url);
    /**
     * 是否支持webview template机制，该机制跳转webview的时候，会将先占位渲染一个paas内的state态页面，然后再跳转webview并渲染完成后自动切换
     * 。该机制可以优化用户点击跳转webview的体验
     */
    boolean enableWebViewTemplate();

    /**
     * Template content that goes with the enableWebViewTemplate switch; this interface defines no
     * format for it.
     */
    String getWebViewTemplate();

    /**
     * 是否支持通过pha scheme方法，跳转tab webview
     */
    boolean enableNewJSAPI();

    /**
     * 当pha内的url支持webview优先，通过该回调判断是否需要包装tabcontainer header
     */

    boolean enableTabHeader(String url);
}
