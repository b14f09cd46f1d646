/** Stand-in for the MediaTek performance service's IoResource: a request for a Io level over a timeout. */
package com.mediatek.pps;

public class IoResource {
    public final int level;
    public final int timeout;

    IoResource(int level, int timeout) {
        this.level = level;
        this.timeout = timeout;
    }

    public static class IoResourceBuilder {
        private int level;
        private int timeout;

        public IoResourceBuilder setIoLevel(int level) {
            this.level = level;
            return this;
        }

        public IoResourceBuilder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public IoResource create() {
            return new IoResource(level, timeout);
        }
    }
}
