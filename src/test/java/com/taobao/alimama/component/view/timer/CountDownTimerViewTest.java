/*
 * Checks how CountDownTimerView splits the time between a fixed current time and a future time
 * into hours, minutes, seconds and a tenths digit. timerLeft sets both times from NOW and calls
 * updateCountDownViewTime, so the digits shown do not depend on the real clock.
 */
package com.taobao.alimama.component.view.timer;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CountDownTimerViewTest {

    private static final long NOW = 1_000_000L;

    private CountDownTimerView timerLeft(long leftMillis) {
        CountDownTimerView view = new CountDownTimerView(RuntimeEnvironment.getApplication());
        view.setCurrentTime(NOW);
        view.setFutureTime(NOW + leftMillis);
        view.updateCountDownViewTime();
        return view;
    }

    @Test
    public void theTimeLeftShowsAsHoursMinutesSecondsAndTenths() {
        // 3_723_456 ms is 3_600_000 for one hour, 120_000 for two minutes, 3_000 for three seconds
        // and 456 ms left over, whose tenths digit is 4; hours, minutes and seconds show two
        // digits and the tenths one.
        CountDownTimerView view = timerLeft(3_723_456L);

        assertEquals("01", view.getHour().getText().toString());
        assertEquals("02", view.getMinute().getText().toString());
        assertEquals("03", view.getSecond().getText().toString());
        assertEquals("4", view.getMS().getText().toString());
    }

    @Test
    public void moreThanNinetyNineHoursShowsTheLargestTime() {
        // 100 hours is more than two hour digits can hold, so the view shows 99:59:59 with tenths
        // 9 instead.
        CountDownTimerView view = timerLeft(100 * 3_600_000L);

        assertEquals("99", view.getHour().getText().toString());
        assertEquals("59", view.getMinute().getText().toString());
        assertEquals("59", view.getSecond().getText().toString());
        assertEquals("9", view.getMS().getText().toString());
    }
}
