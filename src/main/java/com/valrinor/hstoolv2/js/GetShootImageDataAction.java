/*
 * Answers the getShootImageData bridge call with the file at the shared static path,
 * Base64-encoded under the key "data". Files whose measured size exceeds 900 are decoded to a
 * bitmap, scaled by imageZoom with 900 and re-encoded at quality 100. Smaller files are encoded
 * byte for byte.
 */
package com.valrinor.hstoolv2.js;

import android.graphics.Bitmap;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;

import com.allemex.businessimpl.common.js.HSCommonWvPlugin;
import com.valrinor.hstoolv1.utils.FileSizeUtil;
import com.valrinor.hstoolv1.utils.HSToolV1UtilsCompat;
import com.valrinor.hstoolv1.utils.ImageUtilsKt;

import org.json.JSONObject;

public class GetShootImageDataAction implements HSCommonWvPlugin.HSPluginAction {
    /**
     * Shared across calls, so it must hold the file's location before execute runs.
     */
    public static String path = "";
    public static GetShootImageDataAction INSTANCE = new GetShootImageDataAction();
    public final static Boolean DEBUG_MODE = false;

    @Override
    public boolean execute(String params, WVCallBackContext callback) {
        JSONObject obj = new JSONObject();
        try {
            double size = FileSizeUtil.getFolderOrFileSize(path, 2);
            byte[] bytes = HSToolV1UtilsCompat.readStream(path);
            String data = "";
            if(900.0 < size || DEBUG_MODE){
                Bitmap bitmap = ImageUtilsKt.Companion.byteToBitmap(bytes);
                // If the bytes cannot be decoded, data stays an empty string instead of failing.
                if(null != bitmap){
                    bitmap = ImageUtilsKt.Companion.imageZoom(bitmap, 900);
                    data = HSToolV1UtilsCompat.bitmap2Base64(bitmap,100);
                }
            }else{
                data = HSToolV1UtilsCompat.byte2Base64(bytes);
            }
            obj.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
            callback.error(new WVResult(""));
            return true;
        }

        WVResult wvResult = new WVResult("");
        wvResult.setData(obj);
        callback.success(wvResult);
        return true;
    }

    @Override
    public String actionName() {
        return "getShootImageData";
    }
}
