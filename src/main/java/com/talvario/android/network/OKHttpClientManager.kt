/*
 * Holds one shared OkHttp client with a 10 s connect timeout and a 15 s read timeout. Its
 * interceptor reports each request, and then its response, to an optional listener that callers
 * may set or clear at any time.
 */
package com.talvario.android.network

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.util.concurrent.TimeUnit

object OKHttpClientManager {
    @JvmField
    var listener: NetworkListener? = null
    
    @JvmField
    val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(10000, TimeUnit.MILLISECONDS)
        .readTimeout(15000, TimeUnit.MILLISECONDS)
        .addInterceptor(
            Interceptor { chain ->
                listener?.onStart(chain.request())
                val proceed = chain.proceed(chain.request())
                // This is skipped when proceed throws, so onStart may have no matching onResponse.
                listener?.onResponse(proceed)
                return@Interceptor proceed
            }
        )
        .build()


    interface NetworkListener {
        fun onStart(request: Request)
        fun onResponse(result: Response)
    }
}
