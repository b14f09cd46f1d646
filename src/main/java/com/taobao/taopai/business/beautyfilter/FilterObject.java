/*
 * Holds one filter package model read from an unpacked folder, and turns its palette table name
 * and image names into files under targetDir.
 */
package com.taobao.taopai.business.beautyfilter;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class FilterObject implements Serializable {

    public String key;
    public String title;
    public String table;
    public List<FilterImage> filterImages;
    public String zipUrl;
    public int type;
    public String icon;
    public String targetDir;

    public File getPath(int j) {
        return new File(targetDir, filterImages.get(j).p);
    }

    public File getPalettePath() {
        return new File(targetDir, table);
    }
}
