/*
 * Builds a BasicSafetyMessage with the same members BsmTest's requiredOnly sets, turns it into
 * bytes with MessageFrameProcesser.encode, prints them, decodes them with decodeBsm and prints a
 * few fields. Nothing is asserted, so the test passes unless a call throws.
 */
package com.cmcc.example;

import com.cmcc.Utils.MessageFrameProcesser;
import com.cmcc.v2x2019.csae.AccelerationSet4Way;
import com.cmcc.v2x2019.csae.BasicSafetyMessage;
import com.cmcc.v2x2019.csae.BrakeSystemStatus;
import com.cmcc.v2x2019.csae.Position3D;
import com.cmcc.v2x2019.csae.TransmissionState;
import com.cmcc.v2x2019.csae.VehicleClassification;
import com.cmcc.v2x2019.csae.VehicleSize;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's example: builds a BSM, encodes it, prints the bytes, decodes them and prints some
 * fields. Run it with: mvn -q test -Dtest=V2xExample
 */
@RunWith(RobolectricTestRunner.class)
public class V2xExample {

    @Test
    public void run() {
        BasicSafetyMessage bsm = new BasicSafetyMessage();
        bsm.setMsgCnt(7);
        // getBytes() uses the platform charset; the eight ASCII characters give eight bytes, and
        // new String(...) below turns them back the same way.
        bsm.setId("CAR00001".getBytes());
        bsm.setSecMark(12000);
        Position3D pos = new Position3D();
        // At ConversionsTest's scale of 1e-7 degree per unit these are 39.9042123 and 116.4074123
        // degrees, the values printed as lat and long.
        pos.setLat(399042123);
        pos.setLong_(1164074123);
        bsm.setPos(pos);
        bsm.setTransmission(TransmissionState.forwardGears);
        bsm.setSpeed(500);
        // At the 0.0125-degree unit that BsmTest's heading test uses, 7200 × 0.0125 = 90 degrees.
        bsm.setHeading(7200);
        AccelerationSet4Way accel = new AccelerationSet4Way();
        accel.setLong_(10);
        accel.setLat(0);
        accel.setVert(0);
        accel.setYaw(0);
        bsm.setAccelSet(accel);
        // Left empty: no brake member is set.
        bsm.setBrakes(new BrakeSystemStatus());
        VehicleSize size = new VehicleSize();
        size.setWidth(180);
        size.setLength(450);
        bsm.setSize(size);
        VehicleClassification vehicleClass = new VehicleClassification();
        vehicleClass.setClassification(10);
        bsm.setVehicleClass(vehicleClass);

        byte[] bytes = MessageFrameProcesser.encode(bsm);
        System.out.println("encoded " + bytes.length + " bytes: " + Arrays.toString(bytes));

        BasicSafetyMessage decoded = MessageFrameProcesser.decodeBsm(bytes);
        System.out.println("id " + new String(decoded.getId()) + ", msgCnt " + decoded.getMsgCnt()
                + ", lat " + decoded.getPos().getStandardLat() + ", long " + decoded.getPos().getStandardLong()
                + ", heading " + decoded.getStandardHeading() + " degrees, speed " + decoded.getSpeed()
                + ", transmission " + decoded.getTransmission());
    }
}
