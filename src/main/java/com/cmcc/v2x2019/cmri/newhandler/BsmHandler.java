/*
 * Converts a BasicSafetyMessage to and from a flat byte layout built from presence-mask bytes and
 * fixed-width fields. handleBsmEncode walks the message in a fixed order. It writes mandatory
 * fields unconditionally and optional fields only when they are non-null, setting a bit in the
 * mask byte that governs that group. Each mask slot is reserved before its group and filled in
 * after the group is written. handleBsmDecode reads the same layout in the same order and uses the
 * mask bits to decide which fields follow. The two methods share no state, so any change to field
 * order, width or mask bit in one must be mirrored in the other, or every later field is read from
 * the wrong offset.
 */
package com.cmcc.v2x2019.cmri.newhandler;

import com.cmcc.Utils.LogUtils;
import com.cmcc.Utils.Utils;
import com.cmcc.v2x2019.csae.AccelerationSet4Way;
import com.cmcc.v2x2019.csae.AntiLockBrakeStatus;
import com.cmcc.v2x2019.csae.AuxiliaryBrakeStatus;
import com.cmcc.v2x2019.csae.BasicSafetyMessage;
import com.cmcc.v2x2019.csae.BrakeAppliedStatus;
import com.cmcc.v2x2019.csae.BrakeBoostApplied;
import com.cmcc.v2x2019.csae.BrakePedalStatus;
import com.cmcc.v2x2019.csae.BrakeSystemStatus;
import com.cmcc.v2x2019.csae.DDateTime;
import com.cmcc.v2x2019.csae.ElevationConfidence;
import com.cmcc.v2x2019.csae.ExteriorLights;
import com.cmcc.v2x2019.csae.FullPositionVector;
import com.cmcc.v2x2019.csae.GNSSstatus;
import com.cmcc.v2x2019.csae.HeadingConfidence;
import com.cmcc.v2x2019.csae.LightbarInUse;
import com.cmcc.v2x2019.csae.MotionConfidenceSet;
import com.cmcc.v2x2019.csae.PathHistory;
import com.cmcc.v2x2019.csae.PathHistoryPoint;
import com.cmcc.v2x2019.csae.PathPrediction;
import com.cmcc.v2x2019.csae.Position3D;
import com.cmcc.v2x2019.csae.PositionConfidence;
import com.cmcc.v2x2019.csae.PositionConfidenceSet;
import com.cmcc.v2x2019.csae.PositionOffsetLL;
import com.cmcc.v2x2019.csae.PositionOffsetLLV;
import com.cmcc.v2x2019.csae.Position_LL_24B;
import com.cmcc.v2x2019.csae.Position_LL_28B;
import com.cmcc.v2x2019.csae.Position_LL_32B;
import com.cmcc.v2x2019.csae.Position_LL_36B;
import com.cmcc.v2x2019.csae.Position_LL_44B;
import com.cmcc.v2x2019.csae.Position_LL_48B;
import com.cmcc.v2x2019.csae.Position_LLmD_64b;
import com.cmcc.v2x2019.csae.PositionalAccuracy;
import com.cmcc.v2x2019.csae.ResponseType;
import com.cmcc.v2x2019.csae.SirenInUse;
import com.cmcc.v2x2019.csae.SpeedConfidence;
import com.cmcc.v2x2019.csae.StabilityControlStatus;
import com.cmcc.v2x2019.csae.SteeringWheelAngleConfidence;
import com.cmcc.v2x2019.csae.TimeConfidence;
import com.cmcc.v2x2019.csae.TractionControlStatus;
import com.cmcc.v2x2019.csae.TransmissionState;
import com.cmcc.v2x2019.csae.VehicleClassification;
import com.cmcc.v2x2019.csae.VehicleEmergencyExtensions;
import com.cmcc.v2x2019.csae.VehicleEventFlags;
import com.cmcc.v2x2019.csae.VehicleSafetyExtensions;
import com.cmcc.v2x2019.csae.VehicleSize;
import com.cmcc.v2x2019.csae.VerticalOffset;

import java.util.ArrayList;
import java.util.List;

