/*
 * Describes one road traffic event inside a RoadSideInformation: its id, type, source, optional
 * position and radius, description, time window, priority, reference paths and links, and
 * confidence. Only rteId, eventType and eventSource carry @NotNull, and the other eight fields may
 * be null. Fields are numbered 0 to 10 by @Component in declaration order, and the accessors read
 * and write the public fields directly.
 */
package com.cmcc.v2x2019.csae;

import java.util.List;

import javax.validation.constraints.NotNull;

import org.asnlab.asndt.runtime.conv.annotation.Component;

public class RTEData
{
	@NotNull
	@Component(0)
	public Integer	rteId;
	/**
	 * eventType is a plain number, and this class does not check it against any list of known
	 * types.
	 */
	@NotNull
	@Component(1)
	public Integer	eventType;
	/**
	 * Enum-valued and required, so a null source fails validation.
	 */
	@NotNull
	@Component(2)
	public EventSource	eventSource;
	/**
	 * Optional, like eventRadius; the two are set independently, so a radius can be present
	 * without a position.
	 */
	@Component(3)
	public PositionOffsetLLV	eventPos;
	@Component(4)
	public Integer	eventRadius;
	@Component(5)
	public Description	description;
	@Component(6)
	public RSITimeDetails	timeDetails;
	/**
	 * Kept as raw bytes: the setter stores the caller's array and the getter returns it, with no
	 * copy and no length check.
	 */
	@Component(7)
	public byte[]	priority;
	/**
	 * Optional lists; null and empty both pass validation, and the same two list types appear in
	 * RTSData.
	 */
	@Component(8)
	public List<ReferencePath>	referencePaths;
	@Component(9)
	public List<ReferenceLink>	referenceLinks;
	/**
	 * Optional Integer, with no range check in this class.
	 */
	@Component(10)
	public Integer	eventConfidence;
	/**
	 * @return the rteId
	 */
	public Integer getRteId() {
		return rteId;
	}
	/**
	 * @param rteId the rteId to set
	 */
	public void setRteId(Integer rteId) {
		this.rteId = rteId;
	}
	/**
	 * @return the eventType
	 */
	public Integer getEventType() {
		return eventType;
	}
	/**
	 * @param eventType the eventType to set
	 */
	public void setEventType(Integer eventType) {
		this.eventType = eventType;
	}
	/**
	 * @return the eventSource
	 */
	public EventSource getEventSource() {
		return eventSource;
	}
	/**
	 * @param eventSource the eventSource to set
	 */
	public void setEventSource(EventSource eventSource) {
		this.eventSource = eventSource;
	}
	/**
	 * @return the eventPos
	 */
	public PositionOffsetLLV getEventPos() {
		return eventPos;
	}
	/**
	 * @param eventPos the eventPos to set
	 */
	public void setEventPos(PositionOffsetLLV eventPos) {
		this.eventPos = eventPos;
	}
	/**
	 * @return the eventRadius
	 */
	public Integer getEventRadius() {
		return eventRadius;
	}
	/**
	 * @param eventRadius the eventRadius to set
	 */
	public void setEventRadius(Integer eventRadius) {
		this.eventRadius = eventRadius;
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
	/**
	 * @return the eventConfidence
	 */
	public Integer getEventConfidence() {
		return eventConfidence;
	}
	/**
	 * @param eventConfidence the eventConfidence to set
	 */
	public void setEventConfidence(Integer eventConfidence) {
		this.eventConfidence = eventConfidence;
	}

}
