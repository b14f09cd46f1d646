package com.taobao.taopai.business.request.buyershow;

import java.io.Serializable;
import java.util.List;

/** Stand-in for the video SDK's RecorderTemplateData: the body of the recorder template list reply, its templates under "module". */
public class RecorderTemplateData implements Serializable {
    public List<RecorderTemplate> module;
}