public class BsmHandler {
	/**
	 * Writes bsm into byteBsm from index 0 and returns the final write position, which is the
	 * number of bytes used. The caller must supply a buffer large enough for every present field.
	 * There is no bounds check, so a short buffer throws ArrayIndexOutOfBoundsException partway
	 * through and leaves it partly written. Mandatory members (msgCnt, id, secMark, pos,
	 * transmission, speed, heading, accelSet, brakes, size, vehicleClass) have no mask bit, and a
	 * null one throws NullPointerException when it is dereferenced.
	 */
	public static int handleBsmEncode(BasicSafetyMessage bsm, byte[] byteBsm) {
		int ptr = 0;

		// Fixed header: byte 0 is set to 1 and byte 4 to 0. Bytes 1 and 2 (length) and byte 3
		// (top-level mask) are filled only at the end, once both values are known. The decoder
		// starts at byte 3 and never reads byte 0 or the length.
		byteBsm[0] = 1;
		byteBsm[4] = 0;

		// byteValue keeps the low 8 bits, so a msgCnt above 127 is stored as a negative byte.
		byteBsm[5] = bsm.getMsgCnt().byteValue();
		// Top-level mask bits: 0x01 timeConfidence, 0x02 posAccuracy, 0x04 posConfidence, 0x08
		// angle, 0x10 motionCfd, 0x20 safetyExt, 0x40 emergencyExt. The mask starts at 0, so a
		// null field leaves its bit clear and writes no bytes.
		byte maskBsm = 0;

		ptr = 6;
		// Exactly 8 id bytes are copied to offsets 6 to 13. An id shorter than 8 throws, and any
		// bytes past the eighth are dropped.
		byte[] byteId = bsm.getId();
		for (int i = 0; i < 8; i++) {
			byteBsm[ptr + i] = byteId[i];
		}
		ptr += 8;
		// secMark is narrowed to short before conversion, so values up to 65535 fit in the 2
		// bytes; the decoder reads them back unsigned.
		byte[] secMark = Utils.short2bytes(bsm.getSecMark().shortValue());
		LogUtils.e("wk", "secMark: " + bsm.getSecMark() + " ,secMark ptr: " + ptr);
		for (int i = 0; i < 2; i++) {
			byteBsm[ptr + i] = secMark[i];
			LogUtils.e("wk", "secMark: " + byteBsm[ptr + i]);
		}
		ptr += 2;

		// --------------------------
		if (bsm.getTimeConfidence() == null) {
			maskBsm &= 0XFE;
		} else {
			maskBsm |= 0x01;
			byteBsm[ptr] = (byte) bsm.getTimeConfidence().value();
			ptr += 1;
		}
		// --------------------------

		byte maskPosAcc = 0;
		// The position mask slot is reserved here and written twice. The first write, after
		// lat/lon/elevation, carries bit 0x01 for elevation. The second, inside the posConfidence
		// block, adds bit 0x02 for elevation confidence. The slot precedes the posAccuracy and
		// posConfidence bytes, so the decoder reads it right after timeConfidence and keeps it for
		// later.
		int ptr_maskPosAcc = ptr;
		ptr += 1; // Pos下的mask
		// Latitude and longitude always take 4 bytes each, latitude first. The byte order is
		// whatever Utils.int2bytes produces, and the decoder must use the matching
		// Utils.bytes2int.
		byte[] lat = Utils.int2bytes(bsm.getPos().getLat());
		for (int i = 0; i < 4; i++) {
			byteBsm[ptr + i] = lat[i];
		}
		ptr += 4;
		byte[] lon = Utils.int2bytes(bsm.getPos().getLong_());
		for (int i = 0; i < 4; i++) {
			byteBsm[ptr + i] = lon[i];
		}
		ptr += 4;
		if (bsm.getPos().getElevation() == null) {
			maskPosAcc &= 0XFE;
		} else {
			maskPosAcc |= 0x01;
			byte[] ele = Utils.int2bytes(bsm.getPos().getElevation());
			for (int i = 0; i < 4; i++) {
				byteBsm[ptr + i] = ele[i];
			}
			ptr += 4;
		}
		// First write of the position mask; if posConfidence is null, this is its final value.
		byteBsm[ptr_maskPosAcc] = maskPosAcc;

		// posAccuracy
		if (bsm.getPosAccuracy() == null) {
			maskBsm &= 0xFD;
		} else {
			// Three 2-byte values in the order semiMajor, semiMinor, orientation, 6 bytes in all.
			// The decoder reads the first two signed and orientation unsigned.
			maskBsm |= 0x02;
			byte[] semiMajor = Utils.short2bytes(bsm.getPosAccuracy().getSemiMajor().shortValue());
			for (int i = 0; i < 2; i++) {
				byteBsm[ptr + i] = semiMajor[i];
			}
			ptr += 2;
			byte[] semiMinor = Utils.short2bytes(bsm.getPosAccuracy().getSemiMinor().shortValue());
			LogUtils.e("wk", "SemiMinor: " + bsm.getPosAccuracy().getSemiMinor());
			for (int i = 0; i < 2; i++) {
				byteBsm[ptr + i] = semiMinor[i];
			}
			ptr += 2;
			byte[] orientation = Utils.short2bytes(bsm.getPosAccuracy().getOrientation().shortValue());
			for (int i = 0; i < 2; i++) {
				byteBsm[ptr + i] = orientation[i];
			}
			ptr += 2;
		}

		// PosConfidence
		if (bsm.getPosConfidence() == null) {
			maskBsm &= 0xFB;
		} else {
			maskBsm |= 0x04;
			// The position confidence byte is always written when the set is present. Only its
			// elevation confidence is optional, and that is signalled in the position mask rather
			// than in a mask of its own.
			byteBsm[ptr] = (byte) bsm.getPosConfidence().getPos().value();
			ptr += 1;
			if (bsm.getPosConfidence().getElevation() == null) {
				maskPosAcc &= 0XFD;
			} else {
				maskPosAcc |= 0x02;
				byteBsm[ptr] = (byte) bsm.getPosConfidence().getElevation().value();
				ptr += 1;
			}
			// Rewrites the reserved position mask so it also carries bit 0x02. For example, with
			// both elevation and elevation confidence present, the byte becomes 0x03.
			byteBsm[ptr_maskPosAcc] = maskPosAcc;
		}
		LogUtils.e("wk", "maskPosAcc: " + maskPosAcc + ", pos: " + ptr_maskPosAcc);

		// Transmission
		byteBsm[ptr] = (byte) bsm.getTransmission().value();
		// The transmission byte just written is mandatory, as are the 2-byte speed and 2-byte
		// heading that follow, with no mask bit for any of them.
		ptr += 1;

		// Speed
		byte[] speed = Utils.short2bytes(bsm.getSpeed().shortValue());
		for (int i = 0; i < 2; i++) {
			byteBsm[ptr + i] = speed[i];
		}
		ptr += 2;

		// Heading
		byte[] heading = Utils.short2bytes(bsm.getHeading().shortValue());
		for (int i = 0; i < 2; i++) {
			byteBsm[ptr + i] = heading[i];
		}
		ptr += 2;

		// Angle
		if (bsm.getAngle() == null) {
			maskBsm &= 0xF7;
		} else {
			maskBsm |= 0x08;
			// Angle occupies one signed byte; values outside -128 to 127 keep only their low 8
			// bits.
			byteBsm[ptr] = bsm.getAngle().byteValue();
			ptr += 1;
		}

		// Motion Confidence
		if (bsm.getMotionCfd() == null) {
			maskBsm &= 0XEF;
		} else {
			// Motion confidence gets its own mask byte ahead of its content: 0x01 speed, 0x02
			// heading, 0x04 steering confidence, each one byte when present. A set with all three
			// null still costs the mask byte and sets bit 0x10 in the top-level mask.
			byte maskMotionCfd = 0;
			int ptr_maskMotionCfd = ptr;
			ptr += 1;
			maskBsm |= 0x10;
			MotionConfidenceSet motionCfd = new MotionConfidenceSet();
			motionCfd = bsm.getMotionCfd();
			if (motionCfd.getSpeedCfd() == null) {
				maskMotionCfd &= 0XFE;
			} else {
				maskMotionCfd |= 0x01;
				byteBsm[ptr] = (byte) motionCfd.getSpeedCfd().value();
				ptr += 1;
			}
			if (motionCfd.getHeadingCfd() == null) {
				maskMotionCfd &= 0XFD;
			} else {
				maskMotionCfd |= 0x02;
				byteBsm[ptr] = (byte) motionCfd.getHeadingCfd().value();
				ptr += 1;
			}
			if (motionCfd.getSteerCfd() == null) {
				maskMotionCfd &= 0XFB;
			} else {
				maskMotionCfd |= 0x04;
				byteBsm[ptr] = (byte) motionCfd.getSteerCfd().value();
				ptr += 1;
			}
			byteBsm[ptr_maskMotionCfd] = maskMotionCfd;
			LogUtils.e("wk", "maskMotionCfd: " + maskMotionCfd + ", pos: " + ptr_maskMotionCfd);
		}

		// Acceleration set
		byte[] accLon = Utils.short2bytes(bsm.getAccelSet().getLong_().shortValue());
		// The acceleration set is mandatory and fixed at 7 bytes: longitudinal 2, lateral 2,
		// vertical 1, yaw 2. Longitudinal comes before lateral here, the reverse of the position
		// order.
		for (int i = 0; i < 2; i++) {
			byteBsm[ptr + i] = accLon[i];
		}
		ptr += 2;
		byte[] accLat = Utils.short2bytes(bsm.getAccelSet().getLat().shortValue());
		for (int i = 0; i < 2; i++) {
			byteBsm[ptr + i] = accLat[i];
		}
		ptr += 2;
		byteBsm[ptr] = bsm.getAccelSet().getVert().byteValue();
		ptr += 1;
		byte[] accYaw = Utils.short2bytes(bsm.getAccelSet().getYaw().shortValue());
		for (int i = 0; i < 2; i++) {
			byteBsm[ptr + i] = accYaw[i];
		}
		ptr += 2;

		// Break System Status
		byte maskBrakes = 0;
		// Brake status is mandatory, but all its members are optional, so it always costs one mask
		// byte. Bits: 0x01 pedal, 0x02 wheel brakes, 0x04 traction, 0x08 abs, 0x10 scs, 0x20 brake
		// boost, 0x40 auxiliary brakes. Every member except wheel brakes is a single enum byte.
		int ptr_maskBrakes = ptr;
		ptr += 1;
		BrakeSystemStatus brakes = new BrakeSystemStatus();
		brakes = bsm.getBrakes();
		if (brakes.getBrakePadel() == null) {
			maskBrakes &= 0XFE;
		} else {
			maskBrakes |= 0x01;
			byteBsm[ptr] = (byte) brakes.getBrakePadel().value();
			ptr += 1;
		}
		if (brakes.getWheelBrakes() == null) {
			maskBrakes &= 0XFD;
		} else {
			maskBrakes |= 0x02;
			// Bit strings are laid out as a 2-byte size from Utils.getBitStringSize, a 2-byte
			// unusedBits count, then a fixed number of content bytes, here one. The decoder
			// discards the size, so the content length is set by the field type, not by the size
			// value. wheelBrakes.bytes must hold at least one byte.
			byte[] wheelBrakesSize = Utils.short2bytes(Utils.getBitStringSize(brakes.getWheelBrakes()));
			byteBsm[ptr] = wheelBrakesSize[0];
			ptr += 1;
			byteBsm[ptr] = wheelBrakesSize[1];
			ptr += 1;
			byte[] wheelBrakesUnused = Utils.short2bytes(brakes.getWheelBrakes().unusedBits);
			byteBsm[ptr] = wheelBrakesUnused[0];
			ptr += 1;
			byteBsm[ptr] = wheelBrakesUnused[1];
			ptr += 1;
			byte[] wheelBrakes = brakes.getWheelBrakes().bytes;
			byteBsm[ptr] = wheelBrakes[0];
			ptr += 1;
		}
		if (brakes.getTraction() == null) {
			maskBrakes &= 0XFB;
		} else {
			maskBrakes |= 0x04;
			byteBsm[ptr] = (byte) brakes.getTraction().value();
			ptr += 1;
		}
		if (brakes.getAbs() == null) {
			maskBrakes &= 0XF7;
		} else {
			maskBrakes |= 0x08;
			byteBsm[ptr] = (byte) brakes.getAbs().value();
			ptr += 1;
		}
		if (brakes.getScs() == null) {
			maskBrakes &= 0XEF;
		} else {
			maskBrakes |= 0x10;
			byteBsm[ptr] = (byte) brakes.getScs().value();
			ptr += 1;
		}
		if (brakes.getBrakeBoost() == null) {
			maskBrakes &= 0XDF;
		} else {
			maskBrakes |= 0x20;
			byteBsm[ptr] = (byte) brakes.getBrakeBoost().value();
			ptr += 1;
		}
		if (brakes.getAuxBrakes() == null) {
			maskBrakes &= 0XBF;
		} else {
			maskBrakes |= 0x40;
			byteBsm[ptr] = (byte) brakes.getAuxBrakes().value();
			ptr += 1;
		}
		byteBsm[ptr_maskBrakes] = maskBrakes;
		LogUtils.e("wk", "maskBrakes: " + maskBrakes + ", ptr_maskBrakes: " + ptr_maskBrakes);

		// vehicle size
		byte maskVehicle = 0;
		// Vehicle size: a mask byte (0x01 height), mandatory 2-byte width and 2-byte length, then
		// a 1-byte height when present.
		int ptr_maskVehicle = ptr;
		ptr += 1;
		byte[] sizeWidth = Utils.short2bytes(bsm.getSize().getWidth().shortValue());
		for (int i = 0; i < 2; i++) {
			byteBsm[ptr + i] = sizeWidth[i];
		}
		ptr += 2;

		byte[] sizeLength = Utils.short2bytes(bsm.getSize().getLength().shortValue());
		for (int i = 0; i < 2; i++) {
			byteBsm[ptr + i] = sizeLength[i];
		}
		ptr += 2;
		if (bsm.getSize().getHeight() == null) {
			maskVehicle &= 0XFE;
		} else {
			maskVehicle |= 0x01;
			byteBsm[ptr] = bsm.getSize().getHeight().byteValue();
			ptr += 1;
		}
		byteBsm[ptr_maskVehicle] = maskVehicle;

		// vehicle class
		byte maskVehicleClass = 0;
		// Vehicle class: a mask byte (0x01 fuel type), a 1-byte classification always, then a
		// 1-byte fuel type when present. The decoder reads classification unsigned and fuel type
		// signed.
		int ptr_maskVehicleClass = ptr;
		ptr += 1;
		byteBsm[ptr] = bsm.getVehicleClass().getClassification().byteValue();
		ptr += 1;
		if (bsm.getVehicleClass().getFuelType() == null) {
			maskVehicleClass &= 0XFE;
		} else {
			maskVehicleClass |= 0x01;
			byteBsm[ptr] = bsm.getVehicleClass().getFuelType().byteValue();
			ptr += 1;
		}
		byteBsm[ptr_maskVehicleClass] = maskVehicleClass;

		// Safety Extension
		if (bsm.getSafetyExt() == null) {
			maskBsm &= 0XDF;
		} else {
			// Safety extension mask: 0x01 events, 0x02 path history, 0x04 path prediction, 0x08
			// lights. Its slot is reserved now and filled only after all four groups are written,
			// because each group's size depends on its own optional contents.
			byte maskSafeExt = 0;
			int ptr_maskSafeExt = ptr;
			ptr += 1;
			maskBsm |= 0x20;
			VehicleSafetyExtensions safeExt = bsm.getSafetyExt();
			// events
			if (safeExt.getEvents() == null) {
				maskSafeExt &= 0XFE;
			} else {
				maskSafeExt |= 0x01;
				// Event flags use the same bit-string layout as wheel brakes but carry exactly two
				// content bytes, so events.bytes needs at least two.
				byte[] eventsSize = Utils.short2bytes(Utils.getBitStringSize(safeExt.getEvents()));
				byteBsm[ptr] = eventsSize[0];
				ptr += 1;
				byteBsm[ptr] = eventsSize[1];
				ptr += 1;
				byte[] eventsUnused = Utils.short2bytes(safeExt.getEvents().unusedBits);
				byteBsm[ptr] = eventsUnused[0];
				ptr += 1;
				byteBsm[ptr] = eventsUnused[1];
				ptr += 1;
				byte[] events = safeExt.getEvents().bytes;
				for (int i = 0; i < 2; i++) {
					byteBsm[ptr + i] = events[i];
				}
				ptr += 2;
			}
			// path history
			if (safeExt.getPathHistory() == null) {
				maskSafeExt &= 0XFD;
			} else {
				// Path history mask: 0x01 initial position, 0x02 current GNSS status. The crumb
				// list after them has no bit and is always written, even when empty.
				byte maskPathHistory = 0;
				int ptr_maskPathHistory = ptr;
				ptr += 1;
				maskSafeExt |= 0x02;
				PathHistory pathHistory = safeExt.getPathHistory();
				// initial Position
				if (pathHistory.getInitialPosition() == null) {
					maskPathHistory &= 0XFE;
				} else {
					maskPathHistory |= 0x01;
					FullPositionVector fPositionVector = pathHistory.getInitialPosition();
					// Full position vector mask: 0x01 utcTime, 0x02 heading, 0x04 transmission,
					// 0x08 speed, 0x10 position confidence, 0x20 time confidence, 0x40 motion
					// confidence. The position itself has no bit and sits between the utcTime and
					// heading bytes, so getPos() must be non-null.
					byte maskFullPosVec = 0;
					int ptr_maskFullPosVec = ptr;
					ptr += 1;
					if (fPositionVector.getUtcTime() == null) {
						maskFullPosVec &= 0XFE;
					} else {
						maskFullPosVec |= 0x01;
						DDateTime dateTime = fPositionVector.getUtcTime();
						// Date-time mask: 0x01 year, 0x02 month, 0x04 day, 0x08 hour, 0x10 minute,
						// 0x20 second, 0x40 offset. Every present part takes 2 bytes, so a full
						// timestamp is 1 + 7 times 2 = 15 bytes.
						byte mask_Dtime = 0;
						int ptr_maskDtime = ptr;
						ptr += 1;
						if (dateTime.getYear() == null) {
							mask_Dtime &= 0XFE;
						} else {
							mask_Dtime |= 0x01;
							byte[] Dyear = Utils.short2bytes(dateTime.getYear().shortValue());
							byteBsm[ptr] = Dyear[0];
							ptr += 1;
							byteBsm[ptr] = Dyear[1];
							ptr += 1;
						}
						if (dateTime.getMonth() == null) {
							mask_Dtime &= 0XFD;
						} else {
							mask_Dtime |= 0x02;
							byte[] Dmonth = Utils.short2bytes(dateTime.getMonth().shortValue());
							byteBsm[ptr] = Dmonth[0];
							ptr += 1;
							byteBsm[ptr] = Dmonth[1];
							ptr += 1;
						}
						if (dateTime.getDay() == null) {
							mask_Dtime &= 0XFB;
						} else {
							mask_Dtime |= 0x04;
							byte[] Dday = Utils.short2bytes(dateTime.getDay().shortValue());
							byteBsm[ptr] = Dday[0];
							ptr += 1;
							byteBsm[ptr] = Dday[1];
							ptr += 1;
						}
						if (dateTime.getHour() == null) {
							mask_Dtime &= 0XF7;
						} else {
							mask_Dtime |= 0x08;
							byte[] Dhour = Utils.short2bytes(dateTime.getHour().shortValue());
							byteBsm[ptr] = Dhour[0];
							ptr += 1;
							byteBsm[ptr] = Dhour[1];
							ptr += 1;
						}
						if (dateTime.getMinute() == null) {
							mask_Dtime &= 0XEF;
						} else {
							mask_Dtime |= 0x10;
							byte[] Dminute = Utils.short2bytes(dateTime.getMinute().shortValue());
							byteBsm[ptr] = Dminute[0];
							ptr += 1;
							byteBsm[ptr] = Dminute[1];
							ptr += 1;
						}
						if (dateTime.getSecond() == null) {
							mask_Dtime &= 0XDF;
						} else {
							mask_Dtime |= 0x20;
							byte[] Dsec = Utils.short2bytes(dateTime.getSecond().shortValue());
							byteBsm[ptr] = Dsec[0];
							ptr += 1;
							byteBsm[ptr] = Dsec[1];
							ptr += 1;
						}
						if (dateTime.getOffset() == null) {
							mask_Dtime &= 0XBF;
						} else {
							mask_Dtime |= 0x40;
							byte[] Doffset = Utils.short2bytes(dateTime.getOffset().shortValue());
							byteBsm[ptr] = Doffset[0];
							ptr += 1;
							byteBsm[ptr] = Doffset[1];
							ptr += 1;
						}
						byteBsm[ptr_maskDtime] = mask_Dtime;
						LogUtils.e("wk", "mask_Dtime: " + mask_Dtime + ", pos: " + ptr_maskDtime);
					}
					Position3D pos3D = fPositionVector.getPos();
					// The nested position uses the same layout as the top-level one, but its mask
					// carries only bit 0x01 for elevation.
					byte maskPathPos = 0;
					int ptr_maskPathPos = ptr;
					ptr += 1;
					byte[] path_lat = Utils.int2bytes(pos3D.getLat());
					for (int i = 0; i < 4; i++) {
						byteBsm[ptr + i] = path_lat[i];
					}
					ptr += 4;
					byte[] path_lon = Utils.int2bytes(pos3D.getLong_());
					for (int i = 0; i < 4; i++) {
						byteBsm[ptr + i] = path_lon[i];
					}
					ptr += 4;
					if (pos3D.getElevation() == null) {
						maskPathPos &= 0XFE;
					} else {
						maskPathPos |= 0x01;
						byte[] path_ele = Utils.int2bytes(pos3D.getElevation());
						for (int i = 0; i < 4; i++) {
							byteBsm[ptr + i] = path_ele[i];
						}
						ptr += 4;
					}
					byteBsm[ptr_maskPathPos] = maskPathPos;
					if (fPositionVector.getHeading() == null) {
						maskFullPosVec &= 0XFD;
					} else {
						maskFullPosVec |= 0x02;
						byte[] path_heading = Utils.short2bytes(fPositionVector.getHeading().shortValue());
						for (int i = 0; i < 2; i++) {
							byteBsm[ptr + i] = path_heading[i];
						}
						ptr += 2;
					}
					if (fPositionVector.getTransmission() == null) {
						maskFullPosVec &= 0XFB;
					} else {
						maskFullPosVec |= 0x04;
						byteBsm[ptr] = (byte) fPositionVector.getTransmission().value();
						ptr += 1;
					}
					if (fPositionVector.getSpeed() == null) {
						maskFullPosVec &= 0XF7;
					} else {
						maskFullPosVec |= 0x08;
						byte[] path_speed = Utils.short2bytes(fPositionVector.getSpeed().shortValue());
						byteBsm[ptr] = path_speed[0];
						ptr += 1;
						byteBsm[ptr] = path_speed[1];
						ptr += 1;
					}
					if (fPositionVector.getPosAccuracy() == null) {
						maskFullPosVec &= 0XEF;
					} else {
						maskFullPosVec |= 0x10;
						// The decoder rebuilds this block as a PositionConfidenceSet: a mask byte
						// (0x01 elevation confidence), the position confidence byte, then the
						// optional elevation confidence byte.
						byte mask_pathposAcc = 0;
						int ptr_maskPathPosAcc = ptr;
						ptr += 1;
						byteBsm[ptr] = (byte) fPositionVector.getPosAccuracy().getPos().value();
						ptr += 1;
						if (fPositionVector.getPosAccuracy().getElevation() == null) {
							mask_pathposAcc &= 0XFE;
						} else {
							mask_pathposAcc |= 0x01;
							byteBsm[ptr] = (byte) fPositionVector.getPosAccuracy().getElevation().value();
							ptr += 1;
						}
						byteBsm[ptr_maskPathPosAcc] = mask_pathposAcc;
						LogUtils.e("wk", "mask_pathposAcc: " + mask_pathposAcc + ", pos: " + ptr_maskPathPosAcc);
					}
					if (fPositionVector.getTimeConfidence() == null) {
						maskFullPosVec &= 0XDF;
					} else {
						maskFullPosVec |= 0x20;
						byteBsm[ptr] = (byte) fPositionVector.getTimeConfidence().value();
						ptr += 1;
					}
					if (fPositionVector.getMotionCfd() == null) {
						maskFullPosVec &= 0XBF;
					} else {
						maskFullPosVec |= 0x40;
						// Same three-bit layout as the top-level motion confidence, with its own
						// mask byte.
						byte mask_FullPosVec_MotionConf = 0;
						int ptr_maskFullPosVec_MotionConf = ptr;
						ptr += 1;
						if (fPositionVector.getMotionCfd().getSpeedCfd() == null) {
							mask_FullPosVec_MotionConf &= 0XFE;
						} else {
							mask_FullPosVec_MotionConf |= 0x01;
							byteBsm[ptr] = (byte) fPositionVector.getMotionCfd().getSpeedCfd().value();
							ptr += 1;
						}
						if (fPositionVector.getMotionCfd().getHeadingCfd() == null) {
							mask_FullPosVec_MotionConf &= 0XFD;
						} else {
							mask_FullPosVec_MotionConf |= 0x02;
							byteBsm[ptr] = (byte) fPositionVector.getMotionCfd().getHeadingCfd().value();
							ptr += 1;
						}
						if (fPositionVector.getMotionCfd().getSteerCfd() == null) {
							mask_FullPosVec_MotionConf &= 0XFB;
						} else {
							mask_FullPosVec_MotionConf |= 0x04;
							byteBsm[ptr] = (byte) fPositionVector.getMotionCfd().getSteerCfd().value();
							ptr += 1;
						}
						byteBsm[ptr_maskFullPosVec_MotionConf] = mask_FullPosVec_MotionConf;
					}
					// Written last because every optional part of the vector above can set a bit
					// in it.
					byteBsm[ptr_maskFullPosVec] = maskFullPosVec;
					LogUtils.e("wk", "mask_FullPosVec: " + maskFullPosVec + ", pos: " + ptr_maskFullPosVec);
				}
				// current GNSS Status
				if (pathHistory.getCurrGNSSstatus() == null) {
					maskPathHistory &= 0XFD;
				} else {
					maskPathHistory |= 0x02;
					// GNSS status uses the bit-string layout with one content byte.
					byte[] GNSSstatusSize = Utils
							.short2bytes(Utils.getBitStringSize(pathHistory.getCurrGNSSstatus()));
					byteBsm[ptr] = GNSSstatusSize[0];
					ptr += 1;
					byteBsm[ptr] = GNSSstatusSize[1];
					ptr += 1;
					byte[] GNSSstatusUnused = Utils.short2bytes(pathHistory.getCurrGNSSstatus().unusedBits);
					byteBsm[ptr] = GNSSstatusUnused[0];
					ptr += 1;
					byteBsm[ptr] = GNSSstatusUnused[1];
					ptr += 1;
					byte[] GNSSstatus = pathHistory.getCurrGNSSstatus().bytes;
					byteBsm[ptr] = GNSSstatus[0];
					ptr += 1;
				}
				// path histroy points lists
				List<PathHistoryPoint> crumbDatas = pathHistory.getCrumbData();
				// PathHistoryPoint counts
				int ptr_crumbDatas = ptr;
				// Crumb list layout: a 2-byte list-length placeholder (reserved here), a 1-byte
				// point count, then each point. getCrumbData() must be non-null whenever path
				// history is present.
				ptr += 2;
				// The count is one byte, and the decoder reads it signed. Lists of 0 to 127 points
				// round-trip, while 128 to 255 points read back as a negative count and decode as
				// an empty list.
				byteBsm[ptr] = (byte) crumbDatas.size();
				ptr += 1;
				// Each point's start offset is remembered so its length and mask can be patched
				// after its variable-length body is written.
				int[] ptr_crumbData = new int[crumbDatas.size()];
				int indexofcrumbDatas = 0;
				for (PathHistoryPoint crumbData : crumbDatas) {
					// PathHistoryPoint
					ptr_crumbData[indexofcrumbDatas] = ptr;
					ptr += 2; // PathHistoryPoint长度
					// Point mask bits: 0x01 speed, 0x02 position confidence, 0x04 heading. It goes
					// into the slot two bytes past the point start only after the point is
					// finished.
					byte mask_pathhistoryPointlist = 0;
					ptr += 1; // PathHistoryPoint mask

					// PositionOffsetLLV
					byte mask_pathhistoryPointlist_llvoffset = 0;
					// The offset mask uses only bit 0x01, meaning a vertical offset follows the
					// horizontal one.
					int ptr_mask_pathhistoryPointlist_llvoffset = ptr;
					ptr += 1; // PathHistoryPiont > PosoffsetLLV mask
					// choiceID selects which of the seven horizontal offset forms is populated,
					// and the switch reads only that form. Whatever the form, the offset is
					// written as a choice byte plus two 4-byte ints, so every point spends 9 bytes
					// here.
					int choiceID = crumbData.getLlvOffset().getOffsetLL().choiceID;
					byteBsm[ptr] = (byte) choiceID;
					ptr += 1;
					Position_LL_24B lpos1 = crumbData.getLlvOffset().getOffsetLL().getPosition_LL1();
					Position_LL_28B lpos2 = crumbData.getLlvOffset().getOffsetLL().getPosition_LL2();
					Position_LL_32B lpos3 = crumbData.getLlvOffset().getOffsetLL().getPosition_LL3();
					Position_LL_36B lpos4 = crumbData.getLlvOffset().getOffsetLL().getPosition_LL4();
					Position_LL_44B lpos5 = crumbData.getLlvOffset().getOffsetLL().getPosition_LL5();
					Position_LL_48B lpos6 = crumbData.getLlvOffset().getOffsetLL().getPosition_LL6();
					Position_LLmD_64b lposll = crumbData.getLlvOffset().getOffsetLL().getPosition_LatLon();
					int llat = 0, llon = 0;
					// A choiceID outside 0 to 6 matches no case and writes zero for both
					// coordinates; the decoder then leaves the offset null for that same choice.
					switch (choiceID) {
					case 0:
						llat = lpos1.getLat();
						llon = lpos1.getLon();
						break;
					case 1:
						llat = lpos2.getLat();
						llon = lpos2.getLon();
						break;
					case 2:
						llat = lpos3.getLat();
						llon = lpos3.getLon();
						break;
					case 3:
						llat = lpos4.getLat();
						llon = lpos4.getLon();
						break;
					case 4:
						llat = lpos5.getLat();
						llon = lpos5.getLon();
						break;
					case 5:
						llat = lpos6.getLat();
						llon = lpos6.getLon();
						break;
					case 6:
						llat = lposll.getLat();
						llon = lposll.getLon();
						break;
					}
					// Longitude is written before latitude here, the reverse of the Position3D
					// order; the decoder reads it in this order to match.
					byte[] blon = Utils.int2bytes(llon);
					for (int i = 0; i < 4; i++) {
						byteBsm[ptr + i] = blon[i];
					}
					ptr += 4;
					byte[] blat = Utils.int2bytes(llat);
					for (int i = 0; i < 4; i++) {
						byteBsm[ptr + i] = blat[i];
					}
					ptr += 4;

					if (crumbData.getLlvOffset().getOffsetV() == null) {
						mask_pathhistoryPointlist_llvoffset &= 0XFE;
					} else {
						mask_pathhistoryPointlist_llvoffset |= 0x01;
						// Vertical offset: a choice byte, then a 2-byte value narrowed to short,
						// whichever of the seven forms is chosen.
						int vchoiceID = crumbData.getLlvOffset().getOffsetV().choiceID;
						byteBsm[ptr] = (byte) vchoiceID;
						ptr += 1;
						Integer lele = 0;
						switch (vchoiceID) {
						case 0:
							lele = crumbData.getLlvOffset().getOffsetV().getOffset1();
							break;
						case 1:
							lele = crumbData.getLlvOffset().getOffsetV().getOffset2();
							break;
						case 2:
							lele = crumbData.getLlvOffset().getOffsetV().getOffset3();
							break;
						case 3:
							lele = crumbData.getLlvOffset().getOffsetV().getOffset4();
							break;
						case 4:
							lele = crumbData.getLlvOffset().getOffsetV().getOffset5();
							break;
						case 5:
							lele = crumbData.getLlvOffset().getOffsetV().getOffset6();
							break;
						case 6:
							lele = crumbData.getLlvOffset().getOffsetV().getElevation();
							break;
						}
						byte[] bele = Utils.short2bytes(lele.shortValue());
						byteBsm[ptr] = bele[0];
						ptr += 1;
						byteBsm[ptr] = bele[1];
						ptr += 1;
					}
					byteBsm[ptr_mask_pathhistoryPointlist_llvoffset] = mask_pathhistoryPointlist_llvoffset;
					LogUtils.e("wk", "mask_pathhistoryPointlist_llvoffset: " + mask_pathhistoryPointlist_llvoffset
							+ ", pos: " + ptr_mask_pathhistoryPointlist_llvoffset);

					// TimeOffset
					byte[] bTimeOffset = Utils.short2bytes(crumbData.getTimeOffset().shortValue());
					// timeOffset is mandatory for every point, 2 bytes, and decoded unsigned.
					for (int i = 0; i < 2; i++) {
						byteBsm[ptr + i] = bTimeOffset[i];
					}
					ptr += 2;
					// Speed
					if (crumbData.getSpeed() == null) {
						mask_pathhistoryPointlist &= 0XFE;
					} else {
						mask_pathhistoryPointlist |= 0x01;
						byte[] bSpeed = Utils.short2bytes(crumbData.getSpeed().shortValue());
						for (int i = 0; i < 2; i++) {
							byteBsm[ptr + i] = bSpeed[i];
						}
						ptr += 2;
					}

					// posAccuracy
					if (crumbData.getPosAccuracy() == null) {
						mask_pathhistoryPointlist &= 0XFD;
					} else {
						mask_pathhistoryPointlist |= 0x02;
						byte mask_posAccuracy = 0;
						int ptr_mask_posAccuracy = ptr;
						ptr += 1;
						byteBsm[ptr] = (byte) crumbData.getPosAccuracy().getPos().value();
						ptr += 1;
						if (crumbData.getPosAccuracy().getElevation() == null) {
							mask_posAccuracy &= 0XFE;
						} else {
							mask_posAccuracy |= 0x01;
							byteBsm[ptr] = (byte) crumbData.getPosAccuracy().getElevation().value();
							ptr += 1;
						}
						byteBsm[ptr_mask_posAccuracy] = mask_posAccuracy;
						LogUtils.e("wk", "mask_posAccuracy: " + mask_posAccuracy + ", pos: " + ptr_mask_posAccuracy);
					}
					// CoarseHeading
					if (crumbData.getHeading() == null) {
						mask_pathhistoryPointlist &= 0XFB;
					} else {
						mask_pathhistoryPointlist |= 0x04;
						// Coarse heading is narrowed to one byte and decoded unsigned, so values 0
						// to 255 round-trip.
						byteBsm[ptr] = (byte) crumbData.getHeading().shortValue();
						LogUtils.e("wk", "CoarseHeading ptr: " + ptr + ", value: " + byteBsm[ptr]);
						ptr += 1;
					}
					// PathHistoryPoint 长度存入
					byte[] sizeofCrumbData = Utils.short2bytes((short) (ptr - ptr_crumbData[indexofcrumbDatas] - 1));
					// Point length is ptr minus the point start minus 1. A point with no optional
					// parts takes 2 length + 1 mask + 1 offset mask + 1 choice + 8 coordinates + 2
					// timeOffset = 15 bytes, so 14 is stored. The decoder skips this value without
					// checking it.
					byteBsm[ptr_crumbData[indexofcrumbDatas]] = sizeofCrumbData[0];
					byteBsm[ptr_crumbData[indexofcrumbDatas] + 1] = sizeofCrumbData[1];
					// PathHistoryPoint mask存入
					byteBsm[ptr_crumbData[indexofcrumbDatas] + 2] = mask_pathhistoryPointlist;

					indexofcrumbDatas += 1;
				}
				// path histroy points lists 长度
				byte[] sizeofCrumbDatas = Utils.short2bytes((short) (ptr - ptr_crumbDatas - 1));
				// List length follows the same rule: with one 15-byte point, the list spans 2 + 1
				// + 15 = 18 bytes and 17 is stored. The decoder ignores it and relies on the count
				// byte.
				byteBsm[ptr_crumbDatas] = sizeofCrumbDatas[0];
				byteBsm[ptr_crumbDatas + 1] = sizeofCrumbDatas[1];

				// PathHistory mask
				byteBsm[ptr_maskPathHistory] = maskPathHistory;
				LogUtils.e("wk", "maskPathHistory: " + maskPathHistory + ", pos: " + ptr_maskPathHistory);
			}
			// radius of curve and confidence
			if (safeExt.getPathPrediction() == null) {
				maskSafeExt &= 0XFB;
			} else {
				maskSafeExt |= 0x04;
				// Path prediction: a 2-byte radius, then a 1-byte confidence decoded unsigned.
				// Both members must be non-null when the prediction is present.
				byte[] bRadius = Utils.short2bytes(safeExt.getPathPrediction().getRadiusOfCurve().shortValue());
				for (int i = 0; i < 2; i++) {
					byteBsm[ptr + i] = bRadius[i];
				}
				ptr += 2;
				byteBsm[ptr] = (byte) ((safeExt.getPathPrediction().getConfidence().shortValue()));
				ptr += 1;
			}
			// lights
			if (safeExt.getLights() == null) {
				maskSafeExt &= 0XF7;
			} else {
				maskSafeExt |= 0x08;
				// Lights use the bit-string layout with two content bytes, so lights.bytes needs
				// at least two.
				byte[] bLightsSize = Utils.short2bytes(Utils.getBitStringSize(safeExt.getLights()));
				byteBsm[ptr] = bLightsSize[0];
				ptr += 1;
				byteBsm[ptr] = bLightsSize[1];
				ptr += 1;
				byte[] bLightsUnused = Utils.short2bytes(safeExt.getLights().unusedBits);
				byteBsm[ptr] = bLightsUnused[0];
				ptr += 1;
				byteBsm[ptr] = bLightsUnused[1];
				ptr += 1;
				byte[] bLights = safeExt.getLights().bytes;
				for (int i = 0; i < 2; i++) {
					byteBsm[ptr + i] = bLights[i];
				}
				ptr += 2;
			}
			// Patches the reserved safety mask now that every group's presence is known.
			byteBsm[ptr_maskSafeExt] = maskSafeExt;
			LogUtils.e("wk", "maskSafeExt: " + maskSafeExt + ", pos: " + ptr_maskSafeExt);
		}
		// Emergency Extension
		if (bsm.getEmergencyExt() == null) {
			maskBsm &= 0XBF;
		} else {
			// Emergency mask: 0x01 response type, 0x02 siren, 0x04 light bar, each one enum byte
			// when present.
			byte maskEmergencyExt = 0;
			int ptr_maskEmergencyExt = ptr;
			ptr += 1;
			maskBsm |= 0x40;
			VehicleEmergencyExtensions emergencyExt = new VehicleEmergencyExtensions();
			emergencyExt = bsm.getEmergencyExt();
			if (emergencyExt.getResponseType() == null) {
				maskEmergencyExt &= 0XFE;
			} else {
				maskEmergencyExt |= 0x01;
				byteBsm[ptr] = (byte) emergencyExt.getResponseType().value();
				ptr += 1;
			}
			if (emergencyExt.getSirenUse() == null) {
				maskEmergencyExt &= 0XFD;
			} else {
				maskEmergencyExt |= 0x02;
				byteBsm[ptr] = (byte) emergencyExt.getSirenUse().value();
				ptr += 1;
			}
			if (emergencyExt.getLightsUse() == null) {
				maskEmergencyExt &= 0XFB;
			} else {
				maskEmergencyExt |= 0x04;
				byteBsm[ptr] = (byte) emergencyExt.getLightsUse().value();
				ptr += 1;
			}
			byteBsm[ptr_maskEmergencyExt] = maskEmergencyExt;
			LogUtils.e("wk", "maskEmergencyExt: " + maskEmergencyExt + ", pos: " + ptr_maskEmergencyExt);
		}
		// Top-level mask and total length are filled in last. The length is ptr minus 3, counting
		// from the mask byte at index 3 to the end, so a 60-byte message stores 57. ptr itself is
		// returned as the number of bytes used.
		byteBsm[3] = maskBsm;
		LogUtils.e("wk", "maskBsm: " + maskBsm + ", pos: " + 3);
		byte[] sizeofMsg = Utils.short2bytes((short) (ptr - 3));
		byteBsm[1] = sizeofMsg[0];
		byteBsm[2] = sizeofMsg[1];
		return ptr;
	}

