/*
 * Reads the value stored under oaidKey in the default KV store, giving "" when it is absent.
 * requestOaid ignores its callback.
 */
package com.talvario.utils;

import android.text.TextUtils;

import com.talvario.base.KV;

public class OAIDUtil {

    public static String oaidKey = "oaid";



    public static String getOaid(){
        String oaid = KV.getDefault().getString(oaidKey, "");
        TextUtils.isEmpty(oaid);

        return oaid;
    }


    public static void requestOaid(IGetOAIDCallBack callback) {
    }

    public interface IGetOAIDCallBack {

    }

}
