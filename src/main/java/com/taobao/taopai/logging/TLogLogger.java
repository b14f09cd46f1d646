/*
 * Sends each log level to the matching TLog call under the fixed module name "taopai", folding any
 * Throwable into the message text first.
 */
package com.taobao.taopai.logging;

import com.taobao.tao.log.TLog;

public class TLogLogger implements Logger
{
    @Override
    public void v(String tag, String msg, Throwable tr)
    {
        TLog.logv("taopai", tag, mergeMessage(msg, tr));
    }

    @Override
    public void d(String tag, String msg, Throwable tr)
    {
        TLog.logd("taopai", tag, mergeMessage(msg, tr));
    }

    @Override
    public void i(String tag, String msg, Throwable tr)
    {
        TLog.logi("taopai", tag, mergeMessage(msg, tr));
    }

    @Override
    public void w(String tag, String msg, Throwable tr)
    {
        TLog.logw("taopai", tag, mergeMessage(msg, tr));
    }

    @Override
    public void e(String tag, String msg, Throwable tr)
    {
        TLog.loge("taopai", tag, mergeMessage(msg, tr));
    }

    /**
     * Returns message unchanged when tr is null. Otherwise it builds "\t" + message + "\t" + class
     * name + "  " + exception message + "\n", then one "\tat  frame\n" line per stack frame. For
     * example, "open" with an IOException "denied" starts "\topen\tjava.io.IOException  denied\n".
     * A null message or exception message is written as "null", and causes are not included.
     */
    static String mergeMessage(String message, Throwable tr) {
        String result = message;

        if (tr != null) {
            StringBuilder sb = new StringBuilder();
            String msg = tr.getMessage();
            String cls = tr.getClass().getName();
            sb.append("\t");
            sb.append(message + "\t");
            sb.append(cls);
            sb.append("  ");
            sb.append(msg);
            sb.append("\n");

            StackTraceElement[] trace = tr.getStackTrace();
            for (StackTraceElement e : trace) {
                sb.append("\tat  ");
                sb.append(e);
                sb.append("\n");
            }

            result = sb.toString();
        }

        return result;
    }
}
