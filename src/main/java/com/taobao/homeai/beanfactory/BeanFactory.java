/*
 * Turns an interface annotated with BeanImpl into an instance by loading the class named in the
 * annotation and reflectively calling one of its static create methods with the caller's
 * arguments. setClassloader must run before any getBean call, since the loader is kept in shared
 * static state. Every failure reaches the caller wrapped in a RuntimeException.
 */
package com.taobao.homeai.beanfactory;

import com.taobao.homeai.beanfactory.anotation.BeanImpl;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class BeanFactory {
    /**
     * Loader used to resolve implementation class names; one value shared by all getBean calls,
     * and the last setClassloader call wins.
     */
    private static ClassLoader sGlobalClassLoader;

    public static void setClassloader(ClassLoader classloader){
        sGlobalClassLoader=classloader;
    }

    /**
     * Picks the create overload from the runtime classes of params and invokes it with a null
     * receiver, so the chosen method is expected to be static; a null or empty params array
     * selects the zero-argument create.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getBean(Class<T> obj,Object... params) {
        BeanImpl ano = obj.getAnnotation(BeanImpl.class);
        if (ano==null){
            throw new IllegalArgumentException(obj.getName()+" must annotate BeanImpl");
        }
        String implementClassName=ano.value();

        try {
            if(sGlobalClassLoader==null){
                throw  new IllegalStateException("please call setClassLoader first");
            }
            Class<T> clz=(Class<T>)sGlobalClassLoader.loadClass(implementClassName);

            // A null argument leaves its slot null, because its type cannot be read; the matching
            // loop below treats that slot as a wildcard.
            Class[] paramTypes=new Class[params==null?0:params.length];
            for (int i = 0; i < paramTypes.length; i++) {
                if (params.length>i){
                    if (params[i]!=null){
                        paramTypes[i]=params[i].getClass();
                    }
                }
            }

            Method gotMethod=null;
            // With no arguments, an exact getDeclaredMethod lookup is enough and the static scan
            // below is skipped.
            if (paramTypes.length==0){
                gotMethod=clz.getDeclaredMethod("create",paramTypes);
            }else {
                Method[] methods=clz.getDeclaredMethods();

                for(Method method:methods){
                    // Only static methods named create with the same arity are considered.
                    if ((method.getModifiers()& Modifier.STATIC)==0){
                        continue;
                    }
                    if(!"create".equals(method.getName())){
                        continue;
                    }
                    Class[] methodParams=method.getParameterTypes();
                    if(methodParams.length!=paramTypes.length){
                        continue;
                    }

                    boolean gotOne=true;
                    for(int i=0;i<methodParams.length;i++){
                        // A null argument fits any non-primitive parameter, and a non-null one
                        // fits when the parameter type is its class or a supertype; for example,
                        // args ("a", null) match create(CharSequence, Object) but not
                        // create(String, int).
                        if(paramTypes[i]==null?methodParams[i].isPrimitive():!methodParams[i].isAssignableFrom(paramTypes[i])){
                            gotOne=false;
                        }
                    }
                    // The loop does not stop here, so when several overloads fit, the last one
                    // returned by getDeclaredMethods is used.
                    if (gotOne){
                        gotMethod=method;
                    }
                }
            }

            if (gotMethod==null){
                throw new NoSuchMethodException("");
            }

            // Allows private create methods to be called.
            gotMethod.setAccessible(true);
            return (T)gotMethod.invoke(null,params);

        } catch (NoSuchMethodException ex){
            throw  new RuntimeException("do you have right create method with right params input",ex);
        }catch (ClassNotFoundException ex){
            throw  new RuntimeException("please make sure you have right BeanImpl annotation, " +
                    "and keep class avoid proguard ",ex);
        }catch (Exception ex){
            throw new RuntimeException(ex);
        }
    }
}
