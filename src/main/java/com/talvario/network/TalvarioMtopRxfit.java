/*
 * Turns one BaseTalvarioRequest into RxJava streams. requestResponses wraps the callback-based
 * TalvarioMtopfit.sendRawRequest in an Observable that emits a single response and completes. The
 * other public methods reshape that stream into calls, a Single or a Completable. createProxy
 * builds an implementation of a given interface whose methods go through ProxyInvocationHandler,
 * which picks one of those streams from each method's declared generic return type.
 */
package com.talvario.network;

import com.talvario.network.interf.IMtopCall;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.network.react.CommonMtopDataParseTransformer;
import com.talvario.network.react.MtopCallTransformer;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

public class TalvarioMtopRxfit {
  public static Completable requestCompletable(BaseTalvarioRequest request){
    // ignoreElements drops the response item and keeps only completion or error, so a null
    // response still reaches the caller as an error.
    return requestResponses(request).ignoreElements();
  }

  /**
   * 生成代理对象
   *
   * @param clz 约定的接口
   * @param <T> 接口类型
   * @return 转换后的Proxy
   */
  public static <T> T createProxy(Class<T> clz) {
    // The unchecked cast holds because the proxy implements exactly clz; every call on it,
    // including Object methods, goes to a new ProxyInvocationHandler.
    return (T)
        Proxy.newProxyInstance(
            clz.getClassLoader(), new Class[] {clz}, new ProxyInvocationHandler());
  }

  public static Observable<IMtopCall> requestCalls(BaseTalvarioRequest request){
    //调用后 IMtopCall 包含了 request 和 responses
    return requestResponses(request)
        .compose(new MtopCallTransformer(request));
  }

  /**
   * 创建一个网络请求，然后转换为 Observable
   * @param request 请求
   * @return item为 IMtopResponse 可以抛出 error 事件
   */
  public static Observable<IMtopResponse> requestResponses(BaseTalvarioRequest request){
    //step1:使用 TalvarioMtopfit 构建网络请求
    //step2:创建一个被观察者，接收事件处并发送到下游
    return Observable.create(new ObservableOnSubscribe<IMtopResponse>() {
      // The request is sent inside subscribe, so each subscriber triggers its own send, on an io
      // thread because of the subscribeOn below.
      @Override
      public void subscribe(ObservableEmitter<IMtopResponse> emitter) throws Exception {
        TalvarioMtopfit.sendRawRequest(request, new IRequestCallback<IMtopResponse>() {
          @Override
          public void onError(Throwable throwable) {
            // After the subscriber disposes, late callbacks are dropped rather than emitted into a
            // finished stream.
            if(!emitter.isDisposed()){
              emitter.onError(throwable);
            }
          }

          @Override
          public void onSuccess(IMtopResponse iMtopResponse) {
            if(!emitter.isDisposed()){
              // A null success becomes an error, so downstream sees one onNext then onComplete, or
              // one error.
              if(iMtopResponse!=null){
                emitter.onNext(iMtopResponse);
                emitter.onComplete();
              }
              else{
                emitter.onError(new IllegalStateException("response invalid"));
              }
            }
          }
        });
      }
    }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
  }

  public static Single<IMtopCall> requestCallSingle(final BaseTalvarioRequest request){
    // singleOrError turns an empty call stream, or one with more than one item, into an error.
    return requestCalls(request).singleOrError();
  }

  static class ProxyInvocationHandler implements InvocationHandler {

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
      if (method.getDeclaringClass() == Object.class) {
        // Object methods such as toString, equals and hashCode run on the handler itself and send
        // no request.
        return method.invoke(this, args);
      }
      if (args == null || args.length == 0) {
        throw new IllegalArgumentException("please pass a Parameter extends BaseTalvarioRequest");
      }
      // Only the first argument is used; any further arguments are ignored.
      final Object firstArg = args[0];
      //只接受 BaseTalvarioRequest
      if (!(firstArg instanceof BaseTalvarioRequest)) {
        throw new IllegalArgumentException("please pass a Parameter extends BaseTalvarioRequest");
      }
      final BaseTalvarioRequest request = (BaseTalvarioRequest) firstArg;
      final Type returnType = method.getGenericReturnType();
      // A return type without type arguments, such as a bare Observable, gives nothing to route
      // on, so it is rejected.
      if (!(returnType instanceof ParameterizedType)) {
        throw new IllegalStateException("please set return type an Rx object");
      }

      Type[] actualTypeArguments =
          ((ParameterizedType) returnType).getActualTypeArguments();
      // Only the first type argument counts. It is compared by identity; any other type is the
      // response's data, parsed into that type.
      Type datatype = actualTypeArguments[0];
      // Both flags false selects the parse route below.
      final boolean isRaw;
      final boolean isData;
      //这里 datatype 有两种可能的最外层类型 IMtopResponse IMtopCall
      if (datatype == IMtopResponse.class) {
        isRaw = true;
        isData = false;
      } else if (datatype == IMtopCall.class) {
        isData = true;
        isRaw = false;
      } else {
        isData = false;
        isRaw = false;
      }
      //Observable Single 二选一
      Type rawType = ((ParameterizedType) returnType).getRawType();

      // For example, a method declared as returning Single<IMtopCall> sets isData and rawType
      // Single, so it returns requestCalls(request).singleOrError().
      if (isRaw) {
        //返回值
        Observable<IMtopResponse> responseObservable = requestResponses(request);
        if (rawType == Observable.class) {
          return responseObservable;
        } else if (rawType == Single.class) {
          return responseObservable.singleOrError();
        }
      } else if (isData) {
        //返回值
        Observable<IMtopCall> callObservable = requestCalls(request);
        if (rawType == Observable.class) {
          return callObservable;
        } else if (rawType == Single.class) {
          return callObservable.singleOrError();
        }
      } else {
        // Any other first type argument, such as a model class, is handed to
        // CommonMtopDataParseTransformer as the target type for each call's data.
        Observable<Object> dataObservable =
            requestCalls(request).compose(new CommonMtopDataParseTransformer<Object>(datatype));
        if (rawType == Observable.class) {
          return dataObservable;
        } else if (rawType == Single.class) {
          return dataObservable.singleOrError();
        }
      }
      // Reached when the outer type is neither Observable nor Single, for example Flowable or
      // Maybe.
      throw new IllegalStateException("cannot support raw type : " + rawType);
    }
  }
}
