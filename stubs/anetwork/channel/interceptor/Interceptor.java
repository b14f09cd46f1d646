/** Stand-in for the network SDK's Interceptor: sees each request before the network; it may answer it itself or pass it on with chain.proceed. */
package anetwork.channel.interceptor;

import java.util.concurrent.Future;

import anet.channel.request.Request;

public interface Interceptor {

    /** An interceptor overrides this or its one-letter form a; each hands on to the other. */
    default Future intercept(Chain chain) {
        return a(chain);
    }

    /** One-letter form of intercept, as some callers write it. */
    default Future a(Chain chain) {
        return intercept(chain);
    }

    interface Chain {
        Request request();

        Callback callback();

        Future proceed(Request request, Callback callback);

        /** One-letter form of callback. */
        default Callback a() {
            return callback();
        }

        /** One-letter form of request. */
        default Request b() {
            return request();
        }

        /** One-letter form of proceed: hands the request on. */
        default Future c(Request request, Callback callback) {
            return proceed(request, callback);
        }
    }
}
