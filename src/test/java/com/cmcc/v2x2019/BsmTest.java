/*
 * Round-trip tests for BasicSafetyMessage through MessageFrameProcesser.encode and decodeBsm,
 * compared with MessageAssert.assertSameValues, plus a check of VehicleUtils.getPhaseDirection's
 * heading sectors. The private builders make new objects on each call: requiredOnly fills the
 * members every BSM here carries, and the two round-trip tests add either every optional part with
 * high, low or negative values, or present parts whose own optional members stay null.
 */
package com.cmcc.v2x2019;

import static com.cmcc.v2x2019.MessageAssert.assertSameValues;
import static com.cmcc.v2x2019.Offsets.offsetLL;
import static com.cmcc.v2x2019.Offsets.offsetV;
import static org.junit.Assert.assertEquals;

import com.cmcc.Utils.MessageFrameProcesser;
import com.cmcc.Utils.VehicleUtils;
import com.cmcc.data.Direction;
import com.cmcc.v2x2019.csae.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BsmTest {

    @Test
    public void everyOptionalPartComesBack() {
        BasicSafetyMessage bsm = requiredOnly();
        // The highest TimeConfidence number, 39.
        bsm.setTimeConfidence(TimeConfidence.time_000_000_000_000_01);
        // Changes only this message's Position3D: position() returns a new object per call, so
        // fullPosition's elevation of 61439 doesn't touch it.
        bsm.getPos().setElevation(-4096);
        PositionalAccuracy accuracy = new PositionalAccuracy();
        accuracy.setSemiMajor(255);
        accuracy.setSemiMinor(200);
        accuracy.setOrientation(65535);
        bsm.setPosAccuracy(accuracy);
        bsm.setPosConfidence(confidence(PositionConfidence.a1cm, ElevationConfidence.elev_000_01));
        bsm.setAngle(-126);
        bsm.setMotionCfd(motion(SpeedConfidence.prec0_01ms, HeadingConfidence.prec0_0125deg,
                SteeringWheelAngleConfidence.prec0_02deg));
        // The BrakeSystemStatus left empty by requiredOnly; its members are filled in place.
        BrakeSystemStatus brakes = bsm.getBrakes();
        brakes.setBrakePadel(BrakePedalStatus.on);
        BrakeAppliedStatus wheelBrakes = new BrakeAppliedStatus();
        // Only the first byte is set; the other bytes of the BitString keep their initial values.
        wheelBrakes.bytes[0] = 0x15;
        brakes.setWheelBrakes(wheelBrakes);
        brakes.setTraction(TractionControlStatus.engaged);
        brakes.setAbs(AntiLockBrakeStatus.on);
        brakes.setScs(StabilityControlStatus.off);
        brakes.setBrakeBoost(BrakeBoostApplied.on);
        brakes.setAuxBrakes(AuxiliaryBrakeStatus.reserved);
        bsm.getSize().setHeight(127);
        bsm.getVehicleClass().setFuelType(15);
        VehicleSafetyExtensions safetyExt = new VehicleSafetyExtensions();
        VehicleEventFlags events = new VehicleEventFlags();
        // Both bytes of the 2-byte VehicleEventFlags are filled.
        events.bytes[0] = (byte) 0xA5;
        events.bytes[1] = 0x12;
        safetyExt.setEvents(events);
        ExteriorLights lights = new ExteriorLights();
        lights.bytes[0] = (byte) 0x81;
        lights.bytes[1] = 0x01;
        safetyExt.setLights(lights);
        PathPrediction prediction = new PathPrediction();
        prediction.setRadiusOfCurve(-32767);
        prediction.setConfidence(200);
        safetyExt.setPathPrediction(prediction);
        PathHistory pathHistory = new PathHistory();
        pathHistory.setInitialPosition(fullPosition());
        GNSSstatus gnss = new GNSSstatus();
        gnss.bytes[0] = (byte) 0xC3;
        pathHistory.setCurrGNSSstatus(gnss);
        List<PathHistoryPoint> crumbs = new ArrayList<PathHistoryPoint>();
        // choice 0 to 6 gives each crumb a different PositionOffsetLL alternative and a different
        // vertical one, and shifts every number: choice 6 has vertical value -601, speed 8185,
        // heading 234 and time offset 65529.
        for (int choice = 0; choice < 7; choice++) {
            PathHistoryPoint point = crumb(choice);
            point.getLlvOffset().setOffsetV(offsetV(choice, -100 * choice - 1));
            point.setSpeed(8191 - choice);
            point.setPosAccuracy(confidence(PositionConfidence.a50cm, ElevationConfidence.elev_500_00));
            point.setHeading(240 - choice);
            crumbs.add(point);
        }
        pathHistory.setCrumbData(crumbs);
        safetyExt.setPathHistory(pathHistory);
        bsm.setSafetyExt(safetyExt);
        VehicleEmergencyExtensions emergencyExt = new VehicleEmergencyExtensions();
        emergencyExt.setResponseType(ResponseType.stopAndGoMovement);
        emergencyExt.setSirenUse(SirenInUse.inUse);
        emergencyExt.setLightsUse(LightbarInUse.freqStops);
        bsm.setEmergencyExt(emergencyExt);

        // Encodes, decodes and compares in one step, so a member lost or changed on either side
        // fails here.
        assertSameValues(bsm, MessageFrameProcesser.decodeBsm(MessageFrameProcesser.encode(bsm)));
    }

    @Test
    public void absentOptionalPartsStayAbsent() {
        BasicSafetyMessage bsm = requiredOnly();
        // The first round trip covers a message whose optional members are all null.
        assertSameValues(bsm, MessageFrameProcesser.decodeBsm(MessageFrameProcesser.encode(bsm)));

        // Present parts whose own optional members are all left out.
        bsm.setPosConfidence(confidence(PositionConfidence.a500m, null));
        bsm.setMotionCfd(motion(null, null, null));
        FullPositionVector initial = new FullPositionVector();
        // A DDateTime with none of its members set.
        initial.setUtcTime(new DDateTime());
        initial.setPos(position());
        initial.setPosAccuracy(confidence(PositionConfidence.a2m, null));
        initial.setMotionCfd(motion(null, null, null));
        PathHistory pathHistory = new PathHistory();
        pathHistory.setInitialPosition(initial);
        List<PathHistoryPoint> crumbs = new ArrayList<PathHistoryPoint>();
        // crumb(3) leaves speed, posAccuracy and heading unset; crumb(6) below gets only a
        // posAccuracy whose elevation is null.
        crumbs.add(crumb(3));
        PathHistoryPoint point = crumb(6);
        point.setPosAccuracy(confidence(PositionConfidence.a5m, null));
        crumbs.add(point);
        pathHistory.setCrumbData(crumbs);
        VehicleSafetyExtensions safetyExt = new VehicleSafetyExtensions();
        safetyExt.setPathHistory(pathHistory);
        bsm.setSafetyExt(safetyExt);
        // An emergency extension that is present but has no member set.
        bsm.setEmergencyExt(new VehicleEmergencyExtensions());
        assertSameValues(bsm, MessageFrameProcesser.decodeBsm(MessageFrameProcesser.encode(bsm)));
    }

    @Test
    public void headingPicksTheSectorWithItsUpperBoundary() {
        // heading counts 0.0125 degree: 3600 is 45 degrees
        int[] headings = { 0, 3600, 3601, 10800, 10801, 18000, 18001, 25199, 25200, 28800 };
        // The table places 3600, 10800 and 18000 in the sector below them, while 25199 is still
        // WEST and 25200 already NORTH; 28800 is NORTH as well.
        Direction[] expected = { Direction.NORTH, Direction.NORTH, Direction.EAST, Direction.EAST, Direction.SOUTH,
                Direction.SOUTH, Direction.WEST, Direction.WEST, Direction.NORTH, Direction.NORTH };
        // One message reused: only heading changes between checks, and the other members stay
        // unset.
        BasicSafetyMessage bsm = new BasicSafetyMessage();
        for (int i = 0; i < headings.length; i++) {
            bsm.setHeading(headings[i]);
            assertEquals("heading " + headings[i], expected[i], VehicleUtils.getPhaseDirection(bsm));
        }
    }

    private static BasicSafetyMessage requiredOnly() {
        // Shared by both round-trip tests; (byte) 0xFF is -1 in Java, so the eight-byte id also
        // carries a negative byte.
        BasicSafetyMessage bsm = new BasicSafetyMessage();
        bsm.setMsgCnt(127);
        bsm.setId(new byte[] { 1, 2, 3, 4, 5, 6, 7, (byte) 0xFF });
        bsm.setSecMark(59999);
        bsm.setPos(position());
        bsm.setTransmission(TransmissionState.unavailable);
        bsm.setSpeed(8191);
        bsm.setHeading(28799);
        AccelerationSet4Way accel = new AccelerationSet4Way();
        accel.setLong_(-2000);
        accel.setLat(2001);
        accel.setVert(-127);
        accel.setYaw(-32767);
        bsm.setAccelSet(accel);
        // An empty BrakeSystemStatus; everyOptionalPartComesBack fills it in place through
        // getBrakes().
        bsm.setBrakes(new BrakeSystemStatus());
        VehicleSize size = new VehicleSize();
        size.setWidth(1023);
        size.setLength(4095);
        bsm.setSize(size);
        VehicleClassification vehicleClass = new VehicleClassification();
        vehicleClass.setClassification(255);
        bsm.setVehicleClass(vehicleClass);
        return bsm;
    }

    private static Position3D position() {
        // A new Position3D per call, so a caller that sets its elevation changes only its own
        // copy; at 1e-7 degree per unit the latitude is -89.9999999 and the longitude 179.9999999.
        Position3D pos = new Position3D();
        pos.setLat(-899999999);
        pos.setLong_(1799999999);
        return pos;
    }

    private static FullPositionVector fullPosition() {
        DDateTime time = new DDateTime();
        time.setYear(2024);
        time.setMonth(12);
        time.setDay(31);
        time.setHour(23);
        time.setMinute(59);
        time.setSecond(60000);
        time.setOffset(-840);
        FullPositionVector initial = new FullPositionVector();
        initial.setUtcTime(time);
        initial.setPos(position());
        // Sets elevation on the new Position3D from position(): 61439 here, against -4096 in
        // everyOptionalPartComesBack.
        initial.getPos().setElevation(61439);
        initial.setHeading(28800);
        initial.setTransmission(TransmissionState.reverseGears);
        initial.setSpeed(8190);
        initial.setPosAccuracy(confidence(PositionConfidence.a10cm, ElevationConfidence.elev_000_05));
        initial.setTimeConfidence(TimeConfidence.time_000_010);
        initial.setMotionCfd(motion(SpeedConfidence.prec1ms, HeadingConfidence.prec01deg,
                SteeringWheelAngleConfidence.prec1deg));
        return initial;
    }

    private static PositionConfidenceSet confidence(PositionConfidence pos, ElevationConfidence elevation) {
        // Either argument may be null, which absentOptionalPartsStayAbsent uses to leave the
        // elevation confidence out.
        PositionConfidenceSet set = new PositionConfidenceSet();
        set.setPos(pos);
        set.setElevation(elevation);
        return set;
    }

    private static MotionConfidenceSet motion(SpeedConfidence speed, HeadingConfidence heading,
            SteeringWheelAngleConfidence steer) {
        // All three may be null; motion(null, null, null) gives a present MotionConfidenceSet with
        // no member set.
        MotionConfidenceSet set = new MotionConfidenceSet();
        set.setSpeedCfd(speed);
        set.setHeadingCfd(heading);
        set.setSteerCfd(steer);
        return set;
    }

    /** A crumb point whose PositionOffsetLL takes the alternative with choiceID choice (0 .. 6). */
    private static PathHistoryPoint crumb(int choice) {
        // Distinct numbers per choice: choice 2 gives lon -2007 and lat 2009, choice 6 gives -6007
        // and 6009.
        int lon = -1000 * choice - 7;
        int lat = 1000 * choice + 9;
        PositionOffsetLLV llv = new PositionOffsetLLV();
        llv.setOffsetLL(offsetLL(choice, lon, lat));
        PathHistoryPoint point = new PathHistoryPoint();
        point.setLlvOffset(llv);
        // 65535 - choice, so choice 0 uses 65535 and choice 6 uses 65529; speed, heading and
        // accuracy stay unset here.
        point.setTimeOffset(65535 - choice);
        return point;
    }
}
