/*
 * Round-trip tests for the RoadsideSafetyMessage: a message of participants is encoded with
 * MessageFrameProcesser.encode, decoded with decodeRsm and compared field by field by
 * MessageAssert. The participant builder fills only the required parts. Each test then adds
 * optional parts to chosen participants, so the presence of each part is tested separately per
 * participant. The second test loops the offset helpers over all seven choices and leaves the
 * reference elevation out.
 */
package com.cmcc.v2x2019;

import static com.cmcc.v2x2019.MessageAssert.assertSameValues;
import static com.cmcc.v2x2019.Offsets.offsetLL;
import static com.cmcc.v2x2019.Offsets.offsetV;

import com.cmcc.Utils.MessageFrameProcesser;
import com.cmcc.v2x2019.csae.AccelerationSet4Way;
import com.cmcc.v2x2019.csae.ElevationConfidence;
import com.cmcc.v2x2019.csae.HeadingConfidence;
import com.cmcc.v2x2019.csae.MotionConfidenceSet;
import com.cmcc.v2x2019.csae.ParticipantData;
import com.cmcc.v2x2019.csae.ParticipantType;
import com.cmcc.v2x2019.csae.Position3D;
import com.cmcc.v2x2019.csae.PositionConfidence;
import com.cmcc.v2x2019.csae.PositionConfidenceSet;
import com.cmcc.v2x2019.csae.PositionOffsetLL;
import com.cmcc.v2x2019.csae.PositionOffsetLLV;
import com.cmcc.v2x2019.csae.RoadsideSafetyMessage;
import com.cmcc.v2x2019.csae.SourceType;
import com.cmcc.v2x2019.csae.SpeedConfidence;
import com.cmcc.v2x2019.csae.SteeringWheelAngleConfidence;
import com.cmcc.v2x2019.csae.TransmissionState;
import com.cmcc.v2x2019.csae.VehicleClassification;
import com.cmcc.v2x2019.csae.VehicleSize;
import com.cmcc.v2x2019.csae.VerticalOffset;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RsmTest {

    /**
     * Each optional part of a participant (and of its motionCfd) is present in a different set of
     * the participants, so a mask bit read for another part shows.
     */
    @Test
    public void rsmWithThreeParticipantsComesBackTheSame() {
        // The motor participant gets transmission, accelSet, a size height and vehicleClass, but
        // no motionCfd and no id.
        ParticipantData motor = participant(ParticipantType.motor, SourceType.video,
                offsetLL(3, -120000, 130000), offsetV(6, -1234));
        motor.setTransmission(TransmissionState.forwardGears);
        motor.setAccelSet(accelSet(-1500, 300, -90, 2000));
        // getSize() is non-null here because participant always sets a VehicleSize with width and
        // length.
        motor.getSize().setHeight(30);
        VehicleClassification vehicleClass = new VehicleClassification();
        vehicleClass.setClassification(200);
        vehicleClass.setFuelType(7);
        motor.setVehicleClass(vehicleClass);

        ParticipantData pedestrian = participant(ParticipantType.pedestrian, SourceType.lidar,
                offsetLL(0, 2000, -2040), offsetV(0, -60));
        // Only the pedestrian has an id; the other two leave it null.
        pedestrian.setId(new byte[] {1, 2, 3, 4, 5, 6, 7, (byte) 0xf8});
        pedestrian.setAccelSet(accelSet(10, -20, 5, -30));
        // Adds the elevation confidence to the PositionConfidenceSet that participant created with
        // only pos.
        pedestrian.getPosConfidence().setElevation(ElevationConfidence.elev_000_50);
        // The motionCfd parts are spread so that no two participants match: the motor has none,
        // the pedestrian has heading and steering, and the non-motor has speed and heading.
        MotionConfidenceSet headingAndSteer = new MotionConfidenceSet();
        headingAndSteer.setHeadingCfd(HeadingConfidence.prec0_05deg);
        headingAndSteer.setSteerCfd(SteeringWheelAngleConfidence.prec1deg);
        pedestrian.setMotionCfd(headingAndSteer);

        ParticipantData nonMotor = participant(ParticipantType.non_motor, SourceType.microwaveRadar,
                offsetLL(6, 1163970000, 399080000), null);
        nonMotor.setTransmission(TransmissionState.reverseGears);
        // angle is set only on the non-motor participant.
        nonMotor.setAngle(-100);
        MotionConfidenceSet speedAndHeading = new MotionConfidenceSet();
        speedAndHeading.setSpeedCfd(SpeedConfidence.prec0_1ms);
        speedAndHeading.setHeadingCfd(HeadingConfidence.prec01deg);
        nonMotor.setMotionCfd(speedAndHeading);

        RoadsideSafetyMessage rsm = rsm(4200, Arrays.asList(motor, pedestrian, nonMotor));
        assertSameValues(rsm, MessageFrameProcesser.decodeRsm(MessageFrameProcesser.encode(rsm)));
    }

    /** Every PositionOffsetLL and VerticalOffset alternative, and a reference position without elevation. */
    @Test
    public void everyOffsetChoiceComesBackTheSame() {
        List<ParticipantData> participants = new ArrayList<>();
        // Each pass uses the same number for both helpers. Choice 3 gives a Position_LL_36B with
        // lon 1003 and lat -2003, plus offset4(-47). Choice 6 reaches the 64-bit position and
        // elevation(-44).
        for (int choice = 0; choice < 7; choice++) {
            participants.add(participant(ParticipantType.motor, SourceType.v2x,
                    offsetLL(choice, 1000 + choice, -2000 - choice), offsetV(choice, -50 + choice)));
        }
        // A null elevation leaves it out of refPos, unlike the 4200 in the first test.
        RoadsideSafetyMessage rsm = rsm(null, participants);
        assertSameValues(rsm, MessageFrameProcesser.decodeRsm(MessageFrameProcesser.encode(rsm)));
    }

    private static RoadsideSafetyMessage rsm(Integer elevation, List<ParticipantData> participants) {
        Position3D refPos = new Position3D();
        refPos.setLat(399080000);
        refPos.setLong_(-1163970000);
        refPos.setElevation(elevation);
        RoadsideSafetyMessage rsm = new RoadsideSafetyMessage();
        rsm.setMsgCnt(101);
        rsm.setId(new byte[] {(byte) 0x90, 8, 7, 6, 5, 4, 3, 2});
        rsm.setRefPos(refPos);
        rsm.setParticipants(participants);
        return rsm;
    }

    /** A participant with only the required parts. */
    private static ParticipantData participant(ParticipantType type, SourceType source,
            PositionOffsetLL offsetLL, VerticalOffset offsetV) {
        ParticipantData p = new ParticipantData();
        p.setPtcType(type);
        // The id depends only on the type, so the seven motor participants of the offset test
        // share one ptcId. This is no obstacle, because MessageAssert compares list items by
        // index.
        p.setPtcId(40000 + type.value());
        p.setSource(source);
        p.setSecMark(59000);
        PositionOffsetLLV pos = new PositionOffsetLLV();
        pos.setOffsetLL(offsetLL);
        pos.setOffsetV(offsetV);
        p.setPos(pos);
        PositionConfidenceSet posConfidence = new PositionConfidenceSet();
        posConfidence.setPos(PositionConfidence.a2m);
        p.setPosConfidence(posConfidence);
        p.setSpeed(8000);
        p.setHeading(28000);
        VehicleSize size = new VehicleSize();
        size.setWidth(1000);
        size.setLength(4000);
        p.setSize(size);
        return p;
    }

    private static AccelerationSet4Way accelSet(int long_, int lat, int vert, int yaw) {
        AccelerationSet4Way a = new AccelerationSet4Way();
        a.setLong_(long_);
        a.setLat(lat);
        a.setVert(vert);
        a.setYaw(yaw);
        return a;
    }
}
