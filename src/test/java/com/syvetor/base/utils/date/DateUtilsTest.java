/*
 * Checks with plain JUnit how DateUtils counts days between date strings, rejects unreadable
 * dates, adds days and formats dates and times.
 */
package com.syvetor.base.utils.date;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;
import org.junit.Test;

public class DateUtilsTest {

    @Test
    public void daysAreCountedAcrossMonthAndYearEnds() {
        // The first argument is the later date for a positive count; 2024 is a leap year, so Feb
        // 27 to Mar 1 is 3 days.
        assertEquals(3, DateUtils.daysBetween("2024-03-01", "2024-02-27"));
        assertEquals(56, DateUtils.daysBetween("2025-01-26", "2024-12-01"));
        // Swapping the order across the year end gives a negative count of two.
        assertEquals(-2, DateUtils.daysBetween("2024-12-30", "2025-01-01"));
    }

    @Test
    public void unreadableOrMissingDateGivesMinusOne() {
        assertEquals(-1, DateUtils.daysBetween("2024-03-01", ""));
        // Feb 30 gives -1 instead of rolling over into March, so a lenient parse would fail here.
        assertEquals(-1, DateUtils.daysBetween("2024-02-30", "2024-02-01"));
        assertEquals(-1, DateUtils.daysBetween(null, "2024-02-01"));
    }

    @Test
    public void formattedDateIsReadBackAfterAddingDays() {
        // Months are zero-based, hence the constant; Feb 28 of 2024 plus 2 days is Mar 1, and the
        // time 13:05:09 formats as 130509.
        Calendar start = new GregorianCalendar(2024, Calendar.FEBRUARY, 28, 13, 5, 9);
        String later = DateUtils.formatDate(DateUtils.addDays(start.getTime(), 2));
        assertEquals("2024-03-01", later);
        assertEquals(2, DateUtils.daysBetween(later, DateUtils.formatDate(start.getTime())));
        assertEquals("130509", DateUtils.format(start.getTime(), DateStyle.HH_MM_SS_MERGE));
    }
}
