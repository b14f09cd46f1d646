/*
 * Unpacks a sticker zip found in a folder and turns the unpacked sticker.json into a StickerRes1.
 * parseZipResNoThrow wraps parseZipRes, which unzips into a per-id folder and hands that folder to
 * parseStickerRes1. That method sorts sub-resources by tier, resolves image and sprite-sheet index
 * paths against the folder, parses each index file, and attaches a FilterRes1 from parseFilterJson
 * when filter.json exists.
 */
package com.taobao.taopai.business.beautysticker;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.taobao.taopai.business.beautysticker.json.FilterData1;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.beautysticker.json.SpriteSheet1;
import com.taobao.taopai.business.beautysticker.json.StickerRes1;
import com.taobao.taopai.business.beautysticker.json.StickerSubRes1;
import com.taobao.taopai.business.util.FileUtil;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.stage.content.Sticker1$$CC;
import com.taobao.taopai.utils.TPFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class JsonParse {

    /**
     * Logs any Throwable from unzipping or parsing under StickerParse and returns null instead.
     */
    public static StickerRes1 parseZipResNoThrow(String Folder, String ZipName, boolean isDelete) {
        StickerRes1 result = null;
        try {
            result = parseZipRes(Folder, ZipName, isDelete);
        } catch (Throwable throwable) {
            Log.e("StickerParse", "", throwable);
        }
        return result;
    }

    public static StickerRes1 parseZipRes(@NonNull String Folder, @NonNull String ZipName, boolean isDelete) throws Throwable{
        StickerRes1 StickerRes = null;
        // An empty folder or zip name returns null; a missing folder is created before the zip's
        // existence is checked.
        if(!TextUtils.isEmpty(Folder)&&!TextUtils.isEmpty(ZipName)) {

            File resourceFolder = new File(Folder);
            if (!resourceFolder.exists()) {
                resourceFolder.mkdirs();
            }
            String ZipID = null;
            // ZipID is the text before the first dot, e.g. "123.zip" gives "123"; a name without a
            // dot leaves it null, which concatenates as "null" below.
            String[] vals = ZipName.split("\\.");
            if (vals.length > 1) {
                ZipID = vals[0];
            }

            String ZipIDFileName = Folder + File.separator + ZipName;
            File zip = new File(ZipIDFileName);
            if (zip.exists()) {
                String UpZipFolder = Folder + File.separator + ".zip" + File.separator + ZipID;

                File ScrZipPath = new File(UpZipFolder);

                TPFileUtils.unZipFolder(ZipIDFileName, UpZipFolder, false);
                // Deletion happens after unzipping and before parsing, so the zip is gone even if
                // parsing then throws.
                if (isDelete) {
                    zip.delete();
                }
                StickerRes = parseStickerRes1(new File(UpZipFolder));
                if (StickerRes == null) {
                    String ScrZipPathName = Folder + File.separator + ".zip" + File.separator + ZipID;
                    StickerRes = parseStickerRes1(new File(ScrZipPathName));
                }
            }
        }
        return StickerRes;
    }

    /**
     * Each layer's img name is resolved against base into path, which FilterData1.getRes later
     * exposes as an absolute path.
     */
    private static FilterRes1 parseFilterJson(@NonNull File base, StickerRes1 sticker, File filterJsonFile) throws Throwable {
        byte[] json = FileUtil.readUnchecked(filterJsonFile);
        FilterRes1 res = JSON.parseObject(json, FilterRes1.class);
        for (FilterData1 data : res.res) {
            data.path = new File(base, data.img);
        }
        // -1 is FilterRes1's default, meaning filter.json gave no id: a positive sticker id is
        // reused, otherwise a random id in 0..9999999 is drawn, since Math.random() is below 1.
        if(-1 == res.id){
            if(sticker.id > 0){
                res.id = sticker.id;
            }else {
                res.id = (int)(Math.random() * 10000000);
            }
        }
        return res;
    }

    public static StickerRes1 parseStickerRes1(File base) throws Throwable {
        File stickerJsonFile = new File(base, "sticker.json");
        byte[] json = FileUtil.readUnchecked(stickerJsonFile);
        StickerRes1 sticker = JSON.parseObject(json, StickerRes1.class);
        // dir is excluded from JSON, so it is set here after parsing to record where the resources
        // live.
        sticker.dir = base;
        sort(sticker.res);
        for (StickerSubRes1 subSticker : sticker.res) {
            // special: 动态贴纸和素材列表
            {
                ArrayList<File> pathList = new ArrayList<>();

                for (String dataPath : subSticker.dataList) {
                    if (Sticker1$$CC.isImagePath$$STATIC$$(dataPath)) {
                        pathList.add(new File(base, dataPath));
                    }
                }
                // Only dataList entries accepted by Sticker1$$CC.isImagePath$$STATIC$$ are kept,
                // resolved against base, in their JSON order.
                subSticker.imagePathList = pathList.toArray(new File[0]);
            }

            // sprite sheet index files
            {
                ArrayList<File> indexList = new ArrayList<>();
                ArrayList<SpriteSheet1> sheetList = new ArrayList<>();

                for (String indexPath : subSticker.indexList) {
                    if (Sticker1$$CC.isSpriteSheetIndexPath$$STATIC$$(indexPath)) {
                        File indexFile = new File(base, indexPath);
                        indexList.add(indexFile);

                        byte[] jsonBytes = FileUtil.readUnchecked(indexFile);
                        SpriteSheet1 sheet = JSON.parseObject(jsonBytes, SpriteSheet1.class);
                        sheetList.add(sheet);
                    }
                }

                // Both arrays are filled in the same loop, so the sheet at index i was parsed from
                // the file at index i.
                subSticker.spriteSheetList = sheetList.toArray(new SpriteSheet1[0]);
                subSticker.spriteSheetPathList = indexList.toArray(new File[0]);
            }
        }
        // parse filter.json
        File colorFilterJsonFile = new File(base, "filter.json");
        if (colorFilterJsonFile.exists()) {
            sticker.colorFilter = parseFilterJson(base, sticker, colorFilterJsonFile);
        }
        return sticker;
    }

    private static void sort(StickerSubRes1[] res) {
        // Ascending tier; the object sort is stable, so sub-resources with equal tiers keep their
        // JSON order.
        Arrays.sort(res, (o1, o2) -> o1.tier - o2.tier);
    }

}
