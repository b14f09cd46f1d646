/** Stand-in for the adapter SDK's AliLocationOption: how a position is asked for (time-out in milliseconds; accuracy, data wanted and cache age by index). */
package com.ali.adapt.api.location;

public class AliLocationOption {
    public enum Timeout {
        DEFAULT(30000L);

        private final long milliSeconds;

        Timeout(long milliSeconds) {
            this.milliSeconds = milliSeconds;
        }

        public long getMilliSeconds() {
            return milliSeconds;
        }
    }

    public enum Accuracy {
        DEFAULT;

        public int getIndex() {
            return ordinal();
        }
    }

    public enum DataModel {
        DEFAULT;

        public int getIndex() {
            return ordinal();
        }
    }

    public enum TimeLimit {
        DEFAULT;

        public int getIndex() {
            return ordinal();
        }
    }

    public Timeout getTimeout() { return Timeout.DEFAULT; }

    public Accuracy getAccuracy() { return Accuracy.DEFAULT; }

    public DataModel getDataModel() { return DataModel.DEFAULT; }

    public TimeLimit getTimeLimit() { return TimeLimit.DEFAULT; }
}
