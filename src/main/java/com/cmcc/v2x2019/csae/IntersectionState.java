/*
 * Holder for one intersection's state: required id, status bits and list of phases, plus optional
 * moy, timeStamp and time confidence. Public fields carry @Component positions 0 to 5 and the
 * accessors read or write them directly.
 */
package com.cmcc.v2x2019.csae;

import java.util.List;

import javax.validation.constraints.NotNull;

import org.asnlab.asndt.runtime.conv.annotation.Component;

public class IntersectionState
{
	@NotNull
	@Component(0)
	public NodeReferenceID	intersectionId;
	/**
	 * Status is a 16-bit IntersectionStatusObject: two bytes with no unused bits.
	 */
	@NotNull
	@Component(1)
	public IntersectionStatusObject	status;
	/**
	 * moy and timeStamp are boxed, so absent values are null, not 0.
	 */
	@Component(2)
	public Integer	moy;
	@Component(3)
	public Integer	timeStamp;
	@Component(4)
	public TimeConfidence	timeConfidence;
	@NotNull
	@Component(5)
	public List<Phase>	phases;
	/**
	 * @return the intersectionId
	 */
	public NodeReferenceID getIntersectionId() {
		return intersectionId;
	}
	/**
	 * @param intersectionId the intersectionId to set
	 */
	public void setIntersectionId(NodeReferenceID intersectionId) {
		this.intersectionId = intersectionId;
	}
	/**
	 * @return the status
	 */
	public IntersectionStatusObject getStatus() {
		return status;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(IntersectionStatusObject status) {
		this.status = status;
	}
	/**
	 * @return the moy
	 */
	public Integer getMoy() {
		return moy;
	}
	/**
	 * @param moy the moy to set
	 */
	public void setMoy(Integer moy) {
		this.moy = moy;
	}
	/**
	 * @return the timeStamp
	 */
	public Integer getTimeStamp() {
		return timeStamp;
	}
	/**
	 * @param timeStamp the timeStamp to set
	 */
	public void setTimeStamp(Integer timeStamp) {
		this.timeStamp = timeStamp;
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
	 * @return the phases
	 */
	public List<Phase> getPhases() {
		return phases;
	}
	/**
	 * @param phases the phases to set
	 */
	public void setPhases(List<Phase> phases) {
		// Keeps the caller's list itself, so adding to it later changes this state's phases.
		this.phases = phases;
	}

}
