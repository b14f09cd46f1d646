package com.taobao.homeai.foundation.base.AopConroller;

/**
 * The app's page controller (com.talvario.aop.BaseController) as this module's ControllerManager
 * drives it, which also forwards onDestroyView from fragment hosts.
 */
public abstract class BaseController extends com.talvario.aop.BaseController {

    public BaseController(Object context) {
        super(context);
    }

    public void onDestroyView() {
    }
}
