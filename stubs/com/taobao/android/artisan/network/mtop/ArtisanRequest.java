/**
 * Stand-in for the artisan module's ArtisanRequest: the MTOP request body that asks for the
 * artisan payload (activities and modules) of an app.
 */
package com.taobao.android.artisan.network.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ArtisanRequest implements IMTOPDataObject {
    private String API_NAME = "mtop.tmall.wireless.artisan.data";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = false;
    public String app = null;
    public String extension = null;

    public String getAPI_NAME() {
        return API_NAME;
    }

    public String getVERSION() {
        return VERSION;
    }

    public boolean isNEED_ECODE() {
        return NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        return NEED_SESSION;
    }
}
