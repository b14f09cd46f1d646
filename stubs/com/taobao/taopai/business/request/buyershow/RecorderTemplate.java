package com.taobao.taopai.business.request.buyershow;

import java.io.Serializable;

/** Stand-in for the video SDK's RecorderTemplate: one recorder template of the template list reply, its id, cover and descriptive extras. */
public class RecorderTemplate implements Serializable {
    public String tid;
    public String logoUrl;
    public ExtraInfo extraInfo;

    /** The texts and preview video of a template. */
    public static class ExtraInfo implements Serializable {
        public String frontDescription;
        public String description;
        public String videoUrl;
    }
}
