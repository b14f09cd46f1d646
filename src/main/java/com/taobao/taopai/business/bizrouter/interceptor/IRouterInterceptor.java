/*
 * A routing hook run against the source activity that returns an InterceptorResult.
 */
package com.taobao.taopai.business.bizrouter.interceptor;

import android.app.Activity;

public interface IRouterInterceptor {

    InterceptorResult execute(Activity fromActivity);

}
