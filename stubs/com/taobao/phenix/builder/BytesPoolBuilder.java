/** Stand-in for the Phenix image library's builder of the byte-array pool shared with the Pexode decoders: builds the pool once. */
package com.taobao.phenix.builder;

import com.taobao.pexode.BytesPool;

public class BytesPoolBuilder {
    private BytesPool built;

    public synchronized BytesPool build() {
        if (built == null) {
            built = new BytesPool();
        }
        return built;
    }
}
