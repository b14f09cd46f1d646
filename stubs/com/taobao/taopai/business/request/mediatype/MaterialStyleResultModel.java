package com.taobao.taopai.business.request.mediatype;

import com.taobao.taopai.business.request.paster.PasterType;
import java.io.Serializable;
import java.util.List;

/** Stand-in for the video SDK's MaterialStyleResultModel: the material category list under "result". */
public class MaterialStyleResultModel implements Serializable {
    public List<PasterType> result;
}
