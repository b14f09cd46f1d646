/*
 * State-view plugin whose only override sets the namespace to "collect".
 */
package com.talvario.designerdxc.core.plugins;

public class CollectionStatePlugin extends IBaseStateViewPlugin{

    @Override
    public String getNameSpace() {
        return "collect";
    }
}
