/**
 * Stand-in for the Twitter SDK's TwitterApiClient: the REST services of a session. No Twitter server
 * is reachable here, so every call of a service fails its callback with the SDK's own exception.
 */
package com.twitter.sdk.android.core;

import java.lang.reflect.Proxy;

public class TwitterApiClient {

    private final TwitterSession session;

    public TwitterApiClient(TwitterSession session) {
        this.session = session;
    }

    @SuppressWarnings("unchecked")
    protected <T> T getService(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            if (args != null) {
                for (Object arg : args) {
                    if (arg instanceof Callback) {
                        ((Callback<?>) arg).failure(new TwitterException("Twitter is not reachable"));
                    }
                }
            }
            return null;
        });
    }
}
