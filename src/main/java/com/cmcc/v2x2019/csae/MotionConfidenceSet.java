package com.cmcc.v2x2019.csae;

import org.asnlab.asndt.runtime.conv.annotation.Component;

public class MotionConfidenceSet
{

	@Component(0)
	public SpeedConfidence				speedCfd;
	@Component(1)
	public HeadingConfidence			headingCfd;
	@Component(2)
	public SteeringWheelAngleConfidence	steerCfd;
	/**
	 * @return the speedCfd
	 */
	public SpeedConfidence getSpeedCfd() {
		return speedCfd;
	}
	/**
	 * @param speedCfd the speedCfd to set
	 */
	public void setSpeedCfd(SpeedConfidence speedCfd) {
		this.speedCfd = speedCfd;
	}
	/**
	 * @return the headingCfd
	 */
	public HeadingConfidence getHeadingCfd() {
		return headingCfd;
	}
	/**
	 * @param headingCfd the headingCfd to set
	 */
	public void setHeadingCfd(HeadingConfidence headingCfd) {
		this.headingCfd = headingCfd;
	}
	/**
	 * @return the steerCfd
	 */
	public SteeringWheelAngleConfidence getSteerCfd() {
		return steerCfd;
	}
	/**
	 * @param steerCfd the steerCfd to set
	 */
	public void setSteerCfd(SteeringWheelAngleConfidence steerCfd) {
		this.steerCfd = steerCfd;
	}
	

}
