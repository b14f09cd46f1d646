/*
 * Holds a list of Config entries, each carrying a templateIds string.
 */
package com.taobao.taopai.business.request.posetemplate;

import java.util.List;

public class TemplateModel {

    public class Config {
        public String templateIds;
    }

    public List<Config> config;
}
