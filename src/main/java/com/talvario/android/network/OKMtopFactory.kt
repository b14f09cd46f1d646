/*
 * Supplies mtopsdk with calls that wrap each request in an OKMtopCall.
 */
package com.talvario.android.network

import mtopsdk.network.Call
import mtopsdk.network.domain.Request

class OKMtopFactory : Call.Factory {
    override fun newCall(request: Request): Call {
        return OKMtopCall(request)
    }
}
