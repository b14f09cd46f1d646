/*
 * Names the two layout values, "waterfall" and "linear". The constructor calls getLayout on the
 * plugin only when one is given, and it does not keep the container.
 */
package com.talvario.designerdxc.core.changelayout;

import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.designerdxc.core.plugins.ChangeLayoutPlugin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public  class DxcChangeLayoutManager {

    public static final String WATERFALL = "waterfall";
    public static final String LINEAR = "linear";

    public  DxcChangeLayoutManager(TalvarioLayoutContainer container,ChangeLayoutPlugin plugin){
        if (plugin!=null){
            plugin.getLayout();
        }
    }


    /**
     * Source retention drops the annotation from compiled classes, so it cannot be read at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DXCLayout {
    }
}
