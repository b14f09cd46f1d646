/*
 * Loads a filter package from a directory. It locates the folder holding config.json through
 * FileUtil.findChild, falling back to dir, and binds the file to a FilterObject. It then records
 * the directory and adds one FilterImage for each entry of the "ms" array.
 */
package com.taobao.taopai.business.beautyfilter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.taobao.taopai.business.util.FileUtil;
import com.taobao.taopai.logging.Log;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

public class FilterLoader {


    private final File dir;

    private File baseDir;

    public FilterLoader(File dir) {
        this.dir = dir;
    }

    public FilterLoader(String path) {
        this(new File(path));
    }

    /**
     * The file read happens outside the try. Parse errors are printed and caught, so the result
     * can be null or lack some images.
     */
    public FilterObject readModel() throws Exception {
        FilterObject object = null;
        byte[] data = FileUtil.readUnchecked(resolveFile("config.json"));
        try {
            String configStr = new String(data, "UTF8");
            object = JSON.parseObject(configStr, FilterObject.class);
            object.filterImages = new ArrayList<>();
            object.targetDir = dir.toString();
            updateFilter(configStr,object);
        }catch (Exception e){
            e.printStackTrace();
        }
        return object;
    }

    public void updateFilter(String configStr, FilterObject object){
        // Each entry is turned back into text and bound to FilterImage by field name.
        JSONArray array = JSON.parseObject(configStr).getJSONArray("ms");
        for(int i = 0;i < array.size();i++){
            FilterImage image = new FilterImage();
            String code = array.getString(i);
            image = JSON.parseObject(code,FilterImage.class);
            object.filterImages.add(image);
        }
    }

    /**
     * The base directory is resolved on first use and cached for later calls.
     */
    public File resolveFile(String filename) {
        ensureBaseDir();
        return filename == null ? null : new File(baseDir, filename);
    }

    private void ensureBaseDir() {
        if (baseDir == null) {
            baseDir = FileUtil.findChild(dir, 1, new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    return new File(pathname, "config.json").isFile();
                }
            });
            // When no child holds config.json, files are resolved against dir itself.
            if (baseDir == null) {
                Log.e("FilterLoader", "template.json not found in " + dir);
                baseDir = dir;
            }
        }
    }

}
