/** Stand-in for ultron's default debug implementation: what the fetcher gives where no debug tool is present (does nothing). */
package com.alibaba.android.ultron.inter;

public class UltronDebugDefault implements UltronDebugInterface {
}
