/**
 * Stand-in for the service framework's AidlService: a bound service whose binder is its own
 * implementation class (the second type argument, usually a nested {@code Stub} subclass), made
 * once when the service is created and handed to every client that binds.
 */
package com.taobao.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class AidlService<T extends IInterface, S extends IBinder> extends Service {

    private S binder;

    @Override
    public void onCreate() {
        super.onCreate();
        binder = createBinder();
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (binder == null) {
            binder = createBinder();
        }
        return binder;
    }

    @SuppressWarnings("unchecked")
    private S createBinder() {
        Class<?> type = getClass();
        while (type != null && type.getSuperclass() != AidlService.class) {
            type = type.getSuperclass();
        }
        if (type == null) {
            throw new IllegalStateException("not an AidlService: " + getClass());
        }
        Type[] arguments = ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments();
        Class<S> implClass = (Class<S>) (arguments[1] instanceof ParameterizedType
                ? ((ParameterizedType) arguments[1]).getRawType() : arguments[1]);
        try {
            if (implClass.getEnclosingClass() != null && !Modifier.isStatic(implClass.getModifiers())) {
                // An inner class is made for this service, which is its outer instance.
                Constructor<S> constructor = implClass.getDeclaredConstructor(implClass.getEnclosingClass());
                constructor.setAccessible(true);
                return constructor.newInstance(this);
            }
            Constructor<S> constructor = implClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make the binder " + implClass.getName(), e);
        }
    }
}
