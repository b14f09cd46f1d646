/** Stand-in for the Ultron view framework's IUltronInstance: one page instance of the framework (a parser keeps the instance it belongs to). */
package com.alibaba.android.ultron.vfw.instance;

public interface IUltronInstance {
}
