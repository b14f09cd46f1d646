/*
 * State-view plugin whose only override sets the namespace to "like".
 */
package com.talvario.designerdxc.core.plugins;

public class LikeStatePlugin extends IBaseStateViewPlugin {




    @Override
    public String getNameSpace() {
        return "like";
    }

}
