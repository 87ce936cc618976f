/*
 * Tests for the SPAT message. It round-trips messages through MessageFrameProcesser.encode and
 * decodeSpat and compares them with MessageAssert. It also checks the speed advice VehicleUtils
 * computes from decoded phase states. spat() builds a fresh message on each call; its two
 * intersections and seven phase states cover both timing alternatives, with and without their
 * optional parts. The tests read states by fixed index, so reordering the states in spat() changes
 * which light each test checks.
 */
package com.cmcc.v2x2019;

import static com.cmcc.v2x2019.MessageAssert.assertSameValues;
import static org.junit.Assert.assertEquals;

import com.cmcc.Utils.MessageFrameProcesser;
import com.cmcc.Utils.VehicleUtils;
import com.cmcc.v2x2019.csae.IntersectionState;
import com.cmcc.v2x2019.csae.IntersectionStatusObject;
import com.cmcc.v2x2019.csae.LightState;
import com.cmcc.v2x2019.csae.NodeReferenceID;
import com.cmcc.v2x2019.csae.Phase;
import com.cmcc.v2x2019.csae.PhaseState;
import com.cmcc.v2x2019.csae.SPAT;
import com.cmcc.v2x2019.csae.TimeChangeDetails;
import com.cmcc.v2x2019.csae.TimeConfidence;
import com.cmcc.v2x2019.csae.TimeCountingDown;
import com.cmcc.v2x2019.csae.UTCTiming;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpatTest {

    @Test
    public void encodeAndDecodeSpat() {
        // The second round trip reuses the same object with moy, timeStamp and name cleared, so
        // those top-level optional parts are tested both present and absent.
        SPAT spat = spat();
        assertSameValues(spat, roundTrip(spat));
        spat.setMoy(null);
        spat.setTimeStamp(null);
        spat.setName(null);
        assertSameValues(spat, roundTrip(spat));
    }

    @Test
    public void speedGuidanceFollowsTheDecodedLightAndCountdown() {
        SPAT decoded = roundTrip(spat());
        // In the first intersection, index 0 is permissive green and index 1 is red. In the
        // second, index 0 is yellow and index 1 is protected green, whose countdown starts at 0.
        List<PhaseState> first = decoded.getIntersections().get(0).getPhases().get(0).getPhaseStates();
        List<PhaseState> second = decoded.getIntersections().get(1).getPhases().get(0).getPhaseStates();
        PhaseState green = first.get(0);
        PhaseState red = first.get(1);
        PhaseState yellow = second.get(0);
        TimeCountingDown zero = second.get(1).getTiming().getCounting();

        // green: 100 m in 10 s
        assertGuide("请高于10.0m/s速度行驶", 36.0, 36.0, green, 100);
        // red: 100 m in 20 s
        assertGuide("请低于5.0m/s速度行驶", 18.0, 18.0, red, 100);
        // yellow: 130 m in 5 + 5 s as text, no km/h from the countdown, 130 m in 5 + 60 s from the seconds
        assertGuide("请低于13.0m/s速度行驶", 0, 7.2, yellow, 130);

        // The zero countdown is checked against each of the three lights, so the no-advice result
        // cannot depend on which light is passed.
        for (LightState light : Arrays.asList(green.getLight(), red.getLight(), yellow.getLight())) {
            assertEquals(light.name(), "", VehicleUtils.speedGuide(light, 100, zero));
            assertEquals(light.name(), 0, VehicleUtils.getGuideSpeed(light, 100, zero), 0);
            assertEquals(light.name(), 0, VehicleUtils.getGuideSpeed(light, 100, zero.getStandardLikelyEndTime()), 0);
        }
    }

    @Test
    public void speedGuidanceInACommaLocale() {
        // Taken from an undecoded spat(), since only the text formatting is under test here.
        PhaseState green = spat().getIntersections().get(0).getPhases().get(0).getPhaseStates().get(0);
        Locale before = Locale.getDefault();
        // The German locale writes decimals with a comma, so this fails if the advice text is
        // formatted with the default locale instead of giving 10.0.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertGuide("请高于10.0m/s速度行驶", 36.0, 36.0, green, 100);
        } finally {
            // Restored in finally so a failure does not leave the German locale set for later
            // tests in the same JVM.
            Locale.setDefault(before);
        }
    }

    private static void assertGuide(String text, double fromCountdown, double fromSeconds, PhaseState state,
            double distance) {
        LightState light = state.getLight();
        TimeCountingDown counting = state.getTiming().getCounting();
        // Each state is checked three ways: the advice text, getGuideSpeed from the countdown
        // object, and getGuideSpeed from the number getStandardLikelyEndTime returns.
        assertEquals(text, VehicleUtils.speedGuide(light, distance, counting));
        assertEquals(fromCountdown, VehicleUtils.getGuideSpeed(light, distance, counting), 0);
        assertEquals(fromSeconds, VehicleUtils.getGuideSpeed(light, distance, counting.getStandardLikelyEndTime()), 0);
    }

    private static SPAT roundTrip(SPAT spat) {
        return MessageFrameProcesser.decodeSpat(MessageFrameProcesser.encode(spat));
    }

    /**
     * The first intersection has every optional part, the second none; the phase states carry both
     * timing choices, each with all and with none of its optional parts, and one state has no timing.
     */
    private static SPAT spat() {
        SPAT spat = new SPAT();
        spat.setMsgCnt(127);
        spat.setMoy(527040);
        spat.setTimeStamp(59999);
        spat.setName("crossing");
        // The full intersection sets a region; the bare one below passes null and so has none.
        IntersectionState full = intersection(65535, 40000, phase(255,
                state(LightState.permissive_green, TimeChangeDetails.counting(
                        counting(36001, 35000, 40000, 100, 200, 35999, 600))),
                state(LightState.red, TimeChangeDetails.counting(counting(12, null, null, 200, null, null, null))),
                state(LightState.flashing_yellow, TimeChangeDetails.utcTiming(
                        utc(36001, 35000, 40000, 33000, 150, 34000, 36000)))));
        // These three optional parts are set only on the full intersection.
        full.setMoy(300000);
        full.setTimeStamp(40001);
        full.setTimeConfidence(TimeConfidence.time_000_000_000_000_01);
        IntersectionState bare = intersection(null, 7, phase(1,
                state(LightState.yellow, TimeChangeDetails.counting(counting(3, 20, null, 50, null, 99, null))),
                state(LightState.protected_green, TimeChangeDetails.counting(
                        counting(0, null, 60, 9, 1, null, 450))),
                state(LightState.flashing_red, TimeChangeDetails.utcTiming(utc(5, null, null, 8, null, null, null))),
                state(LightState.dark, null)));
        // The status is set through its public bytes field, and MessageAssert compares those two
        // bytes with assertArrayEquals after decoding.
        bare.getStatus().bytes = new byte[] {(byte) 0x81, 0x02};
        spat.setIntersections(Arrays.asList(full, bare));
        return spat;
    }

    private static IntersectionState intersection(Integer region, int id, Phase... phases) {
        NodeReferenceID ref = new NodeReferenceID();
        ref.setRegion(region);
        ref.setId(id);
        IntersectionState intersection = new IntersectionState();
        intersection.setIntersectionId(ref);
        intersection.setStatus(new IntersectionStatusObject());
        intersection.setPhases(Arrays.asList(phases));
        return intersection;
    }

    private static Phase phase(int id, PhaseState... states) {
        Phase phase = new Phase();
        phase.setId(id);
        phase.setPhaseStates(Arrays.asList(states));
        return phase;
    }

    private static PhaseState state(LightState light, TimeChangeDetails timing) {
        PhaseState state = new PhaseState();
        state.setLight(light);
        state.setTiming(timing);
        return state;
    }

    /**
     * The arguments follow TimeCountingDown's field order; the boxed ones are optional, and null
     * leaves them out.
     */
    private static TimeCountingDown counting(int start, Integer minEnd, Integer maxEnd, int likelyEnd,
            Integer confidence, Integer nextStart, Integer nextDuration) {
        TimeCountingDown counting = new TimeCountingDown();
        counting.setStartTime(start);
        counting.setMinEndTime(minEnd);
        counting.setMaxEndTime(maxEnd);
        counting.setLikelyEndTime(likelyEnd);
        counting.setTimeConfidence(confidence);
        counting.setNextStartTime(nextStart);
        counting.setNextDuration(nextDuration);
        return counting;
    }

    private static UTCTiming utc(int start, Integer minEnd, Integer maxEnd, int likelyEnd, Integer confidence,
            Integer nextStart, Integer nextEnd) {
        UTCTiming utc = new UTCTiming();
        utc.setStartUTCTime(start);
        utc.setMinEndUTCTime(minEnd);
        utc.setMaxEndUTCTime(maxEnd);
        utc.setLikelyEndUTCTime(likelyEnd);
        utc.setTimeConfidence(confidence);
        utc.setNextStartUTCTime(nextStart);
        utc.setNextEndUTCTime(nextEnd);
        return utc;
    }
}