	/**
	 * Rebuilds a BasicSafetyMessage from a buffer laid out by handleBsmEncode, advancing a read
	 * position by exactly the bytes the encoder wrote for each present field. It checks neither
	 * byte 0, the length field nor the buffer bounds. A truncated buffer throws
	 * ArrayIndexOutOfBoundsException, and a corrupted mask byte shifts every later read. Absent
	 * optional fields are left unset on the new objects.
	 */
	public static BasicSafetyMessage handleBsmDecode(byte[] in) {
		BasicSafetyMessage bsm = new BasicSafetyMessage();

		// Reading starts at the mask byte (index 3); index 4 is skipped, and msgCnt sits at index
		// 5.
		int ptr = 3;
		byte maskbsm = in[ptr];
		ptr += 1;
		ptr += 1;
		// The signed cast means an encoded count above 127 comes back negative; for example, 200
		// is read as -56.
		bsm.setMsgCnt((int) in[ptr]);
		ptr += 1;
		byte[] id = new byte[8];
		for (int i = 0; i < 8; i++) {
			id[i] = in[ptr + i];
		}
		bsm.setId(id);
		ptr += 8;
		// secMark is read unsigned, so values 0 to 65535 round-trip.
		bsm.setSecMark(Utils.bytes2UnsignedShort(in, ptr));
		ptr += 2;

		// TimeConfidence
		if ((maskbsm & 0x01) != 0) {
			TimeConfidence timeConfidence = TimeConfidence.valueOf(in[ptr]);
			bsm.setTimeConfidence(timeConfidence);
			ptr += 1;
		}

		// position
		byte maskposaccuracy = in[ptr];
		// The position mask just read is kept for the posConfidence block, where its bit 0x02
		// decides whether an elevation confidence byte follows.
		ptr += 1;
		Position3D pos = new Position3D();
		pos.setLat(Utils.bytes2int(in, ptr));
		ptr += 4;
		pos.setLong_(Utils.bytes2int(in, ptr));
		ptr += 4;
		if ((maskposaccuracy & 0x01) != 0) {
			pos.setElevation(Utils.bytes2int(in, ptr));
			ptr += 4;
		}
		bsm.setPos(pos);

		// Position Accuracy
		if ((maskbsm & 0x02) != 0) {
			PositionalAccuracy accuracy = new PositionalAccuracy();
			// semiMajor and semiMinor are read signed and orientation unsigned, consuming the 6
			// bytes the encoder wrote.
			accuracy.setSemiMajor(Utils.bytes2short(in, ptr));
			ptr += 2;
			accuracy.setSemiMinor(Utils.bytes2short(in, ptr));
			ptr += 2;
			accuracy.setOrientation(Utils.bytes2UnsignedShort(in, ptr));
			ptr += 2;
			bsm.setPosAccuracy(accuracy);
		}
		// Position Confidence
		if ((maskbsm & 0x04) != 0) {
			PositionConfidenceSet accuracyset = new PositionConfidenceSet();
			PositionConfidence accuracyPos = PositionConfidence.valueOf(in[ptr]);
			accuracyset.setPos(accuracyPos);
			ptr += 1;

			// Elevation confidence is flagged in the position mask read earlier, not in a mask of
			// its own.
			if ((maskposaccuracy & 0x02) != 0) {
				ElevationConfidence accuracyEle = ElevationConfidence.valueOf(in[ptr]);
				accuracyset.setElevation(accuracyEle);
				ptr += 1;
			}
			bsm.setPosConfidence(accuracyset);
		}
		// Transmission
		bsm.setTransmission(TransmissionState.valueOf(in[ptr]));
		// Transmission, speed, heading and the acceleration set are read unconditionally, matching
		// the encoder's mandatory fields.
		ptr += 1;

		// Speed
		bsm.setSpeed(Utils.bytes2short(in, ptr));
		ptr += 2;

		// Heading
		bsm.setHeading(Utils.bytes2short(in, ptr));
		ptr += 2;

		// Angle
		if ((maskbsm & 0x08) != 0) {
			bsm.setAngle((int) in[ptr]);
			ptr += 1;
		}

		// Motion Confidence
		if ((maskbsm & 0x10) != 0) {
			byte mask_motionCfd = in[ptr];
			ptr += 1;
			MotionConfidenceSet motionCfd = new MotionConfidenceSet();
			if ((mask_motionCfd & 0x01) != 0) {
				SpeedConfidence speed = SpeedConfidence.valueOf(in[ptr]);
				motionCfd.setSpeedCfd(speed);
				ptr += 1;
			}
			if ((mask_motionCfd & 0x02) != 0) {
				HeadingConfidence heading = HeadingConfidence.valueOf(in[ptr]);
				motionCfd.setHeadingCfd(heading);
				ptr += 1;
			}
			if ((mask_motionCfd & 0x04) != 0) {
				SteeringWheelAngleConfidence steering = SteeringWheelAngleConfidence.valueOf(in[ptr]);
				motionCfd.setSteerCfd(steering);
				ptr += 1;
			}
			bsm.setMotionCfd(motionCfd);
		}

		// Acceleration Set
		AccelerationSet4Way accelSet = new AccelerationSet4Way();
		accelSet.setLong_(Utils.bytes2short(in, ptr));
		ptr += 2;
		accelSet.setLat(Utils.bytes2short(in, ptr));
		ptr += 2;
		// Vertical acceleration is a single signed byte.
		accelSet.setVert((int) in[ptr]);
		ptr += 1;

		accelSet.setYaw(Utils.bytes2short(in, ptr));
		ptr += 2;
		bsm.setAccelSet(accelSet);
		// Brake System Status
		byte maskbrakes = in[ptr];
		ptr += 1;
		BrakeSystemStatus brakes = new BrakeSystemStatus();
		if ((maskbrakes & 0x01) != 0) {
			brakes.setBrakePadel(BrakePedalStatus.valueOf(in[ptr]));
			ptr += 1;
		}
		if ((maskbrakes & 0x02) != 0) {
			BrakeAppliedStatus wheelBrakes = new BrakeAppliedStatus();
			// The bit-string size is read and discarded; the content length is fixed at one byte
			// for wheel brakes. The 2-byte unusedBits field is narrowed to a byte.
			Utils.bytes2short(in, ptr); // 长度代替
			ptr += 2;
			wheelBrakes.unusedBits = (byte) (Utils.bytes2short(in, ptr));
			ptr += 2;
			byte[] bwb = new byte[1];
			bwb[0] = in[ptr];
			ptr += 1;
			wheelBrakes.bytes = bwb;
			brakes.setWheelBrakes(wheelBrakes);
		}
		if ((maskbrakes & 0x04) != 0) {
			brakes.setTraction(TractionControlStatus.valueOf(in[ptr]));
			ptr += 1;
		}
		if ((maskbrakes & 0x08) != 0) {
			brakes.setAbs(AntiLockBrakeStatus.valueOf(in[ptr]));
			ptr += 1;
		}
		if ((maskbrakes & 0x10) != 0) {
			brakes.setScs(StabilityControlStatus.valueOf(in[ptr]));
			ptr += 1;
		}
		if ((maskbrakes & 0x20) != 0) {
			brakes.setBrakeBoost(BrakeBoostApplied.valueOf(in[ptr]));
			ptr += 1;
		}
		if ((maskbrakes & 0x40) != 0) {
			brakes.setAuxBrakes(AuxiliaryBrakeStatus.valueOf(in[ptr]));
			ptr += 1;
		}
		bsm.setBrakes(brakes);

		// Vehicle Size
		byte maskVehicle = in[ptr];
		ptr += 1;
		VehicleSize vehicleSize = new VehicleSize();
		vehicleSize.setWidth((Utils.bytes2short(in, ptr)));
		ptr += 2;
		vehicleSize.setLength((Utils.bytes2short(in, ptr)));
		ptr += 2;
		if ((maskVehicle & 0x01) != 0) {
			vehicleSize.setHeight((int) in[ptr]);
			ptr += 1;
		}
		bsm.setSize(vehicleSize);

		// Vehicle Class
		byte maskVehicleClass = in[ptr];
		ptr += 1;
		VehicleClassification vehicleClassification = new VehicleClassification();
		// Classification is read unsigned, so 0 to 255 round-trips, while the fuel type below is
		// read signed.
		vehicleClassification.setClassification(Utils.byte2Unsigned(in[ptr]));
		ptr += 1;
		if ((maskVehicleClass & 0x01) != 0) {
			vehicleClassification.setFuelType((int) in[ptr]);
			ptr += 1;
		}
		bsm.setVehicleClass(vehicleClassification);

		// Vehicle Safety Extension
		if ((maskbsm & 0x20) != 0) {
			// The safety mask bits match the encoder's: 0x01 events, 0x02 path history, 0x04 path
			// prediction, 0x08 lights, read in that order.
			byte mask_safety = in[ptr];
			LogUtils.e("wk", "decode mask_safety: " + mask_safety);
			ptr += 1;
			VehicleSafetyExtensions safetyExt = new VehicleSafetyExtensions();
			if ((mask_safety & 0x01) != 0) {
				VehicleEventFlags event = new VehicleEventFlags();
				Utils.bytes2short(in, ptr); // 长度代替
				ptr += 2;
				event.unusedBits = (byte) Utils.bytes2short(in, ptr);
				ptr += 2;
				// Events always take two content bytes, regardless of the discarded size field.
				byte[] bevent = new byte[2];
				bevent[0] = in[ptr];
				ptr += 1;
				bevent[1] = in[ptr];
				ptr += 1;
				event.bytes = bevent;
				safetyExt.setEvents(event);
			}
			if ((mask_safety & 0x02) != 0) {
				byte mask_safety_pathHistory = in[ptr];
				ptr += 1;
				PathHistory pathHistory = new PathHistory();
				if ((mask_safety_pathHistory & 0x01) != 0) {
					byte mask_initialPosition = in[ptr];
					ptr += 1;
					FullPositionVector initialPosition = new FullPositionVector();
					if ((mask_initialPosition & 0x01) != 0) {
						byte mask_utctime = in[ptr];
						ptr += 1;
						DDateTime utctime = new DDateTime();
						if ((mask_utctime & 0x01) != 0) {
							utctime.setYear(Utils.bytes2short(in, ptr));
							ptr += 2;
						}
						if ((mask_utctime & 0x02) != 0) {
							utctime.setMonth(Utils.bytes2short(in, ptr));
							ptr += 2;
						}
						if ((mask_utctime & 0x04) != 0) {
							utctime.setDay(Utils.bytes2short(in, ptr));
							ptr += 2;
						}
						if ((mask_utctime & 0x08) != 0) {
							utctime.setHour(Utils.bytes2short(in, ptr));
							ptr += 2;
						}
						if ((mask_utctime & 0x10) != 0) {
							utctime.setMinute(Utils.bytes2short(in, ptr));
							ptr += 2;
						}
						if ((mask_utctime & 0x20) != 0) {
							// Seconds are read unsigned, while the other date-time parts are read
							// signed.
							utctime.setSecond(Utils.bytes2UnsignedShort(in, ptr));
							ptr += 2;
						}
						if ((mask_utctime & 0x40) != 0) {
							utctime.setOffset(Utils.bytes2short(in, ptr));
							ptr += 2;
						}
						initialPosition.setUtcTime(utctime);
					}

					// The nested position mask is read whether or not utcTime was present, because
					// the encoder always writes the position.
					byte mask_pos = in[ptr];
					ptr += 1;
					Position3D pathPos = new Position3D();
					pathPos.setLat(Utils.bytes2int(in, ptr));
					ptr += 4;
					pathPos.setLong_(Utils.bytes2int(in, ptr));
					ptr += 4;
					if ((mask_pos & 0x01) != 0) {
						pathPos.setElevation(Utils.bytes2int(in, ptr));
						ptr += 4;
					}

					initialPosition.setPos(pathPos);// mask_pos

					if ((mask_initialPosition & 0x02) != 0) {
						initialPosition.setHeading(Utils.bytes2short(in, ptr)); // 2
						ptr += 2;
					}
					if ((mask_initialPosition & 0x04) != 0) {
						initialPosition.setTransmission(TransmissionState.valueOf(in[ptr]));
						ptr += 1;
					}
					if ((mask_initialPosition & 0x08) != 0) {
						initialPosition.setSpeed(Utils.bytes2short(in, ptr)); // 3
						ptr += 2;
					}

					if ((mask_initialPosition & 0x10) != 0) {
						byte mask_posAccuracy = in[ptr];
						ptr += 1;
						PositionConfidenceSet posAccuracy = new PositionConfidenceSet();
						posAccuracy.setPos((PositionConfidence.valueOf(in[ptr]))); // 4-1
						ptr += 1;

						if ((mask_posAccuracy & 0x01) != 0) {
							posAccuracy.setElevation((ElevationConfidence.valueOf(in[ptr]))); // 4-2
							ptr += 1;
						}
						initialPosition.setPosAccuracy(posAccuracy);
					}
					if ((mask_initialPosition & 0x20) != 0) {
						initialPosition.setTimeConfidence((TimeConfidence.valueOf(in[ptr]))); // 5
						ptr += 1;
					}
					if ((mask_initialPosition & 0x40) != 0) {
						byte mask_motionCfd = in[ptr];
						ptr += 1;
						MotionConfidenceSet initial_motionCfd = new MotionConfidenceSet();
						if ((mask_motionCfd & 0x01) != 0) {
							initial_motionCfd.setSpeedCfd((SpeedConfidence.valueOf(in[ptr]))); // 6-1
							ptr += 1;
						}
						if ((mask_motionCfd & 0x02) != 0) {
							initial_motionCfd.setHeadingCfd((HeadingConfidence.valueOf(in[ptr]))); // 6-2
							ptr += 1;
						}
						if ((mask_motionCfd & 0x04) != 0) {
							initial_motionCfd.setSteerCfd((SteeringWheelAngleConfidence.valueOf(in[ptr]))); // 6-3
							ptr += 1;
						}
						initialPosition.setMotionCfd(initial_motionCfd);
					}
					pathHistory.setInitialPosition(initialPosition);
				}
				if ((mask_safety_pathHistory & 0x02) != 0) {
					GNSSstatus currGNSS = new GNSSstatus();
					// The GNSS bit-string size is discarded, and one content byte follows the
					// unusedBits field.
					Utils.bytes2short(in, ptr);
					ptr += 2;
					currGNSS.unusedBits = (byte) Utils.bytes2short(in, ptr);
					ptr += 2;
					byte[] bcurr = new byte[1];
					bcurr[0] = in[ptr];
					ptr += 1;
					currGNSS.bytes = bcurr;
					pathHistory.setCurrGNSSstatus(currGNSS);
				}
				ArrayList<PathHistoryPoint> crumbDatas = new ArrayList<PathHistoryPoint>();
				// The list length is skipped; the loop is driven by the count byte alone.
				Utils.bytes2short(in, ptr);
				ptr += 2;
				// A signed read: a count byte of 128 or more gives a negative value, and the loop
				// runs zero times.
				int countofPathHistoryPoint = in[ptr];
				ptr += 1;
				for (int i = 0; i < countofPathHistoryPoint; i++) {
					// The per-point length is skipped; the point mask follows it.
					Utils.bytes2short(in, ptr);
					ptr += 2;
					byte mask_pathHistoryPointList = in[ptr];
					ptr += 1;
					PathHistoryPoint pathHistoryPoint = new PathHistoryPoint();
					byte mask_llvoffset = in[ptr]; // level1
					ptr += 1;
					PositionOffsetLLV llvOffset = new PositionOffsetLLV();
					// offsetLL stays null when the choice byte is outside 0 to 6. The 8 coordinate
					// bytes are still consumed, so the read position stays aligned.
					PositionOffsetLL offsetLL = null; // level2
					int choice = in[ptr];
					ptr += 1;
					// Longitude precedes latitude, matching the encoder's per-point order.
					int llon = Utils.bytes2int(in, ptr);
					ptr += 4;
					int llat = Utils.bytes2int(in, ptr);
					ptr += 4;
					switch (choice) {
					case 0:
						Position_LL_24B pos24 = new Position_LL_24B();
						pos24.setLat(llat);
						pos24.setLon(llon);
						offsetLL = PositionOffsetLL.position_LL1(pos24);
						break;
					case 1:
						Position_LL_28B pos28 = new Position_LL_28B();
						pos28.setLat(llat);
						pos28.setLon(llon);
						offsetLL = PositionOffsetLL.position_LL2(pos28);
						break;
					case 2:
						Position_LL_32B pos32 = new Position_LL_32B();
						pos32.setLat(llat);
						pos32.setLon(llon);
						offsetLL = PositionOffsetLL.position_LL3(pos32);
						break;
					case 3:
						Position_LL_36B pos36 = new Position_LL_36B();
						pos36.setLat(llat);
						pos36.setLon(llon);
						offsetLL = PositionOffsetLL.position_LL4(pos36);
						break;
					case 4:
						Position_LL_44B pos44 = new Position_LL_44B();
						pos44.setLat(llat);
						pos44.setLon(llon);
						offsetLL = PositionOffsetLL.position_LL5(pos44);
						break;
					case 5:
						Position_LL_48B pos48 = new Position_LL_48B();
						pos48.setLat(llat);
						pos48.setLon(llon);
						offsetLL = PositionOffsetLL.position_LL6(pos48);
						break;
					case 6:
						Position_LLmD_64b posll = new Position_LLmD_64b();
						posll.setLat(llat);
						posll.setLon(llon);
						offsetLL = PositionOffsetLL.position_LatLon(posll);
						break;
					}

					llvOffset.setOffsetLL(offsetLL);

					if ((mask_llvoffset & 0x01) != 0) {
						// level3
						VerticalOffset offsetV = null;
						// As with the horizontal form, an unknown vertical choice leaves offsetV
						// null, but its 2-byte value is still consumed.
						int choiceV = in[ptr];
						ptr += 1;
						int lele = Utils.bytes2short(in, ptr);
						ptr += 2;
						switch (choiceV) {
						case 0:
							offsetV = VerticalOffset.offset1(lele);
							break;
						case 1:
							offsetV = VerticalOffset.offset2(lele);
							break;
						case 2:
							offsetV = VerticalOffset.offset3(lele);
							break;
						case 3:
							offsetV = VerticalOffset.offset4(lele);
							break;
						case 4:
							offsetV = VerticalOffset.offset5(lele);
							break;
						case 5:
							offsetV = VerticalOffset.offset6(lele);
							break;
						case 6:
							offsetV = VerticalOffset.elevation(lele);
							break;
						}
						llvOffset.setOffsetV(offsetV);
					}
					pathHistoryPoint.setLlvOffset(llvOffset);
					pathHistoryPoint.setTimeOffset((Utils.bytes2UnsignedShort(in, ptr)));
					ptr += 2;
					if ((mask_pathHistoryPointList & 0x01) != 0) {
						pathHistoryPoint.setSpeed(Utils.bytes2short(in, ptr));
						ptr += 2;
					}
					if ((mask_pathHistoryPointList & 0x02) != 0) {
						byte mask_posAccuracy = in[ptr];
						ptr += 1;
						PositionConfidenceSet posAccuracy = new PositionConfidenceSet();
						posAccuracy.setPos((PositionConfidence.valueOf(in[ptr]))); // 4-1
						ptr += 1;
						if ((mask_posAccuracy & 0x01) != 0) {
							posAccuracy.setElevation((ElevationConfidence.valueOf(in[ptr])));
							ptr += 1;
						}
						pathHistoryPoint.setPosAccuracy(posAccuracy);
					}
					if ((mask_pathHistoryPointList & 0x04) != 0) {
						// Heading is read unsigned, matching the single byte the encoder narrowed
						// it to.
						pathHistoryPoint.setHeading(Utils.byte2Unsigned(in[ptr]));
						ptr += 1;
					}
					crumbDatas.add(pathHistoryPoint);
				}
				pathHistory.setCrumbData(crumbDatas);
				safetyExt.setPathHistory(pathHistory);
			}
			if ((mask_safety & 0x04) != 0) {
				PathPrediction pathPre = new PathPrediction();
				pathPre.setRadiusOfCurve(Utils.bytes2short(in, ptr));
				ptr += 2;
				// Confidence is read unsigned from its single byte.
				pathPre.setConfidence(Utils.byte2Unsigned(in[ptr]));
				ptr += 1;
				safetyExt.setPathPrediction(pathPre);
			}
			if ((mask_safety & 0x08) != 0) {
				ExteriorLights light = new ExteriorLights();
				// Lights use the bit-string layout with a discarded size and two content bytes.
				Utils.bytes2short(in, ptr); // 冗余
				ptr += 2;
				light.unusedBits = (byte) Utils.bytes2short(in, ptr);
				ptr += 2;
				byte[] blights = new byte[2];
				blights[0] = in[ptr];
				ptr += 1;
				blights[1] = in[ptr];
				ptr += 1;
				light.bytes = blights;
				safetyExt.setLights(light);
			}
			bsm.setSafetyExt(safetyExt);
		}

		// Emergency Extension
		if ((maskbsm & 0x40) != 0) {
			// The emergency mask bits match the encoder's: 0x01 response type, 0x02 siren, 0x04
			// light bar.
			byte mask_emergencyExt = in[ptr];
			ptr += 1;
			VehicleEmergencyExtensions emergencyExt = new VehicleEmergencyExtensions();
			if ((mask_emergencyExt & 0x01) != 0) {
				ResponseType responseType = (ResponseType.valueOf(in[ptr]));
				emergencyExt.setResponseType(responseType);
				ptr += 1;
			}
			if ((mask_emergencyExt & 0x02) != 0) {
				SirenInUse sirenInUse = (SirenInUse.valueOf(in[ptr]));
				emergencyExt.setSirenUse(sirenInUse);
				ptr += 1;
			}
			if ((mask_emergencyExt & 0x04) != 0) {
				LightbarInUse lightbarInUse = (LightbarInUse.valueOf(in[ptr]));
				emergencyExt.setLightsUse(lightbarInUse);
				ptr += 1;
			}
			bsm.setEmergencyExt(emergencyExt);
		}

		// Any bytes past the last present field are ignored.
		return bsm;
	}
}
