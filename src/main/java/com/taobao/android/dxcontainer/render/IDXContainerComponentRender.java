package com.taobao.android.dxcontainer.render;

import android.view.View;
import android.view.ViewGroup;

import com.taobao.android.dinamicx.template.download.DXTemplateItem;
import com.taobao.android.dxcontainer.DXContainerAppMonitor;
import com.taobao.android.dxcontainer.DXContainerEngine;
import com.taobao.android.dxcontainer.DXContainerModel;

/**
 * 叶子节点组件Render基类，提供View的构建与数据绑定
 */
public abstract class IDXContainerComponentRender {
    /**
     * This class never assigns engine. It must be set before a failure is reported below, since
     * reporting reads the engine config.
     */
    protected DXContainerEngine engine;


    /**
     * 如果有炒菜的模板则直接返回炒菜模板，否则上报错误并返回一个无法识别的东西
     * @param containerModel 数据model
     * @return 渲染对象
     */
    public Object getRenderObject(DXContainerModel containerModel){
        // containerModel must be non-null.
        DXTemplateItem templateItem = containerModel.getTemplateItem();
        if(templateItem != null){
            return templateItem;
        }

        // A missing template is reported with code 3010 and the model id, then the string "unknow"
        // is returned instead of a template. Passing that string to getTemplateName reports again
        // with 3011.
        DXContainerAppMonitor.trackFail(engine.getEngineConfig().getIdentifier(),containerModel, "DXContainer_EngineRender",
                3010,
                "get render object template is null"+containerModel.getId());
        return "unknow";
    }

    /**
     * 根据renderObject获取模板名字
     * @param renderObject 渲染对象
     * @return 模板名字
     */
    public String getTemplateName(Object renderObject){
        //可以直接判断是不是炒菜
        if(renderObject instanceof DXTemplateItem){
            DXTemplateItem dxTemplateItem = (DXTemplateItem)renderObject;
            return dxTemplateItem.a;
        }else{
            //如果不是DXTemplateItem又不是null
            if(renderObject == null){
                // A null render object returns null without reporting.
                return null;
            }else{
                // Any render object other than a template item is reported with code 3011. The
                // name "unknow" is returned, the same value getRenderObject falls back to.
                DXContainerAppMonitor.trackFail(engine.getEngineConfig().getIdentifier(),null, "DXContainer_EngineRender",
                        3011,
                        " render object rb not instanceof template"+renderObject.toString());
                return "unknow";
            }
        }

    }

    /**
     * 获取当前model的Render的类型
     *
     * @param containerModel 对应的数据model
     * @return 渲染类型
     */
    public abstract String getRenderType(DXContainerModel containerModel);

    /**
     * 创建view的
     * @param parent 父容器
     * @param componentType  viewType
     * @param renderObject 渲染对象
     * @return 创建的view
     */
    public abstract View createView(ViewGroup parent,String componentType,Object renderObject);

    /**
     * 绑定数据，将数据绑定到View上
     *
     * @param targetView     被渲染的Layout
     * @param containerModel 数据model
     * @param componentType  viewType
     * @param rendeType      渲染类型
     * @param renderObject   渲染对象
     */
    public void onBindView(View targetView, DXContainerModel containerModel,String componentType,String rendeType,Object renderObject) {

    }


    /**
     * 渲染操作，将一个PageModel生成为View
     *
     * @param containerModel 数据model
     * @param view          被渲染的Layout
     * @param position      被渲染Layout的位置
     */
    public abstract DXContainerRenderResult renderView(DXContainerModel containerModel,
                                                       View view, int position);
}
