/** Stand-in for the A/B test SDK's ABAugeService: syncs the user's crowds from the crowd server; there is no such server here, so a sync does nothing (a plain stand-in). */
package com.alibaba.ut.abtest.push;

public class ABAugeService {
    private static final ABAugeService INSTANCE = new ABAugeService();

    public static ABAugeService getInstance() {
        return INSTANCE;
    }

    public void syncCrowd() {
    }
}
