/**
 * Stand-in for the process-interaction library's ScheduleExtensionInvoker: the invoker that would
 * move a call to the thread its extension asks for; here the call runs on the calling thread.
 */
package com.taobao.process.interaction.extension.invoke;

public class ScheduleExtensionInvoker extends ExtensionInvoker {
    public ScheduleExtensionInvoker(ExtensionInvoker next) {
        super(next);
    }
}
