/*
 * Converts between mtopsdk request and response types and OkHttp's, so mtopsdk calls can be
 * carried over an OkHttp client. Bodies are wrapped: the request body writes straight into
 * OkHttp's sink, and the response body reads OkHttp's stream only when asked.
 */
@file:JvmName("OKHttpExtKt")

package com.talvario.android.network

import mtopsdk.network.domain.Response
import mtopsdk.network.domain.ResponseBody
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okio.BufferedSink
import org.jetbrains.annotations.Nullable
import java.io.IOException
import java.io.InputStream

fun mtopsdk.network.domain.Request.toOKRequest(): Request {

    val builder = Request.Builder()
        .url(url)

    // A null mtop body gives a null OkHttp body, which OkHttp accepts only for methods that need
    // no body.
    val body =
        this.body?.let {
            object : okhttp3.RequestBody() {

                @Nullable
                override fun contentType(): MediaType? {
                    return it.contentType().toMediaTypeOrNull()
                }

                @Throws(IOException::class)
                override fun writeTo(sink: BufferedSink) {
                    this@toOKRequest.body.writeTo(sink.outputStream())
                }
            }
        }

    return builder.method(method, body)
        .headers(headers.toHeaders())
        .build()
}

fun okhttp3.Response.toMtopResponse(request: mtopsdk.network.domain.Request): mtopsdk.network.domain.Response {

    val builder = Response.Builder()
        .code(code)
        .headers(headers.toMultimap())
        .request(request)

    // Length and stream are read from the OkHttp body on demand; a response without a body throws
    // on access.
    val body: ResponseBody = object : ResponseBody() {
        override fun contentLength(): Long {
            return this@toMtopResponse.body!!.contentLength()
        }

        override fun byteStream(): InputStream {
            return this@toMtopResponse.body!!.byteStream()
        }
    }

    return builder.body(body).build()
}
