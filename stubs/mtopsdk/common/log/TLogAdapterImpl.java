/** Stand-in for the MTOP gateway SDK's TLogAdapterImpl: the log adapter that hands the SDK's log lines to the app log (android.util.Log here). */
package mtopsdk.common.log;

import android.util.Log;

import mtopsdk.common.util.TBSdkLog;

public class TLogAdapterImpl implements TBSdkLog.ILogAdapter {

    @Override
    public void printLog(int level, String tag, String msg, Throwable t) {
        Log.println(level, tag == null ? "mtopsdk" : tag, t == null ? String.valueOf(msg) : msg + '\n' + Log.getStackTraceString(t));
    }
}
