/*
 * Holder for one lane: a required id and optional width, attributes, allowed maneuvers,
 * connections, speed limits and points. Fields are public with @Component positions 0 to 6, and
 * accessors pass references straight through, so lists are shared with callers.
 */
package com.cmcc.v2x2019.csae;

import java.util.List;

import javax.validation.constraints.NotNull;

import org.asnlab.asndt.runtime.conv.annotation.Component;

public class Lane
{
	@NotNull
	@Component(0)
	public Integer	laneID;
	/**
	 * Boxed so an unknown width stays null.
	 */
	@Component(1)
	public Integer	laneWidth;
	@Component(2)
	public LaneAttributes	laneAttributes;
	/**
	 * AllowedManeuvers uses 12 of its 16 bits when built with its empty constructor.
	 */
	@Component(3)
	public AllowedManeuvers	maneuvers;
	/**
	 * The three lists are optional; null means absent, and an empty list is kept as given.
	 */
	@Component(4)
	public List<Connection>	connectsTo;
	@Component(5)
	public List<RegulatorySpeedLimit>	speedLimits;
	@Component(6)
	public List<RoadPoint>	points;
	/**
	 * @return the laneID
	 */
	public Integer getLaneID() {
		return laneID;
	}
	/**
	 * @param laneID the laneID to set
	 */
	public void setLaneID(Integer laneID) {
		this.laneID = laneID;
	}
	/**
	 * @return the laneWidth
	 */
	public Integer getLaneWidth() {
		return laneWidth;
	}
	/**
	 * @param laneWidth the laneWidth to set
	 */
	public void setLaneWidth(Integer laneWidth) {
		this.laneWidth = laneWidth;
	}
	/**
	 * @return the laneAttributes
	 */
	public LaneAttributes getLaneAttributes() {
		return laneAttributes;
	}
	/**
	 * @param laneAttributes the laneAttributes to set
	 */
	public void setLaneAttributes(LaneAttributes laneAttributes) {
		this.laneAttributes = laneAttributes;
	}
	/**
	 * @return the maneuvers
	 */
	public AllowedManeuvers getManeuvers() {
		return maneuvers;
	}
	/**
	 * @param maneuvers the maneuvers to set
	 */
	public void setManeuvers(AllowedManeuvers maneuvers) {
		this.maneuvers = maneuvers;
	}
	/**
	 * @return the connectsTo
	 */
	public List<Connection> getConnectsTo() {
		return connectsTo;
	}
	/**
	 * @param connectsTo the connectsTo to set
	 */
	public void setConnectsTo(List<Connection> connectsTo) {
		// Any list, null included, is accepted; no element is checked.
		this.connectsTo = connectsTo;
	}
	/**
	 * @return the speedLimits
	 */
	public List<RegulatorySpeedLimit> getSpeedLimits() {
		return speedLimits;
	}
	/**
	 * @param speedLimits the speedLimits to set
	 */
	public void setSpeedLimits(List<RegulatorySpeedLimit> speedLimits) {
		this.speedLimits = speedLimits;
	}
	/**
	 * @return the points
	 */
	public List<RoadPoint> getPoints() {
		return points;
	}
	/**
	 * @param points the points to set
	 */
	public void setPoints(List<RoadPoint> points) {
		// Stores the list without copying.
		this.points = points;
	}

}
