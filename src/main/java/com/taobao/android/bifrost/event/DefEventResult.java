/*
 * An event result holding an int code. It provides shared ready-made instances for success (0) and
 * failure (1), and other codes can be built directly.
 */
package com.taobao.android.bifrost.event;

public class DefEventResult implements EventResult {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAILURE = 1;

    public static final DefEventResult SUCCESS = new DefEventResult(RESULT_SUCCESS);
    public static final DefEventResult FAILURE = new DefEventResult(RESULT_FAILURE);

    public int result;

    public DefEventResult(int result){
        this.result = result;
    }
}
