/** Stand-in for the DinamicX renderer's DXRenderOptions: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx;

public class DXRenderOptions {
    private DXUserContext userContext;

    public static class Builder {
        private DXUserContext userContext;

        public Builder withUserContext(DXUserContext userContext) {
            this.userContext = userContext;
            return this;
        }

        public DXRenderOptions build() {
            DXRenderOptions options = new DXRenderOptions();
            options.userContext = userContext;
            return options;
        }
    }
}
