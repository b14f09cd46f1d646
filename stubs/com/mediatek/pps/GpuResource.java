/** Stand-in for the MediaTek performance service's GpuResource: a request for a Gpu level over a timeout. */
package com.mediatek.pps;

public class GpuResource {
    public final int level;
    public final int timeout;

    GpuResource(int level, int timeout) {
        this.level = level;
        this.timeout = timeout;
    }

    public static class GpuResourceBuilder {
        private int level;
        private int timeout;

        public GpuResourceBuilder setGpuLevel(int level) {
            this.level = level;
            return this;
        }

        public GpuResourceBuilder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public GpuResource create() {
            return new GpuResource(level, timeout);
        }
    }
}
