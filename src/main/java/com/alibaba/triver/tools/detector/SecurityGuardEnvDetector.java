/*
 * Checks through reflection that the security guard manager holds an initialized component, trying
 * two manager classes in turn. Each attempt scans the declared fields for one whose type is the
 * matching component interface and reads it; a non-null value ends with SUCCESS. If neither
 * attempt finds one, the result ends as FAIL_INIT, replacing any code and message written by a
 * catch.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

import com.taobao.wireless.security.sdk.initialize.IInitializeComponent;

import java.lang.reflect.Field;

/**
 * 无线保镖初始化检测
 */
public class SecurityGuardEnvDetector implements Detector {

    private Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            Class<?> sgmClass = Class.forName("com.taobao.wireless.security.sdk.SecurityGuardManager");
            Field[] fields = sgmClass.getDeclaredFields();
            if(fields != null){
                for(Field field: fields){
                    // Fields are matched by type name rather than field name. The first field of
                    // that type with a non-null value wins, and a null one lets the scan continue.
                    if("com.taobao.wireless.security.sdk.initialize.IInitializeComponent".equals(field.getType().getName())){
                        field.setAccessible(true);
                        IInitializeComponent securityGuardComponent = (IInitializeComponent)field.get(sgmClass);
                        if(securityGuardComponent != null){
                            result.code = "SUCCESS";
                            return;
                        }
                    }
                }
            }
        } catch (Throwable e){
            result.code = "Exception";
            result.message = e.getMessage();
        }

        // This runs even after the first attempt threw, so a missing first manager class does not
        // stop the second check.
        try {
            Class<?> sgmClass = Class.forName("com.alibaba.wireless.security.open.SecurityGuardManager");
            Field[] fields = sgmClass.getDeclaredFields();
            if(fields != null){
                for(Field field: fields){
                    if("com.alibaba.wireless.security.open.initialize.IInitializeComponent".equals(field.getType().getName())){
                        field.setAccessible(true);
                        com.alibaba.wireless.security.open.initialize.IInitializeComponent securityGuardComponent = (com.alibaba.wireless.security.open.initialize.IInitializeComponent)field.get(sgmClass);
                        if(securityGuardComponent != null){
                            result.code = "SUCCESS";
                            return;
                        }
                    }
                }
            }
        } catch (Throwable e){
            result.code = "Exception";
            result.message = e.getMessage();
        }

        result.code = "FAIL_INIT";
        result.message = "无线保镖未正常初始化";
    }

    @Override
    public Result getResult() {
        result.tag = "无线保镖";
        result.type = Type.COREENV;
        return result;
    }
}
