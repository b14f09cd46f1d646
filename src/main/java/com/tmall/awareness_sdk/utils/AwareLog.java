package com.tmall.awareness_sdk.utils;

import android.util.Log;

public final class AwareLog {

    /**
     * The output is "[millis] prefix: m1|m2". For example, prefix "Tag" with ("a", 2) gives
     * "[<now>] Tag: a|2". Empty varargs still append ": ", and the suffix is dropped only when a
     * null array is passed explicitly.
     */
    private static <T> String buildMessage(String prefix, T... message){
        StringBuilder contents = new StringBuilder("["+System.currentTimeMillis()+"] ").append(prefix);
        if(message != null) {
            contents = new StringBuilder(contents+": ");
            int len = message.length;
            for(int i = 0; i < len; i++){
                contents.append(message[i]);
                if(i < len -1){
                    contents.append("|");
                }
            }
        }
        return contents.toString();
    }


    /**
     * if message is empty, spreftix is message; if message is not empty, spreftix is used to distinguish different output message.
     */
    public static <T> void e(String spreftix, T... message){
        // isDebug always returns false, so nothing is built or logged.
        if(AwareLog.isDebug()){
            Log.e(spreftix, buildMessage(spreftix, message));
        }
    }
    /**
     * if message is empty, spreftix is message; if message is not empty, spreftix is used to distinguish different output message.
     */
    public static <T> void d(String spreftix, T... message){
        if(AwareLog.isDebug()){
            Log.d(spreftix, buildMessage(spreftix, message));
        }
    }

    /**
     * if message is empty, spreftix is message; if message is not empty, spreftix is used to distinguish different output message.
     */
    public static <T> void i(String spreftix, T... message){
        if(AwareLog.isDebug()){
            Log.i(spreftix, buildMessage(spreftix, message));
        }
    }

    /** debug switch. */
    public static boolean isDebug() {
        // Every e, d and i call depends on this switch.
        return false;
    }
}
