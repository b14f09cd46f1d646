/*
 * Plain data holder for a template's id, camera, target directory, type, download URL and nested
 * resource and model descriptions. The inner classes are non-static, so they need an enclosing
 * instance.
 */
package com.taobao.taopai.business.edit.template;

public class TemplateConfig {

    public class Res{
        public String coverImg;
        public String overlayImg;
        public String desc;
    }

    public class Model {
        public String engine;
        public String modelFile;
        public String algorithmType;
        public String matchTemplate;
    }

    public String templateId;
    public Res res;
    public Model model;
    public String cameraId;
    public String targetDir;
    public String type;
    public String zipUrl;

}
