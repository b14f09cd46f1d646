package com.talvario.designerdxc.core.adapter;

import android.app.Application;

/**
 * <p>
 *     宿主应用信息
 * </p>
 */
public interface IAppAdapter {
     /**
      * The application the engines are set up with; TalvarioDxc reads its debuggable flag.
      */
     Application getApplication();

     /**
      * The business type this container serves.
      */
     String getBizType();
}
