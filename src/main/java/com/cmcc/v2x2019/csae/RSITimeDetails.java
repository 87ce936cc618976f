/*
 * Optional time window for road-side events and signs: a start time, an end time and a confidence
 * for the end time. All three are nullable, since none carries @NotNull. RTEData and RTSData each
 * hold one as timeDetails.
 */
package com.cmcc.v2x2019.csae;

import org.asnlab.asndt.runtime.conv.annotation.Component;

public class RSITimeDetails
{
	@Component(0)
	public Integer	startTime;
	@Component(1)
	public Integer	endTime;
	/**
	 * Null when unset; it is set independently of endTime, because nothing in this class links the
	 * two.
	 */
	@Component(2)
	public TimeConfidence	endTimeConfidence;
	/**
	 * @return the startTime
	 */
	public Integer getStartTime() {
		return startTime;
	}
	/**
	 * @param startTime the startTime to set
	 */
	public void setStartTime(Integer startTime) {
		this.startTime = startTime;
	}
	/**
	 * @return the endTime
	 */
	public Integer getEndTime() {
		return endTime;
	}
	/**
	 * @param endTime the endTime to set
	 */
	public void setEndTime(Integer endTime) {
		this.endTime = endTime;
	}
	/**
	 * @return the endTimeConfidence
	 */
	public TimeConfidence getEndTimeConfidence() {
		return endTimeConfidence;
	}
	/**
	 * @param endTimeConfidence the endTimeConfidence to set
	 */
	public void setEndTimeConfidence(TimeConfidence endTimeConfidence) {
		this.endTimeConfidence = endTimeConfidence;
	}

}
