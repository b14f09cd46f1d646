/** Stand-in for the Pexode image decoding library's animated-PNG decoder (plain: the platform decodes the images). */
package com.taobao.pexode.decoder;

public class APngDecoder implements Decoder {
}
