/**
 * Stand-in for the process-interaction library's ILogger: the log the library writes to, set by
 * the host through PRProxy.
 */
package com.taobao.process.interaction.api;

import com.taobao.process.interaction.common.Proxiable;

public interface ILogger extends Proxiable {
    void d(String tag, String message);

    void w(String tag, String message);

    void e(String tag, String message);

    void e(String tag, String message, Throwable throwable);
}
