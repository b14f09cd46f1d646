/** Stand-in for ultron's debug-tool interface: what a page's debug implementation is known by (no members are called). */
package com.alibaba.android.ultron.inter;

public interface UltronDebugInterface {
}
