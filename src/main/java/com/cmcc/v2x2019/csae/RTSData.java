/*
 * Describes one road traffic sign inside a RoadSideInformation: its id, sign type, optional
 * position, description, time window, priority, reference paths and links. It has the same shape
 * as RTEData without the event source, radius and confidence. Only rtsId and signType are
 * @NotNull, and @Component indexes run 0 to 7 in declaration order.
 */
package com.cmcc.v2x2019.csae;

import java.util.List;

import javax.validation.constraints.NotNull;

import org.asnlab.asndt.runtime.conv.annotation.Component;

public class RTSData
{
	@NotNull
	@Component(0)
	public Integer	rtsId;
	/**
	 * signType is an unchecked number, like RTEData.eventType.
	 */
	@NotNull
	@Component(1)
	public Integer	signType;
	/**
	 * Optional, so a null value leaves the sign without a position.
	 */
	@Component(2)
	public PositionOffsetLLV	signPos;
	@Component(3)
	public Description	description;
	/**
	 * Optional RSITimeDetails, whose own fields are all nullable too.
	 */
	@Component(4)
	public RSITimeDetails	timeDetails;
	/**
	 * Raw bytes held by reference, so edits made to the caller's array after setPriority show up
	 * here.
	 */
	@Component(5)
	public byte[]	priority;
	/**
	 * Optional lists; the getters return the stored list itself, so adding to it changes this
	 * object.
	 */
	@Component(6)
	public List<ReferencePath>	referencePaths;
	@Component(7)
	public List<ReferenceLink>	referenceLinks;
	/**
	 * @return the rtsId
	 */
	public Integer getRtsId() {
		return rtsId;
	}
	/**
	 * @param rtsId the rtsId to set
	 */
	public void setRtsId(Integer rtsId) {
		this.rtsId = rtsId;
	}
	/**
	 * @return the signType
	 */
	public Integer getSignType() {
		return signType;
	}
	/**
	 * @param signType the signType to set
	 */
	public void setSignType(Integer signType) {
		this.signType = signType;
	}
	/**
	 * @return the signPos
	 */
	public PositionOffsetLLV getSignPos() {
		return signPos;
	}
	/**
	 * @param signPos the signPos to set
	 */
	public void setSignPos(PositionOffsetLLV signPos) {
		this.signPos = signPos;
	}
	/**
	 * @return the description
	 */
	public Description getDescription() {
		return description;
	}
	/**
	 * @param description the description to set
	 */
	public void setDescription(Description description) {
		this.description = description;
	}
	/**
	 * @return the timeDetails
	 */
	public RSITimeDetails getTimeDetails() {
		return timeDetails;
	}
	/**
	 * @param timeDetails the timeDetails to set
	 */
	public void setTimeDetails(RSITimeDetails timeDetails) {
		this.timeDetails = timeDetails;
	}
	/**
	 * @return the priority
	 */
	public byte[] getPriority() {
		return priority;
	}
	/**
	 * @param priority the priority to set
	 */
	public void setPriority(byte[] priority) {
		this.priority = priority;
	}
	/**
	 * @return the referencePaths
	 */
	public List<ReferencePath> getReferencePaths() {
		return referencePaths;
	}
	/**
	 * @param referencePaths the referencePaths to set
	 */
	public void setReferencePaths(List<ReferencePath> referencePaths) {
		this.referencePaths = referencePaths;
	}
	/**
	 * @return the referenceLinks
	 */
	public List<ReferenceLink> getReferenceLinks() {
		return referenceLinks;
	}
	/**
	 * @param referenceLinks the referenceLinks to set
	 */
	public void setReferenceLinks(List<ReferenceLink> referenceLinks) {
		this.referenceLinks = referenceLinks;
	}

}
