/** Stand-in for the MediaTek performance service's CpuResource: a request for a Cpu level over a timeout. */
package com.mediatek.pps;

public class CpuResource {
    public final int level;
    public final int timeout;

    CpuResource(int level, int timeout) {
        this.level = level;
        this.timeout = timeout;
    }

    public static class CpuResourceBuilder {
        private int level;
        private int timeout;

        public CpuResourceBuilder setCpuLevel(int level) {
            this.level = level;
            return this;
        }

        public CpuResourceBuilder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public CpuResource create() {
            return new CpuResource(level, timeout);
        }
    }
}
