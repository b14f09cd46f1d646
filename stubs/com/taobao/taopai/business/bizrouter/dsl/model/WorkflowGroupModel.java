package com.taobao.taopai.business.bizrouter.dsl.model;

import java.io.Serializable;
import java.util.List;

/** Stand-in for the video SDK's WorkflowGroupModel: the workflows of a DSL file. */
public class WorkflowGroupModel implements Serializable {
    public List<WorkflowModel> workflows;
}
