package com.cmcc.v2x2019.csae;

import javax.validation.constraints.NotNull;

import org.asnlab.asndt.runtime.conv.annotation.Component;

/**
 * Both node ids are required and referenceLanes is not.
 */
public class ReferenceLink
{
	@NotNull 
	@Component(0)
	public NodeReferenceID	upstreamNodeId;
	@NotNull 
	@Component(1)
	public NodeReferenceID	downstreamNodeId;
	@Component(2)
	public ReferenceLanes		referenceLanes;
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
	 * @return the downstreamNodeId
	 */
	public NodeReferenceID getDownstreamNodeId() {
		return downstreamNodeId;
	}
	/**
	 * @param downstreamNodeId the downstreamNodeId to set
	 */
	public void setDownstreamNodeId(NodeReferenceID downstreamNodeId) {
		this.downstreamNodeId = downstreamNodeId;
	}
	/**
	 * @return the referenceLanes
	 */
	public ReferenceLanes getReferenceLanes() {
		return referenceLanes;
	}
	/**
	 * @param referenceLanes the referenceLanes to set
	 */
	public void setReferenceLanes(ReferenceLanes referenceLanes) {
		this.referenceLanes = referenceLanes;
	}
	
	
}
