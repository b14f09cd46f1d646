/*
 * One draft's list entry: its directory name as draftKey, cover image path, description-file time
 * and description.
 */
package com.taobao.taopai.business.draft;

import java.io.Serializable;

public class DraftDisplayInfo implements Serializable {
    static final String TYPE_VIDEO = "video";

    public String coverPath;
    public String type = TYPE_VIDEO;
    public String draftKey;
    public long lastModifed;
    public String desc;
    // 草稿key
    transient long ikey = -1;
}
