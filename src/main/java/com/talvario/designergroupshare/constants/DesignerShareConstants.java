/*
 * Shared keys, codes and templates for the share module. The panel and factory code matches the
 * two business codes ignoring case, to choose a panel scene and to decide whether a single item is
 * saved to a share list.
 */
package com.talvario.designergroupshare.constants;

import com.talvario.designergroupshare.R;

/**
 * 设计通常量
 */
public class DesignerShareConstants {
    public static final String SHARE_UPLOAD_BIZ = "tpd_publish";
    public static final String SHARE_BIZCODE_SINGLE = "ihome_xuanpin";
    public static final String SHARE_BIZCODE_LIST = "ihome_xuanpin_list";
    public static final String SHARE_TARGET = "shareplat-qrcode";
    public static final String SHARE_ITEM_ID_SAVEIMAGE = "designerAppSaveImage";
    public static final String SHARE_LIST_SAVE_FILETYPE = ".jpg";
    public static final String SHARE_LIST_CACHE_DIR = "share_list";
    public static final String KEY_GENERATE = "shareKey";
    public static final String FILE_SEPARATOR = "/";
    /**
     * Both share-list URLs are format templates whose single %s takes a log id. The _PRE variant
     * differs from the other only in its host.
     */
    public static final String URL_SHARE_LIST_PRE = "https://market.wapa.taobao.com/app/flabfe/topping-common-weex/pages/group-product-share?itemType=haohuo_app&logId=%s";
    public static final String URL_SHARE_LIST = "https://market.m.taobao.com/app/flabfe/topping-common-weex/pages/group-product-share?itemType=haohuo_app&logId=%s";
    /**
     * A drawable resource id, taken at compile time from the module's R class.
     */
    public static final int DEFAULT_QRCODE_ICON = R.drawable.ic_taobao_qrcode;
    public static final int SHARE_LIST_KIND_DEFAULT = 0;
    public static final int SHARE_LIST_KIND_SINGLE = 1;
    public static final int SHARE_LIST_KIND_LIST = 2;
}
