/*
 * Looks up a render module by type and by the block-or-component flag, and either builds that
 * module's render through reflection or returns its layout resource id.
 */
package com.talvario.designerrender.render;

import android.content.Context;

import com.talvario.designerrender.RenderData;
import com.talvario.designerrender.common.CommonViewHolder;
import com.talvario.designerrender.module.Module;

import java.lang.reflect.Constructor;

//对外类，获取Render
public class RenderUtils {


    public static BaseRender getRender(boolean BlockOrCompent, Context mContext, CommonViewHolder mHolder, String mType, RenderData renderData){
        Module currentRenderModel = Renders.getModule(BlockOrCompent,mType);
        if (currentRenderModel != null && currentRenderModel.aClass != null) {
            try {
                // The render class needs a public constructor taking Context, CommonViewHolder and
                // RenderData; without one, getConstructor throws, the stack trace is printed and
                // null is returned.
                Constructor constructor = currentRenderModel.aClass.getConstructor(Context.class, CommonViewHolder.class, RenderData.class);
                return (BaseRender) constructor.newInstance(mContext, mHolder, renderData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    public static int getResLayoutId(int mType,boolean BlockOrCompent){
        // The int type is turned into its decimal string, so type 12 is looked up as "12".
        Module currentRenderModel = Renders.getModule(BlockOrCompent,mType + "");
        if (currentRenderModel != null) {
            return currentRenderModel.resId;
        }
        // -1 means that no module is registered for this type and flag.
        return  -1;
    }

}
