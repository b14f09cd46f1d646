package com.taobao.taopai.business.bizrouter.dsl.model;

import java.io.Serializable;
import java.util.List;

/** Stand-in for the video SDK's WorkflowModel: one scene's workflow as parsed from the DSL, its page pairs "a_b" under "path". */
public class WorkflowModel implements Serializable {
    public String sceneName;
    public List<String> path;
}
