/*
 * One traffic participant reported in a RoadsideSafetyMessage: its type, number, source,
 * timestamp, position with confidence, motion and size. Fields 0 to 14 are numbered by @Component
 * in declaration order. Nine of them carry @NotNull (ptcType, ptcId, source, secMark, pos,
 * posConfidence, speed, heading, size), and the other six may be null. All fields are public, and
 * the accessors read and write them directly, with no range checks and no copying.
 */
package com.cmcc.v2x2019.csae;

import javax.validation.constraints.NotNull;

import org.asnlab.asndt.runtime.conv.annotation.Component;

public class ParticipantData
{
	@NotNull
	@Component(0)
	public ParticipantType	ptcType;
	@NotNull
	@Component(1)
	public Integer	ptcId;
	@NotNull
	@Component(2)
	public SourceType	source;
	/**
	 * Optional raw bytes kept exactly as given; this class does not check their length.
	 */
	@Component(3)
	public byte[]	id;
	@NotNull
	@Component(4)
	public Integer	secMark;
	@NotNull
	@Component(5)
	public PositionOffsetLLV	pos;
	@NotNull
	@Component(6)
	public PositionConfidenceSet	posConfidence;
	@Component(7)
	public TransmissionState	transmission;
	/**
	 * Required; speed and heading are plain Integers with no range enforced in this class, so any
	 * limits must be applied before encoding.
	 */
	@NotNull
	@Component(8)
	public Integer	speed;
	@NotNull
	@Component(9)
	public Integer	heading;
	@Component(10)
	public Integer	angle;
	@Component(11)
	public MotionConfidenceSet	motionCfd;
	@Component(12)
	public AccelerationSet4Way	accelSet;
	/**
	 * Required, while vehicleClass below may be null.
	 */
	@NotNull
	@Component(13)
	public VehicleSize	size;
	@Component(14)
	public VehicleClassification	vehicleClass;
	/**
	 * @return the ptcType
	 */
	public ParticipantType getPtcType() {
		return ptcType;
	}
	/**
	 * @param ptcType the ptcType to set
	 */
	public void setPtcType(ParticipantType ptcType) {
		this.ptcType = ptcType;
	}
	/**
	 * @return the ptcId
	 */
	public Integer getPtcId() {
		return ptcId;
	}
	/**
	 * @param ptcId the ptcId to set
	 */
	public void setPtcId(Integer ptcId) {
		this.ptcId = ptcId;
	}
	/**
	 * @return the source
	 */
	public SourceType getSource() {
		return source;
	}
	/**
	 * @param source the source to set
	 */
	public void setSource(SourceType source) {
		this.source = source;
	}
	/**
	 * @return the id
	 */
	public byte[] getId() {
		// Returns the array itself, so writing into it alters this participant's id.
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(byte[] id) {
		// Stores the caller's array without copying, so later changes the caller makes show up
		// here.
		this.id = id;
	}
	/**
	 * @return the secMark
	 */
	public Integer getSecMark() {
		return secMark;
	}
	/**
	 * @param secMark the secMark to set
	 */
	public void setSecMark(Integer secMark) {
		this.secMark = secMark;
	}
	/**
	 * @return the pos
	 */
	public PositionOffsetLLV getPos() {
		return pos;
	}
	/**
	 * @param pos the pos to set
	 */
	public void setPos(PositionOffsetLLV pos) {
		this.pos = pos;
	}
	/**
	 * @return the posConfidence
	 */
	public PositionConfidenceSet getPosConfidence() {
		return posConfidence;
	}
	/**
	 * @param posConfidence the posConfidence to set
	 */
	public void setPosConfidence(PositionConfidenceSet posConfidence) {
		this.posConfidence = posConfidence;
	}
	/**
	 * @return the transmission
	 */
	public TransmissionState getTransmission() {
		return transmission;
	}
	/**
	 * @param transmission the transmission to set
	 */
	public void setTransmission(TransmissionState transmission) {
		this.transmission = transmission;
	}
	/**
	 * @return the speed
	 */
	public Integer getSpeed() {
		// Returns null when unset, and unboxing that result to an int throws NullPointerException.
		return speed;
	}
	/**
	 * @param speed the speed to set
	 */
	public void setSpeed(Integer speed) {
		this.speed = speed;
	}
	/**
	 * @return the heading
	 */
	public Integer getHeading() {
		return heading;
	}
	/**
	 * @param heading the heading to set
	 */
	public void setHeading(Integer heading) {
		this.heading = heading;
	}
	/**
	 * @return the angle
	 */
	public Integer getAngle() {
		return angle;
	}
	/**
	 * @param angle the angle to set
	 */
	public void setAngle(Integer angle) {
		this.angle = angle;
	}
	/**
	 * @return the motionCfd
	 */
	public MotionConfidenceSet getMotionCfd() {
		return motionCfd;
	}
	/**
	 * @param motionCfd the motionCfd to set
	 */
	public void setMotionCfd(MotionConfidenceSet motionCfd) {
		this.motionCfd = motionCfd;
	}
	/**
	 * @return the accelSet
	 */
	public AccelerationSet4Way getAccelSet() {
		return accelSet;
	}
	/**
	 * @param accelSet the accelSet to set
	 */
	public void setAccelSet(AccelerationSet4Way accelSet) {
		this.accelSet = accelSet;
	}
	/**
	 * @return the size
	 */
	public VehicleSize getSize() {
		return size;
	}
	/**
	 * @param size the size to set
	 */
	public void setSize(VehicleSize size) {
		this.size = size;
	}
	/**
	 * @return the vehicleClass
	 */
	public VehicleClassification getVehicleClass() {
		return vehicleClass;
	}
	/**
	 * @param vehicleClass the vehicleClass to set
	 */
	public void setVehicleClass(VehicleClassification vehicleClass) {
		this.vehicleClass = vehicleClass;
	}

}
