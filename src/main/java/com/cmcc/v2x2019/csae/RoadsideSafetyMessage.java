/*
 * Safety message listing traffic participants around a reference position, with a required counter
 * and id bytes. MessageFrame carries it as alternative 2 through rsmFrame(). All four fields carry
 * @NotNull and are indexed 0 to 3 by @Component.
 */
package com.cmcc.v2x2019.csae;

import java.util.List;

import javax.validation.constraints.NotNull;

import org.asnlab.asndt.runtime.conv.annotation.Component;

public class RoadsideSafetyMessage
{
	@NotNull
	@Component(0)
	public Integer	msgCnt;
	@NotNull
	@Component(1)
	public byte[]	id;
	@NotNull
	@Component(2)
	public Position3D	refPos;
	@NotNull
	@Component(3)
	public List<ParticipantData>	participants;
	/**
	 * @return the msgCnt
	 */
	public Integer getMsgCnt() {
		return msgCnt;
	}
	/**
	 * @param msgCnt the msgCnt to set
	 */
	public void setMsgCnt(Integer msgCnt) {
		this.msgCnt = msgCnt;
	}
	/**
	 * @return the id
	 */
	public byte[] getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(byte[] id) {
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
	 * @return the participants
	 */
	public List<ParticipantData> getParticipants() {
		return participants;
	}
	/**
	 * @param participants the participants to set
	 */
	public void setParticipants(List<ParticipantData> participants) {
		this.participants = participants;
	}

}
