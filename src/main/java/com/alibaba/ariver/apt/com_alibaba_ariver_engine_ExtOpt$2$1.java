/*
 * Implements the native-call timeout handler point by routing calls through an InvocationHandler,
 * using Method objects held by the owner. The two lifecycle callbacks do nothing. The two monitor
 * calls pass their arguments as an array and report any thrown error instead of letting it
 * propagate.
 */
package com.alibaba.ariver.apt;

import com.alibaba.ariver.engine.common.bridge.NativeCallTimeoutHandlerPoint;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;

import java.lang.reflect.InvocationHandler;

class com_alibaba_ariver_engine_ExtOpt$2$1 implements NativeCallTimeoutHandlerPoint {
    final TimeoutMonitorOwner owner;
    final InvocationHandler invocationHandler;
com_alibaba_ariver_engine_ExtOpt$2$1(TimeoutMonitorOwner owner, InvocationHandler invocationHandler){
    this.owner = owner;
    this.invocationHandler = invocationHandler;
}
@Override
public void onFinalized(){
}
@Override
public void onInitialized(){
}
@Override
public void monitorTimeout(com.alibaba.ariver.engine.api.bridge.model.NativeCallContext context, com.alibaba.ariver.engine.api.bridge.BridgeResponseHelper helper){
    try{
        // This object is passed as the receiver, following the java.lang.reflect.InvocationHandler
        // convention.
        invocationHandler.invoke(this , owner.monitorTimeoutMethod ,new Object[]{context,helper});
    }catch(Throwable throwable){
        ExtensionPoint.reportException(throwable);
    }
}
@Override
public void removeMonitor(com.alibaba.ariver.engine.api.bridge.model.NativeCallContext context){
    try{
        invocationHandler.invoke(this , owner.removeMonitorMethod ,new Object[]{context});
    }catch(Throwable throwable){
        ExtensionPoint.reportException(throwable);
    }
}
}
