/*
 * Holds a required lon and lat pair, with lon at @Component 0. PositionOffsetLL holds this type as
 * alternative 2 through position_LL3(), and values are stored without range checks.
 */
package com.cmcc.v2x2019.csae;

import javax.validation.constraints.NotNull;

import org.asnlab.asndt.runtime.conv.annotation.Component;

public class Position_LL_32B
{
	@NotNull
	@Component(0)
	public Integer	lon;
	@NotNull
	@Component(1)
	public Integer	lat;
	/**
	 * @return the lon
	 */
	public Integer getLon() {
		return lon;
	}
	/**
	 * @param lon the lon to set
	 */
	public void setLon(Integer lon) {
		this.lon = lon;
	}
	/**
	 * @return the lat
	 */
	public Integer getLat() {
		return lat;
	}
	/**
	 * @param lat the lat to set
	 */
	public void setLat(Integer lat) {
		this.lat = lat;
	}

}
