/** Stand-in for the MTOP gateway SDK's RemoteBusiness: the older name of MtopBusiness on the default gateway instance, with its own build() and registeListener(). */
package com.taobao.tao.remotebusiness;

import android.content.Context;

import mtopsdk.mtop.common.MtopListener;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.intf.Mtop;

/**
 * Builders and setters add nothing of their own here, so calls keep MtopBusiness's behaviour in
 * this stub: the answer is made on the caller's thread, and an expired session starts no sign-in.
 */
public class RemoteBusiness extends MtopBusiness {

    protected RemoteBusiness(Mtop mtop, IMTOPDataObject input, String ttid) {
        super(mtop, input, ttid);
    }

    protected RemoteBusiness(Mtop mtop, MtopRequest request, String ttid) {
        super(mtop, request, ttid);
    }

    public static RemoteBusiness build(Context context, IMTOPDataObject input, String ttid) {
        return new RemoteBusiness(Mtop.instance(null, context), input, ttid);
    }

    public static RemoteBusiness build(Context context, MtopRequest request, String ttid) {
        return new RemoteBusiness(Mtop.instance(null, context), request, ttid);
    }

    public static RemoteBusiness build(IMTOPDataObject input, String ttid) {
        return new RemoteBusiness(Mtop.instance(null, (Context) null), input, ttid);
    }

    public static RemoteBusiness build(IMTOPDataObject input) {
        return build(input, null);
    }

    public static RemoteBusiness build(MtopRequest request, String ttid) {
        return new RemoteBusiness(Mtop.instance(null, (Context) null), request, ttid);
    }

    public static RemoteBusiness build(MtopRequest request) {
        return build(request, null);
    }

    @Override
    public RemoteBusiness registerListener(MtopListener listener) {
        super.registerListener(listener);
        return this;
    }

    @Override
    public RemoteBusiness setBizId(int bizId) {
        super.setBizId(bizId);
        return this;
    }

    @Override
    public RemoteBusiness showLoginUI(boolean show) {
        super.showLoginUI(show);
        return this;
    }

    @Override
    public RemoteBusiness reqMethod(MethodEnum method) {
        super.reqMethod(method);
        return this;
    }

    @Override
    public RemoteBusiness useWua() {
        super.useWua();
        return this;
    }

    @Override
    public RemoteBusiness reqContext(Object requestContext) {
        super.reqContext(requestContext);
        return this;
    }

    @Override
    public RemoteBusiness addListener(MtopListener listener) {
        super.addListener(listener);
        return this;
    }

    public RemoteBusiness registeListener(MtopListener listener) {
        registerListener(listener);
        return this;
    }
}
