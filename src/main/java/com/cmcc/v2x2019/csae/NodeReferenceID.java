/*
 * Identifies a node by a required id plus an optional region number. Node.id and
 * Link.upstreamNodeId both use this type, so matching a link to its node means comparing these two
 * values.
 */
package com.cmcc.v2x2019.csae;

import javax.validation.constraints.NotNull;

import org.asnlab.asndt.runtime.conv.annotation.Component;

public class NodeReferenceID
{
	@Component(0)
	public Integer	region;
	@NotNull
	@Component(1)
	public Integer	id;
	/**
	 * @return the region
	 */
	public Integer getRegion() {
		return region;
	}
	/**
	 * @param region the region to set
	 */
	public void setRegion(Integer region) {
		this.region = region;
	}
	/**
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}

}
