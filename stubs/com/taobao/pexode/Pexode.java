/** Stand-in for the Pexode image decoding library's Pexode: keeps the decoders, the byte-array pool and the context it is given (decoding itself is left to the platform). */
package com.taobao.pexode;

import android.content.Context;

import com.taobao.pexode.decoder.Decoder;

import java.util.ArrayList;
import java.util.List;

public class Pexode {
    private static final List<Decoder> DECODERS = new ArrayList<>();
    private static BytesPool bytesPool;
    private static Context context;

    public static synchronized void installDecoder(Decoder decoder) {
        if (decoder != null && !DECODERS.contains(decoder)) {
            DECODERS.add(decoder);
        }
    }

    public static synchronized void setBytesPool(BytesPool pool) {
        bytesPool = pool;
    }

    public static synchronized void prepare(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }
}
