package com.cmcc.v2x2019.csae;

import javax.validation.constraints.NotNull;

import org.asnlab.asndt.runtime.conv.annotation.Component;

public class ConnectingLane
{
	@NotNull
	@Component(0)
	public Integer			lane;
	@Component(1)
	public AllowedManeuvers	maneuver;
	/**
	 * @return the lane
	 */
	public Integer getLane() {
		return lane;
	}
	/**
	 * @param lane the lane to set
	 */
	public void setLane(Integer lane) {
		this.lane = lane;
	}
	/**
	 * @return the maneuver
	 */
	public AllowedManeuvers getManeuver() {
		return maneuver;
	}
	/**
	 * @param maneuver the maneuver to set
	 */
	public void setManeuver(AllowedManeuvers maneuver) {
		this.maneuver = maneuver;
	}
	


	
}
