/**
 * Stand-in for the so-loader library's PatchObject: one native-library patch of an update
 * response (its name, versions, download URL, checksum, size, CPU type and local file).
 */
package com.taobao.soloader.object;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.soloader.SoLoaderConstants;

import java.util.ArrayList;
import java.util.List;

public class PatchObject {
    public String name;
    public String baseVersion;
    public String patchVersion;
    public String downloadUrl;
    public String md5;
    public String size;
    public String cpuType;
    public String patchFilePath;

    /** One object per entry of the update's "solist", each carrying the response's base version. */
    public static List<PatchObject> create(String baseVersion, JSONArray soList) {
        List<PatchObject> list = new ArrayList<>();
        if (soList == null) {
            return list;
        }
        for (int i = 0; i < soList.size(); i++) {
            JSONObject item = soList.getJSONObject(i);
            if (item == null) {
                continue;
            }
            PatchObject patch = new PatchObject();
            patch.baseVersion = baseVersion;
            patch.name = item.getString("name");
            patch.downloadUrl = item.getString(SoLoaderConstants.key_patchUrl);
            patch.patchVersion = item.getString(SoLoaderConstants.key_patchVersion);
            patch.md5 = item.getString(SoLoaderConstants.key_md5);
            patch.size = item.getString(SoLoaderConstants.key_size);
            patch.cpuType = item.getString(SoLoaderConstants.key_cpuType);
            list.add(patch);
        }
        return list;
    }
}
