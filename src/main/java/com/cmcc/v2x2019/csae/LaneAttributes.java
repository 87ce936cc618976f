package com.cmcc.v2x2019.csae;

import javax.validation.constraints.NotNull;

import org.asnlab.asndt.runtime.conv.annotation.Component;

public class LaneAttributes
{
	@Component(0)
	public LaneSharing			shareWith;
	@NotNull
	@Component(1)
	public LaneTypeAttributes	laneType;
	/**
	 * @return the shareWith
	 */
	public LaneSharing getShareWith() {
		return shareWith;
	}
	/**
	 * @param shareWith the shareWith to set
	 */
	public void setShareWith(LaneSharing shareWith) {
		this.shareWith = shareWith;
	}
	/**
	 * @return the laneType
	 */
	public LaneTypeAttributes getLaneType() {
		return laneType;
	}
	/**
	 * @param laneType the laneType to set
	 */
	public void setLaneType(LaneTypeAttributes laneType) {
		this.laneType = laneType;
	}
	

	
}
