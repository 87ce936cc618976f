/*
 * Holder for a position with optional time, heading, speed, transmission and confidence parts;
 * only pos is @NotNull. Fields are public and tagged with @Component positions 0 to 7, and each
 * accessor reads or writes one field directly, sharing references with the caller.
 */
package com.cmcc.v2x2019.csae;

import javax.validation.constraints.NotNull;

import org.asnlab.asndt.runtime.conv.annotation.Component;

public class FullPositionVector
{
	/**
	 * A DDateTime whose own parts may all be null, so a set utcTime may still carry no year.
	 */
	@Component(0)
	public DDateTime	utcTime;
	@NotNull
	@Component(1)
	public Position3D	pos;
	/**
	 * Boxed so an unknown heading stays null; no scaling is applied here, unlike
	 * BasicSafetyMessage.getStandardHeading.
	 */
	@Component(2)
	public Integer	heading;
	@Component(3)
	public TransmissionState	transmission;
	@Component(4)
	public Integer	speed;
	/**
	 * posAccuracy is typed PositionConfidenceSet, the type BasicSafetyMessage uses for
	 * posConfidence, not PositionalAccuracy.
	 */
	@Component(5)
	public PositionConfidenceSet	posAccuracy;
	@Component(6)
	public TimeConfidence	timeConfidence;
	@Component(7)
	public MotionConfidenceSet	motionCfd;
	/**
	 * @return the utcTime
	 */
	public DDateTime getUtcTime() {
		return utcTime;
	}
	/**
	 * @param utcTime the utcTime to set
	 */
	public void setUtcTime(DDateTime utcTime) {
		this.utcTime = utcTime;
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
		// The setter does not check for null, so a null pos is caught only when @NotNull is
		// validated.
		this.pos = pos;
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
	 * @return the posAccuracy
	 */
	public PositionConfidenceSet getPosAccuracy() {
		return posAccuracy;
	}
	/**
	 * @param posAccuracy the posAccuracy to set
	 */
	public void setPosAccuracy(PositionConfidenceSet posAccuracy) {
		this.posAccuracy = posAccuracy;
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

}
