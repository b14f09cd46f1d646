/** Stand-in for the location SDK's TBLocationOption: how a position is asked for (time-out, accuracy, data wanted, how old a cached position may be); each choice is also found by its index. */
package com.taobao.location.common;

public class TBLocationOption {
    public enum Timeout {
        DEFAULT(30000L), TEN_SECONDS(10000L), TWENTY_SECONDS(20000L);

        private final long milliSeconds;

        Timeout(long milliSeconds) {
            this.milliSeconds = milliSeconds;
        }

        /** The choice of the given length, DEFAULT when none has it. */
        public static Timeout valueOf(long milliSeconds) {
            for (Timeout timeout : values()) {
                if (timeout.milliSeconds == milliSeconds) {
                    return timeout;
                }
            }
            return DEFAULT;
        }
    }

    public enum Accuracy {
        DEFAULT, TENMETER, HUNDREDMETER, KILOMETER;

        public static Accuracy valueOf(int index) {
            return index >= 0 && index < values().length ? values()[index] : DEFAULT;
        }
    }

    public enum DataModel {
        DEFAULT, NEED_ADDRESS;

        public static DataModel valueOf(int index) {
            return index >= 0 && index < values().length ? values()[index] : DEFAULT;
        }
    }

    public enum TimeLimit {
        DEFAULT, NO_CACHE, TEN_MIN, HALF_HOUR;

        public static TimeLimit valueOf(int index) {
            return index >= 0 && index < values().length ? values()[index] : DEFAULT;
        }
    }

    private Timeout timeout = Timeout.DEFAULT;
    private Accuracy accuracy = Accuracy.DEFAULT;
    private DataModel dataModel = DataModel.DEFAULT;
    private TimeLimit timeLimit = TimeLimit.DEFAULT;

    public void setTimeout(Timeout timeout) { this.timeout = timeout; }

    public void setAccuracy(Accuracy accuracy) { this.accuracy = accuracy; }

    public void setDataModel(DataModel dataModel) { this.dataModel = dataModel; }

    public void setTimeLimit(TimeLimit timeLimit) { this.timeLimit = timeLimit; }
}
