package com.taobao.taopai.business.request.recordtag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the video SDK's TagListModel: the recording tags under "result". */
public class TagListModel implements Serializable {
    public ArrayList<TagInfo> result;
}
