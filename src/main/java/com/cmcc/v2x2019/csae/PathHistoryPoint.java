package com.cmcc.v2x2019.csae;

import javax.validation.constraints.NotNull;

import org.asnlab.asndt.runtime.conv.annotation.Component;

public class PathHistoryPoint
{
	@NotNull 
	@Component(0)
	public PositionOffsetLLV			llvOffset;
	@NotNull 
	@Component(1)
	public Integer						timeOffset;
	@Component(2)
	public Integer						speed;
	@Component(3)
	public PositionConfidenceSet		posAccuracy;
	@Component(4)
	public Integer						heading;
	/**
	 * @return the llvOffset
	 */
	public PositionOffsetLLV getLlvOffset() {
		return llvOffset;
	}
	/**
	 * @param llvOffset the llvOffset to set
	 */
	public void setLlvOffset(PositionOffsetLLV llvOffset) {
		this.llvOffset = llvOffset;
	}
	/**
	 * @return the timeOffset
	 */
	public Integer getTimeOffset() {
		return timeOffset;
	}
	/**
	 * @param timeOffset the timeOffset to set
	 */
	public void setTimeOffset(Integer timeOffset) {
		this.timeOffset = timeOffset;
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


}
