/*
 * Static helpers for the pose photo editor: fitting an aspect ratio inside a panel, building a
 * minimal single-photo template JSON, loading a chosen template, and flattening a map into
 * key=value strings. obtainDefaultTemplateJSON first fits the drawable's ratio into the panel with
 * getRealSize and then caps the longer side at MAX_SIZE.
 */
package com.taobao.taopai.business.pose.edit;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.taobao.taopai.script.utils.IOUtils;
import com.taobao.ugcvision.alipuzzle.IDrawableSupport;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PosePhotoEditUtil {
    public static final String TAG = "PosePhotoEditUtil";
    public static final int MAX_SIZE = 1280;

    /**
     * Fits the largest rectangle with the given width/height ratio inside width x height. For a
     * 1080x1920 panel, ratio 0.75 gives w=1440 > 1080, so the result is 1080x1440; ratio 0.5 gives
     * 960x1920. A ratio of zero or less yields 0x0.
     */
    public static IDrawableSupport.Size getRealSize(int width, int height, float widthHeightRatio) {
        final IDrawableSupport.Size size;
        if (widthHeightRatio <= 0) {
            size = new IDrawableSupport.Size(0, 0);
        } else {
            int w = (int) (widthHeightRatio * height);
            if (w <= width) {
                size = new IDrawableSupport.Size(w, height);
            } else {
                int h = (int) (width / widthHeightRatio);
                size = new IDrawableSupport.Size(width, h);
            }
        }
        return size;
    }

    public static JSONObject obtainDefaultTemplateJSON(Drawable photoDrawable, IDrawableSupport.Size finalPhotoPanelSize) throws Exception {
        JSONObject jsonObject = null;
        if (photoDrawable != null && photoDrawable.getIntrinsicWidth() > 0 && photoDrawable.getIntrinsicHeight() > 0) {

            float ratio = (float) photoDrawable.getIntrinsicWidth() / photoDrawable.getIntrinsicHeight();
            IDrawableSupport.Size size = getRealSize(finalPhotoPanelSize.width, finalPhotoPanelSize.height, ratio);

            int displayWidth = size.width;
            int displayHeight = size.height;
            // Caps the longer side at 1280 and derives the other side from the ratio, e.g.
            // 960x1920 at ratio 0.5 becomes 640x1280. Equal sides take the height branch.
            if (size.width > size.height) {
                if (size.width > MAX_SIZE) {
                    displayWidth = MAX_SIZE;
                    displayHeight = (int) (MAX_SIZE / ratio);
                }
            } else {
                if (size.height > MAX_SIZE) {
                    displayHeight = MAX_SIZE;
                    displayWidth = (int) (MAX_SIZE * ratio);
                }
            }

            // The "width,height" string serves as both the canvas size and the photo frame
            // "0,0,width,height", so the one photo covers the whole canvas. The capability value
            // combines the flags 1 and 4.
            String w = displayWidth + "," + displayHeight;
            jsonObject = new JSONObject();
            jsonObject.put("type", "0");
            jsonObject.put("bgColor", "#00000000");
            jsonObject.put("size", w);
            JSONObject photo = new JSONObject();
            photo.put("frame", "0,0," + w);
            photo.put("capability", 1 | 4);
            JSONArray photoArray = new JSONArray(new JSONObject[]{photo});
            jsonObject.put("photos", photoArray);
        } else {
            // Reached for a null drawable or one with no positive intrinsic size, and null is
            // returned.
            Log.e(TAG, "Load default template failed because that drawable is invalid");
        }
        return jsonObject;
    }

    /**
     * Returns the cached template when present. Otherwise it reads template.json from dirPath,
     * adding a trailing slash if needed. A read or parse failure is printed and null is returned.
     */
    public static JSONObject obtainTemplateJSONFromInfo(PosePhotoTemplateManager.PosePhotoTemplateInfo chosenElemInfo) {
        JSONObject templateJSON = null;
        if (chosenElemInfo == null) {
            return templateJSON;
        }
        templateJSON = chosenElemInfo.template.get();
        if (templateJSON == null && !TextUtils.isEmpty(chosenElemInfo.dirPath)) {
            try {
                String dirPath;
                if (chosenElemInfo.dirPath.endsWith("/")) {
                    dirPath = chosenElemInfo.dirPath;
                } else {
                    dirPath = chosenElemInfo.dirPath + "/";
                }
                String templatePath = dirPath + "template.json";
                File f = new File(templatePath);
                String tempStr = IOUtils.readFromFile(f);
                templateJSON = new JSONObject(tempStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return templateJSON;
    }

    /**
     * A null map gives null. Entries with a null key or value are skipped, e.g. {a=1, b=null}
     * gives ["a=1"], and the order follows map iteration.
     */
    public static String[] map2UtParamString(Map<String, String> args) {
        String[] params;
        if (args == null) {
            params = null;
        } else {
            List<String> pList = new ArrayList<>();
            StringBuilder temp = new StringBuilder();
            for (Map.Entry<String, String> entry : args.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    temp.setLength(0);
                    temp.append(entry.getKey()).append("=").append(entry.getValue());
                    pList.add(temp.toString());
                }
            }
            params = new String[pList.size()];
            pList.toArray(params);
        }
        return params;
    }
}
