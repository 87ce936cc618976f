package com.cmcc.v2x2019.csae;

import javax.validation.constraints.NotNull;

import org.asnlab.asndt.runtime.conv.annotation.Component;

public class AccelerationSet4Way
{

	@NotNull
	@Component(0)
	public Integer		long_;
	@NotNull
	@Component(1)
	public Integer		lat;
	@NotNull
	@Component(2)
	public Integer		vert;
	@NotNull
	@Component(3)
	public Integer		yaw;
	/**
	 * @return the long_
	 */
	public Integer getLong_() {
		return long_;
	}
	/**
	 * @param long_ the long_ to set
	 */
	public void setLong_(Integer long_) {
		this.long_ = long_;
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
	/**
	 * @return the vert
	 */
	public Integer getVert() {
		return vert;
	}
	/**
	 * @param vert the vert to set
	 */
	public void setVert(Integer vert) {
		this.vert = vert;
	}
	/**
	 * @return the yaw
	 */
	public Integer getYaw() {
		return yaw;
	}
	/**
	 * @param yaw the yaw to set
	 */
	public void setYaw(Integer yaw) {
		this.yaw = yaw;
	}

	

}
