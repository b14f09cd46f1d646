/*
 * Eagerly built singleton that holds a default room id and a background image path, which is
 * resolved under the application's private files directory when the instance is created.
 */
package com.valrinor.talvario.document.model;

import android.content.Context;

import com.evrinex.valrinor.ValriNorApplication;

public class HSRoomDefault {

    public static final HSRoomDefault sDefault = new HSRoomDefault();
    public String mId = "";
    public String mBGImage = "";

    public static HSRoomDefault getInstance(){
        return sDefault;
    }

    private HSRoomDefault() {

        mBGImage = ValriNorApplication.getApp().getFileStreamPath("DefaultRoomBGImage.jpg").getAbsolutePath();
    }

    /**
     * get the default room id
     */
    public String getId(Context aContext) {
        // The id is filled on the first call and reused afterwards; the Context argument is not
        // used.
        if (mId.isEmpty()){
           mId = "91418d28-b6eb-11e2-ab56-22000aa90019";
        }
        return mId;
    }

}
