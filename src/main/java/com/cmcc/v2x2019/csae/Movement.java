package com.cmcc.v2x2019.csae;

import javax.validation.constraints.NotNull;

import org.asnlab.asndt.runtime.conv.annotation.Component;

/**
 * remoteIntersection is required. phaseId is a boxed Integer that stays null until set, so
 * unboxing getPhaseId() without a check throws NullPointerException.
 */
public class Movement
{

	@NotNull 
	@Component(0)
	public NodeReferenceID	remoteIntersection;
	@Component(1)
	public Integer phaseId;
	/**
	 * @return the remoteIntersection
	 */
	public NodeReferenceID getRemoteIntersection() {
		return remoteIntersection;
	}
	/**
	 * @param remoteIntersection the remoteIntersection to set
	 */
	public void setRemoteIntersection(NodeReferenceID remoteIntersection) {
		this.remoteIntersection = remoteIntersection;
	}
	/**
	 * @return the phaseId
	 */
	public Integer getPhaseId() {
		return phaseId;
	}
	/**
	 * @param phaseId the phaseId to set
	 */
	public void setPhaseId(Integer phaseId) {
		this.phaseId = phaseId;
	}


}
