/*
 * Plain holder linking a lane to a remote intersection, with optional connecting lane and phase
 * id; fields are public and the accessors read and write them directly.
 */
package com.cmcc.v2x2019.csae;

import javax.validation.constraints.NotNull;

import org.asnlab.asndt.runtime.conv.annotation.Component;

public class Connection
{
	@NotNull
	@Component(0)
	public NodeReferenceID	remoteIntersection;
	@Component(1)
	public ConnectingLane	connectingLane;
	/**
	 * Boxed so an absent phase id stays null rather than 0.
	 */
	@Component(2)
	public Integer	phaseId;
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
	 * @return the connectingLane
	 */
	public ConnectingLane getConnectingLane() {
		return connectingLane;
	}
	/**
	 * @param connectingLane the connectingLane to set
	 */
	public void setConnectingLane(ConnectingLane connectingLane) {
		this.connectingLane = connectingLane;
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
