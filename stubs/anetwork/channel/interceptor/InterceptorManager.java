/** Stand-in for the network SDK's InterceptorManager: the ordered list of registered interceptors. */
package anetwork.channel.interceptor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class InterceptorManager {

    private static final List<Interceptor> INTERCEPTORS = new CopyOnWriteArrayList<>();

    public static void addInterceptor(Interceptor interceptor) {
        if (interceptor != null && !INTERCEPTORS.contains(interceptor)) {
            INTERCEPTORS.add(interceptor);
        }
    }

    public static void removeInterceptor(Interceptor interceptor) {
        INTERCEPTORS.remove(interceptor);
    }

    public static boolean contains(Interceptor interceptor) {
        return INTERCEPTORS.contains(interceptor);
    }

    public static int getSize() {
        return INTERCEPTORS.size();
    }

    public static Interceptor getInterceptor(int index) {
        return INTERCEPTORS.get(index);
    }

    /** One-letter form of addInterceptor. */
    public static void a(Interceptor interceptor) {
        addInterceptor(interceptor);
    }

    /** One-letter form of removeInterceptor. */
    public static void d(Interceptor interceptor) {
        removeInterceptor(interceptor);
    }
}
