/*
 * Request data object for the feed delete call. The API name, version 1.0, and flags requiring
 * ecode and a session are set as field defaults. id is the only business parameter, and the
 * getter/setter pairs expose every field.
 */
package com.taobao.homeai.myhome.network.deletePost;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * @ClassName: MtopTaobaoAihomeFeedDeleteRequest
 * @Package: com.taobao.homeai.myhome.network.deletePost
 * @Description: 删除帖子请求
 */
public class MtopTaobaoAihomeFeedDeleteRequest implements IMTOPDataObject {

    //方法名
    private String API_NAME = "mtop.taobao.aihome.feed.delete";

    //版本号
    private String VERSION = "1.0";

    //是否需要ecode
    private boolean NEED_ECODE = true;

    /**
     * Both the session flag and the ecode flag default to true, so the call expects a logged-in
     * user unless a caller changes them.
     */
    private boolean NEED_SESSION = true;

    /**
     * Stays 0 until setId is called.
     */
    private long id = 0;

    public String getAPI_NAME() {
        return API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        return VERSION;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        this.NEED_SESSION = NEED_SESSION;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
