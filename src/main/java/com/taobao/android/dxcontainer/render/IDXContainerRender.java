package com.taobao.android.dxcontainer.render;

import android.view.View;
import android.view.ViewGroup;

import com.taobao.android.dxcontainer.DXContainerEngine;
import com.taobao.android.dxcontainer.DXContainerModel;

/**
 * EngineRender基础类，用于创建View，绑定数据
 */

public abstract class IDXContainerRender {

    /**
     * Set once by the constructor for use by subclasses.
     */
    protected DXContainerEngine engine;

    public IDXContainerRender(DXContainerEngine engine){
        this.engine = engine;
    }

    /**
     * 获取渲染对象，默认就是渲染类型
     * @param containerModel 数据model
     * @return 渲染对象
     */
    public Object getRenderObject(DXContainerModel containerModel){
        // getTemplateName casts the render object back to String. A subclass that returns a
        // non-String here must also override getTemplateName, or a ClassCastException follows.
        return getRenderType(containerModel);
    }

    /**
     * 根据renderObject获取模板名字
     * @param renderObject 渲染对象
     * @return 模板名字
     */
    public String getTemplateName(Object renderObject){
        //因为renderObject直接就是模板名字(renderType)，所以直接返回就行了
        return (String)renderObject;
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
