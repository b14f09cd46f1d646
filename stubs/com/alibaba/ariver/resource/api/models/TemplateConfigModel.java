package com.alibaba.ariver.resource.api.models;

/**
 * Stand-in for the mini-app runtime's template settings of an app: the template it is made from.
 */
public class TemplateConfigModel {

    private String templateId;

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }
}
