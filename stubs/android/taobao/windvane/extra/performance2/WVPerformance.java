/** Stand-in for the WindVane web container's WVPerformance: a plain stand-in with the members its callers use. */
package android.taobao.windvane.extra.performance2;

public interface WVPerformance {
}
