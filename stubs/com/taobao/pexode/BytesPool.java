/** Stand-in for the Pexode image decoding library's byte-array pool, which Phenix's pool builder makes and Pexode takes (plain: the platform decodes the images). */
package com.taobao.pexode;

public class BytesPool {
}
