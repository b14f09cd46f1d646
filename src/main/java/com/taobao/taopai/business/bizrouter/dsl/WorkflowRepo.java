package com.taobao.taopai.business.bizrouter.dsl;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 存储多个Workflow，对外提供接口获取特定的工作流程
 */
public class WorkflowRepo {

    /**
     * Filled by WorkflowParser through package access, keyed by sceneName.
     */
    protected Map<String, Workflow> workflowMap = new HashMap<>(32);

    /**
     * get Specific Workflow by sceneName
     * @param sceneName business Scenario name
     * @return Workflow
     */
    @Nullable
    public Workflow getWorkflow(String sceneName){
        // Returns null for an empty name or for a scene that no parse call has registered.
        if (!TextUtils.isEmpty(sceneName) && workflowMap.containsKey(sceneName)){
            return workflowMap.get(sceneName);
        }
        return null;
    }

}
