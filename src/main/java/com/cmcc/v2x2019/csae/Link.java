/*
 * Describes one link of a road map as a set of numbered fields: a name, the upstream node
 * reference, speed limits, width, shape points, movements and lanes. Only upstreamNodeId,
 * linkWidth and lanes carry @NotNull, so Bean Validation rejects a Link missing any of them, while
 * the other four fields may stay null. The @Component indexes run 0 to 6 in declaration order, so
 * a new field takes index 7, and moving a field renumbers the ones after it.
 */
package com.cmcc.v2x2019.csae;

import java.util.List;

import javax.validation.constraints.NotNull;

import org.asnlab.asndt.runtime.conv.annotation.Component;

public class Link
{
	@Component(0)
	public String	name;
	@NotNull
	@Component(1)
	public NodeReferenceID	upstreamNodeId;
	@Component(2)
	public List<RegulatorySpeedLimit>	speedLimits;
	@NotNull
	@Component(3)
	public Integer	linkWidth;
	@Component(4)
	public List<RoadPoint>	points;
	@Component(5)
	public List<Movement>	movements;
	@NotNull
	@Component(6)
	public List<Lane>	lanes;
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @return the upstreamNodeId
	 */
	public NodeReferenceID getUpstreamNodeId() {
		return upstreamNodeId;
	}
	/**
	 * @param upstreamNodeId the upstreamNodeId to set
	 */
	public void setUpstreamNodeId(NodeReferenceID upstreamNodeId) {
		this.upstreamNodeId = upstreamNodeId;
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
	 * @return the linkWidth
	 */
	public Integer getLinkWidth() {
		return linkWidth;
	}
	/**
	 * @param linkWidth the linkWidth to set
	 */
	public void setLinkWidth(Integer linkWidth) {
		this.linkWidth = linkWidth;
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
		this.points = points;
	}
	/**
	 * @return the movements
	 */
	public List<Movement> getMovements() {
		return movements;
	}
	/**
	 * @param movements the movements to set
	 */
	public void setMovements(List<Movement> movements) {
		this.movements = movements;
	}
	/**
	 * @return the lanes
	 */
	public List<Lane> getLanes() {
		// Returns the stored list itself, so edits made through it change this Link.
		return lanes;
	}
	/**
	 * @param lanes the lanes to set
	 */
	public void setLanes(List<Lane> lanes) {
		this.lanes = lanes;
	}

}
