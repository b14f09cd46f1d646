package com.alibaba.ariver.resource.api.prepare;

import com.alibaba.ariver.resource.api.models.AppModel;

/**
 * Stand-in for the mini-app runtime's interceptor of an app launch's prepare steps: set up with the
 * launch's context, asked before and after each step and on a failure (true: it took the step
 * over), and told the app info.
 */
public interface StepInterceptor {

    void init(PrepareContext prepareContext, PrepareCallback callback);

    boolean before(PrepareStep step, PrepareController controller);

    boolean after(PrepareStep step, PrepareController controller);

    boolean onError(PrepareException exception, PrepareController controller);

    void onGetAppInfo(AppModel appModel);
}
