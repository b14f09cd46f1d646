/** Stand-in for the sentry device SDK's SonicDeviceDesc: describes a sound signal, by its content. */
package com.wudaokou.sentry.device;

public class SonicDeviceDesc {
    public final String content;

    public SonicDeviceDesc(String content) {
        this.content = content;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SonicDeviceDesc && content.equals(((SonicDeviceDesc) o).content);
    }

    @Override
    public int hashCode() {
        return content.hashCode();
    }

    @Override
    public String toString() {
        return "SonicDeviceDesc(" + content + ")";
    }
}
