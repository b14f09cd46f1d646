package com.taobao.taopai.business.request.tag;

import java.io.Serializable;
import java.util.List;

/** Stand-in for the video SDK's TagModel: the goods tag match and its anchor tips. */
public class TagModel implements Serializable {
    public List<AnchorTip> anchorTipDOList;

    /** A tip shown at a tag's anchor. */
    public static class AnchorTip implements Serializable {
        public String tip;
    }
}
