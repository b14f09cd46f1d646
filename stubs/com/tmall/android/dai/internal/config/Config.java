/** Stand-in for the on-device AI SDK's Config: the parts of the SDK's remote config that name its native libraries and JS (download URL, MD5s, ABI, JS functions). */
package com.tmall.android.dai.internal.config;

import java.util.List;

public class Config {
    /** A zip of native libraries: its URL and MD5, the MD5 of the .so inside, its ABI. */
    public static class SoLib {
        public String fileUrl;
        public String fileMd5;
        public String soMd5;
        public String abi;

        @Override
        public String toString() {
            return "SoLib{fileUrl=" + fileUrl + ", fileMd5=" + fileMd5 + ", soMd5=" + soMd5 + ", abi=" + abi + "}";
        }
    }

    /** A JS file and the functions it offers. */
    public static class Js {
        public String fileUrl;
        public String fileMd5;
        public List<JsFunc> functions;
    }

    /** One JS function: name, kind, input and output types. */
    public static class JsFunc {
        public String name;
        public String type;
        public List<String> inputTypes;
        public List<String> outputTypes;
    }
}
