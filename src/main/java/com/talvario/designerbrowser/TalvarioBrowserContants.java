/*
 * Holds the shared constants of the browser module: the handler message codes that the hybrid web
 * view sends out as Message.what, login event values, page meta keys, and small JavaScript
 * snippets for evaluation in a page. Two static fields here are mutable and shared process-wide
 * rather than constant.
 */
package com.talvario.designerbrowser;

/**
 * Constant quantity.
 */
public class TalvarioBrowserContants {
    /**
     * 设置隐藏Actionbar
     */
    public static final int MESSAGE_HIDE_ACTIONBAR = 0x1001;
    /**
     * 网页开始加载
     */
    public static final int MESSAGE_PAGE_START = 0x1002;
    /**
     * 网页加载完成
     */
    public static final int MESSAGE_PAGE_FINISH = 0x1003;

    /**
     * 网页加载出错
     */
    public static final int MESSAGE_PAGE_ERROR = 0x1004;

    /**
     * 网页返回
     */
    public static final int MESSAGE_BACK = 0x1005;

    /**
     * 网页加载进度达到阈值
     */
    public static final int PROGRESS_PAGE_FINSH = 0x1006;

    /**
     * 网页加载进度变化
     */
    public static final int WEBVIEW_PROGRESS_CHANGE = 0x1007;

    /**
     * 单个activity结束
     */
    public static final int SIMPLE_ACTIVITY_FINSH = 0x1008;

    /**
     * get_title
     */
    public static final int GET_TITLE = 0x1009;

    /**
     * webview_back
     */
    public static final int MESSAGE_WEBVIEW_BACK = 0x100C;


    /**
     * Mutable global. While it is non-null, TalvarioBrowserHybridWebView.onReceivedTitle reports
     * this value in place of any page title, so it must be reset to null to get page titles again.
     */
    public static String tempBrowserTitle = null;

    /**
     * Mutable global flag with no synchronization; any reader sees whatever was last written from
     * any screen.
     */
    public static boolean ACTIVITY_FROM_WEBVIEW_POP = false; /* present is from the webview pop ? */
    /**
     * login event
     */
    public static final String EVENT_LOGIN = "talvario_login";
    /**
     * The login event carries one of these three string codes: success "1", failed "0" and logout
     * "2".
     */
    public static final String EVENT_LOGIN_SUCCESS = "1";
    public static final String EVENT_LOGIN_FAILED = "0";
    public static final String EVENT_LOGIN_LOGOUT = "2";

    /**
     * 分享禁用，刷新禁用，导航栏隐藏控制参数
     */
    public static final String PARAM_DISABLE_SHARE = "shareDisable";
    public static final String PARAM_DISABLE_REFRESH = "refreshDisable";

    /**
     * 分享禁用，刷新禁用，导航栏隐藏控制参数
     */
    public static final String META_DATA_HIDE_ACTIONBAR = "Talvario.Meta.Nav.HideNavBar";
    public static final String META_DATA_DISABLE_SHARE = "Talvario.Meta.Share.Disabled";
    public static final String META_DATA_DISABLE_REFRESH = "Talvario.Meta.DisableRefresh";
    // share article meta keys
    public static final String META_DATA_SHARE_TITLE = "Talvario.Meta.Share.Title";
    public static final String META_DATA_SHARE_URL = "Talvario.Meta.Share.Url";
    public static final String META_DATA_SHARE_IMAGE = "Talvario.Meta.Share.Image";
    public static final String META_DATA_SHARE_TEXT = "Talvario.Meta.Share.Text";

    /**
     * Collects all seven meta keys in one array. The order differs from the declarations, with
     * refresh before share, so code that needs a specific key should look it up by name rather
     * than by position.
     */
    public static final String[] TALVARIO_META_KEYS = {
            META_DATA_HIDE_ACTIONBAR,
            META_DATA_DISABLE_REFRESH,
            META_DATA_DISABLE_SHARE,
            META_DATA_SHARE_TITLE,
            META_DATA_SHARE_URL,
            META_DATA_SHARE_IMAGE,
            META_DATA_SHARE_TEXT
    };

    /**
     * Evaluates in the page to the content attribute of the first element named 'unique-bizid'. It
     * yields an empty string when that element or attribute is missing.
     */
    public static final String UNIQUE_META_SCRIPT = "(function(){var e=document.getElementsByName('unique-bizid')[0];return (e&&e.getAttribute('content'))||''})()";
    public static final String JS_META_DATA_CONTENT = "(function(){var d=document,r={}";

    /**
     * To check that empty page, IFRAME does not count empty page, think IFRAME page within the title, text, image.
     */
    public static final String CHECK_EMPTY_URL = "(function(d){var l,i,n;if(d.body)for(l=d.body.childNodes,i=0;i<l.length;i++)if(n=l[i],n.nodeType==1){if('IFRAME'==n.tagName){if('none'!=n.style.display)return'0'}else if('SCRIPT'!=n.tagName&&'STYLE'!=n.tagName)return'0'}else if(n.nodeType==3&&n.nodeValue.trim().length>0)return '0';return '1';})(document)";


    /**
     * Plain intent category strings; they must match the manifest declarations exactly to resolve.
     */
    public static final String CATEGORY_HYBRID_UI = "com.taobao.intent.category.HYBRID_UI";
    public static final String CATEGORY_MORE_WINDOW = "com.taobao.intent.category.MORE_WINDOW";

}
