/*
 * Map node with an optional name, a required NodeReferenceID and reference position, and an
 * optional list of Links entering it. MapData lists Nodes, and each Link names its upstream node
 * by NodeReferenceID, which is what ties links to nodes.
 */
package com.cmcc.v2x2019.csae;

import java.util.List;

import javax.validation.constraints.NotNull;

import org.asnlab.asndt.runtime.conv.annotation.Component;

public class Node
{
	@Component(0)
	public String	name;
	@NotNull
	@Component(1)
	public NodeReferenceID	id;
	@NotNull
	@Component(2)
	public Position3D	refPos;
	/**
	 * Optional; both null and an empty list pass validation.
	 */
	@Component(3)
	public List<Link>	inLinks;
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
	 * @return the id
	 */
	public NodeReferenceID getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(NodeReferenceID id) {
		this.id = id;
	}
	/**
	 * @return the refPos
	 */
	public Position3D getRefPos() {
		return refPos;
	}
	/**
	 * @param refPos the refPos to set
	 */
	public void setRefPos(Position3D refPos) {
		this.refPos = refPos;
	}
	/**
	 * @return the inLinks
	 */
	public List<Link> getInLinks() {
		return inLinks;
	}
	/**
	 * @param inLinks the inLinks to set
	 */
	public void setInLinks(List<Link> inLinks) {
		this.inLinks = inLinks;
	}

}
