package com.talvario.designerdxc.core.fit.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 *     大屏适配配置：一个布局模型在 pad 上换用的布局，以及各模版换用的模版
 * </p>
 */
public class DxcFitModel implements Serializable {

    /**
     * Key of the layout model under data.data that this entry adapts.
     */
    public String layoutModel;

    /**
     * Layout type and style written into the layout model's "layout" node; null leaves it as is.
     */
    public PadLayout padLayout;

    /**
     * Templates that replace the container's templates of the same name.
     */
    public DxcFitTemplateList templateList;

    public static class PadLayout implements Serializable {
        public String layoutType;
        public JSONObject style;
    }

    public static class DxcFitTemplateList implements Serializable {
        public List<TemplateItem> templates;

        public static class TemplateItem implements Serializable {
            /** Name of the template that is replaced. */
            public String originName;
            public String templateName;
            public String templateUrl;
            public String templateVersion;
        }
    }
}
