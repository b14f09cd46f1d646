/*
 * State-view plugin whose only override sets the namespace to "newCollect".
 */
package com.talvario.designerdxc.core.plugins;

public class NewCollectionStatePlugin extends IBaseStateViewPlugin{
    @Override
    public String getNameSpace() {
        return "newCollect";
    }
}
