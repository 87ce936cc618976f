/*
 * Mutable holder for one basic safety message: public fields, each tagged with a @Component
 * position, plus getters and setters that read and store them directly. Fields marked @NotNull
 * must be filled before validation passes; the rest may stay null. Nested objects such as
 * Position3D and BrakeSystemStatus are held by reference, and setters store whatever object or
 * array they receive without copying. getStandardHeading is the only derived value.
 */
package com.cmcc.v2x2019.csae;

import javax.validation.constraints.NotNull;

import org.asnlab.asndt.runtime.conv.annotation.Component;

public class BasicSafetyMessage
{
	@NotNull
	@Component(0)
	public Integer	msgCnt;
	/**
	 * Raw identifier bytes; when serialized through FastJsonFilters.valueFilter they print as
	 * numbers 0..255 rather than Base64.
	 */
	@NotNull
	@Component(1)
	public byte[]	id;
	/**
	 * msgCnt, id and secMark are all required, so a freshly built message fails validation until
	 * each is set.
	 */
	@NotNull
	@Component(2)
	public Integer	secMark;
	@Component(3)
	public TimeConfidence	timeConfidence;
	@NotNull
	@Component(4)
	public Position3D	pos;
	@Component(5)
	public PositionalAccuracy	posAccuracy;
	@Component(6)
	public PositionConfidenceSet	posConfidence;
	@NotNull
	@Component(7)
	public TransmissionState	transmission;
	@NotNull
	@Component(8)
	public Integer	speed;
	/**
	 * speed and heading are required; getStandardHeading reads heading.
	 */
	@NotNull
	@Component(9)
	public Integer	heading;
	/**
	 * angle, like timeConfidence, posAccuracy, posConfidence and motionCfd, is optional and may
	 * stay null.
	 */
	@Component(10)
	public Integer	angle;
	@Component(11)
	public MotionConfidenceSet	motionCfd;
	/**
	 * accelSet, brakes, size and vehicleClass are required nested objects.
	 */
	@NotNull
	@Component(12)
	public AccelerationSet4Way	accelSet;
	@NotNull
	@Component(13)
	public BrakeSystemStatus	brakes;
	@NotNull
	@Component(14)
	public VehicleSize	size;
	@NotNull
	@Component(15)
	public VehicleClassification	vehicleClass;
	/**
	 * The two extension blocks are optional and absent unless set.
	 */
	@Component(16)
	public VehicleSafetyExtensions	safetyExt;
	@Component(17)
	public VehicleEmergencyExtensions	emergencyExt;
	/**
	 * @return the msgCnt
	 */
	public Integer getMsgCnt() {
		return msgCnt;
	}
	/**
	 * @param msgCnt the msgCnt to set
	 */
	public void setMsgCnt(Integer msgCnt) {
		this.msgCnt = msgCnt;
	}
	/**
	 * @return the id
	 */
	public byte[] getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(byte[] id) {
		// Stores the caller's array itself, so later changes to that array show through this
		// message.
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
	 * @return the timeConfidence
	 */
	public TimeConfidence getTimeConfidence() {
		return timeConfidence;
	}
	/**
	 * @param timeConfidence the timeConfidence to set
	 */
	public void setTimeConfidence(TimeConfidence timeConfidence) {
		this.timeConfidence = timeConfidence;
	}
	/**
	 * @return the pos
	 */
	public Position3D getPos() {
		return pos;
	}
	/**
	 * @param pos the pos to set
	 */
	public void setPos(Position3D pos) {
		// Holds the given Position3D by reference; no copy is made.
		this.pos = pos;
	}
	/**
	 * @return the posAccuracy
	 */
	public PositionalAccuracy getPosAccuracy() {
		return posAccuracy;
	}
	/**
	 * @param posAccuracy the posAccuracy to set
	 */
	public void setPosAccuracy(PositionalAccuracy posAccuracy) {
		this.posAccuracy = posAccuracy;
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
	 * @return the brakes
	 */
	public BrakeSystemStatus getBrakes() {
		return brakes;
	}
	/**
	 * @param brakes the brakes to set
	 */
	public void setBrakes(BrakeSystemStatus brakes) {
		this.brakes = brakes;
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
	/**
	 * @return the safetyExt
	 */
	public VehicleSafetyExtensions getSafetyExt() {
		return safetyExt;
	}
	/**
	 * @param safetyExt the safetyExt to set
	 */
	public void setSafetyExt(VehicleSafetyExtensions safetyExt) {
		this.safetyExt = safetyExt;
	}
	/**
	 * @return the emergencyExt
	 */
	public VehicleEmergencyExtensions getEmergencyExt() {
		return emergencyExt;
	}
	/**
	 * @param emergencyExt the emergencyExt to set
	 */
	public void setEmergencyExt(VehicleEmergencyExtensions emergencyExt) {
		this.emergencyExt = emergencyExt;
	}
	/**
	 * @return the standard Heading
	 */
	public double getStandardHeading() {
		// Unboxes heading, so it throws NullPointerException when heading is null; otherwise
		// multiplies by 0.0125, e.g. 7200 gives 90.0 and 28800 gives 360.0.
		return heading * 0.0125;
	}

}
