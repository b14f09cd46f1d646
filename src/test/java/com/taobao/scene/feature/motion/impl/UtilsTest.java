package com.taobao.scene.feature.motion.impl;

import static org.junit.Assert.assertEquals;

import com.taobao.collection.dto.PosRecord;

import org.junit.Test;

public class UtilsTest {

    private static PosRecord moved(double degreesNorth, long millis) {
        PosRecord record = new PosRecord();
        record.add(new PosRecord.Position(120.0, 30.0, 0L));
        record.add(new PosRecord.Position(120.0, 30.0 + degreesNorth, millis));
        return record;
    }

    @Test
    public void theMotionStateFollowsTheSpeedBetweenFirstAndLastPosition() {
        // about 1.1 km in 2.5 minutes (counted as 2): fast
        assertEquals(2, Utils.posCharge(moved(0.01, 150_000L)));
        // about 111 m in 2 minutes: medium
        assertEquals(1, Utils.posCharge(moved(0.001, 120_000L)));
        // about 11 m in 2 minutes: still or slow
        assertEquals(0, Utils.posCharge(moved(0.0001, 120_000L)));
        // under a minute counts as still, however far
        assertEquals(0, Utils.posCharge(moved(0.01, 59_000L)));
    }
}
