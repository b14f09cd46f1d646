/*
 * Decrypts selected string values in place inside a JSON object. The object's "needDecryptKeys"
 * array lists dotted paths. The public doDecode splits each path, and parseObject walks it one
 * segment per nesting level. parseArray applies the current segment to every element without using
 * it up. Strings reached along the way are replaced by the result of the private doDecode(String).
 * That method returns the original text when the security component is missing or decryption gives
 * an empty result. Any exception stops the remaining paths and is only printed.
 */
package com.taobao.android.bifrost.core;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.bifrost.protocal.Protocal;
import com.taobao.wireless.security.sdk.SecurityGuardManager;
import com.taobao.wireless.security.sdk.staticdataencrypt.IStaticDataEncryptComponent;

import java.util.ArrayList;
import java.util.Iterator;

public class Decoder {
    public static void doDecode(JSONObject obj){
        //提取参数
        if(obj.containsKey("needDecryptKeys")){
            JSONArray needDecryptKeysArray = obj.getJSONArray("needDecryptKeys");

            if(needDecryptKeysArray != null && needDecryptKeysArray.size() != 0){

                try {
                    if(needDecryptKeysArray.size() == 0){
                        return;
                    }
                    int iDecryptCount = needDecryptKeysArray.size();
                    for(int i=0; i< iDecryptCount; i++){
                        String  key = needDecryptKeysArray.getString(i);
                        // An empty path entry ends the whole loop, so the paths listed after it
                        // are not processed.
                        if(TextUtils.isEmpty(key)){
                            return;
                        }
                        String[] aSplit;
                        if(key.contains(".")){
                            // Example: "a.b.c" becomes ["a","b","c"], while "a..b" becomes
                            // ["a","","b"] and parseObject stops at the empty middle segment.
                            aSplit = key.split("\\.");
                            if(aSplit.length <= 0){
                                return;
                            }
                        }else{
                            aSplit = new String[]{key};
                        }
                        parseObject(obj , aSplit, 0);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static void parseArray(JSONArray array, String[] aSplit ,int depth){
        if(array == null || array.size() == 0 || aSplit == null || aSplit.length == 0 || depth >= aSplit.length){
            return;
        }
        // Elements are visited with the same depth because an array level has no key of its own.
        // Example: for path "list.id", each object in list is searched for "id".
        String key = aSplit[depth];
        if(TextUtils.isEmpty(key)){
            return;
        }

        // iterate over a copy, since string entries are replaced in the array itself
        Iterator iterator = new ArrayList<Object>(array).iterator();
        while(iterator.hasNext()){
            Object obj = iterator.next();
            if(obj instanceof JSONObject){
                parseObject((JSONObject) obj, aSplit, depth);
            }else if(obj instanceof JSONArray){
                parseArray((JSONArray) obj, aSplit, depth);
            }else if(obj instanceof String){
                // A string element is decoded even if path segments remain. parseString removes
                // the first equal element and appends the decoded value, so decoded strings move
                // to the end of the array.
                parseString(array, obj);
            }
        }
    }

    private static void parseObject(JSONObject thisData, String[] aSplit ,int depth){
        if(thisData == null || aSplit == null || depth >= aSplit.length || TextUtils.isEmpty(aSplit[depth])){
            return;
        }
        // Depth is advanced before recursing, so the child reads the next segment. Example: for
        // ["a","b"], this call reads "a" and the child receives depth 1 and reads "b".
        depth++;

        String key = aSplit[depth - 1];
        if(TextUtils.isEmpty(key)){
            return;
        }
        Object obj = thisData.get(key);
        if(obj instanceof JSONObject){
            parseObject((JSONObject) obj, aSplit, depth);
        }else if(obj instanceof JSONArray){
            parseArray((JSONArray) obj, aSplit, depth);
        }else if(obj instanceof String){
            // A string found at any segment is decoded, even when more segments remain. Example:
            // path "user.id" on {"user":{"id":"X"}} replaces X.
            parsetString(thisData, key, (String)obj);
        }
    }

    private static void parsetString(JSONObject thisData, String key, String str){
        String value = doDecode(str);
        thisData.remove(key);
        thisData.put(key, value);
    }

    private static void parseString(JSONArray array, Object str){
        String value = doDecode((String)str);
        array.remove(str);
        array.add(value);
    }

    private static String doDecode(String str){
        // The security manager is looked up again for every string, using the application from
        // Protocal's app adapter.
        SecurityGuardManager securityGuardManager = SecurityGuardManager.getInstance(Protocal.getAppAdapter().getApplication());
        if(securityGuardManager == null){
            return str;
        }

        IStaticDataEncryptComponent comp = securityGuardManager.getStaticDataEncryptComp();
        if(comp == null){
            return str;
        }

        String userId = comp.staticSafeDecrypt(16, "user_id_encrypt_key", str);
        // An empty decryption result counts as failure, and the input string is returned
        // unchanged.
        if(!TextUtils.isEmpty(userId)){
            return userId;
        }
        return str;
    }

}
