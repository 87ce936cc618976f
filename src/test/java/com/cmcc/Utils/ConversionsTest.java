/*
 * Checks minute-to-date text and the scaled position and speed getters while the default locale is
 * German, whose decimal separator is a comma, and restores the previous default afterwards.
 */
package com.cmcc.Utils;

import static org.junit.Assert.assertEquals;

import com.cmcc.v2x2019.csae.Position3D;
import com.cmcc.v2x2019.csae.RegulatorySpeedLimit;

import java.util.Locale;

import org.junit.Test;

public class ConversionsTest {

    @Test
    public void minutesAndCoordinatesKeepTheirDigitsInACommaLocale() {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertConversions();
        } finally {
            // Runs even when an assertion fails, so later tests don't inherit the German default.
            Locale.setDefault(before);
        }
    }

    private static void assertConversions() {
        assertEquals("1:05", DateUtil.getDateFromMinute(65));
        assertEquals("1-1 1:05", DateUtil.getDateFromMinute(43920 + 1440 + 65));

        Position3D pos = new Position3D();
        pos.setLat(399042123);
        pos.setLong_(1164074123);
        pos.setElevation(125);
        // The assertions fix the scales: 399042123 becomes 39.9042123, that is 1e-7 degree per
        // unit, elevation 125 becomes 12.5 and speed 1001 becomes 20.02.
        assertEquals(39.9042123, pos.getStandardLat(), 0);
        assertEquals(116.4074123, pos.getStandardLong(), 0);
        assertEquals(12.5, pos.getStandardElevation(), 0);
        RegulatorySpeedLimit limit = new RegulatorySpeedLimit();
        limit.setSpeed(1001);
        assertEquals(20.02, limit.getStandardSpeed(), 0);
    }
}
