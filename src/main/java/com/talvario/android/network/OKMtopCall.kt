package com.talvario.android.network

import mtopsdk.network.Call
import mtopsdk.network.domain.Request
import mtopsdk.network.domain.Response
import java.io.IOException

/**
 * One gateway exchange sent through the shared OkHttp client: the gateway's request is turned
 * into an OkHttp request, and OkHttp's response back into the gateway's.
 */
class OKMtopCall(private val request: Request) : Call {

    private val call: okhttp3.Call = OKHttpClientManager.okHttpClient.newCall(request.toOKRequest())

    override fun request(): Request = request

    @Throws(IOException::class)
    override fun execute(): Response = call.execute().toMtopResponse(request)

    override fun cancel() {
        call.cancel()
    }
}
