package com.taobao.taopai.business.bizrouter.dsl;

/** Stand-in for the video SDK's WorkflowNode: one page of a workflow, by name and address. */
public class WorkflowNode {
    public String pageName;
    public String pageUrl;
}
