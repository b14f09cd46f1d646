package com.valrinor.hscontestapi.model;

/**
 * The stage of a contest. The server sends it as an int code 0 to 5, in the order a contest
 * moves through them; {@link #from(int)} maps the code.
 */
public enum ContestStatus {
    New(0),
    UnStart(1),
    OnGoing(2),
    Voting(3),
    ToAward(4),
    Awarded(5);

    public final int code;

    ContestStatus(int code) {
        this.code = code;
    }

    /**
     * New, not started, ongoing and voting contests still take part in the countdown.
     */
    public boolean isInProgress() {
        return this == New || this == UnStart || this == OnGoing || this == Voting;
    }

    /**
     * An unknown code gives null, so callers keep their null checks.
     */
    public static ContestStatus from(int code) {
        for (ContestStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return null;
    }
}
