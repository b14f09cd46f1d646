/** Stand-in for the Pexode image decoding library's decoder type, which Pexode.installDecoder takes. */
package com.taobao.pexode.decoder;

public interface Decoder {
}
