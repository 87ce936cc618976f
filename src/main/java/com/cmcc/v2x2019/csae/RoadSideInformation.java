/*
 * Road-side message with a required counter, id bytes and reference position, an optional moy
 * value, and optional lists of events (RTEData) and signs (RTSData). MessageFrame carries it as
 * alternative 4 through rsiFrame(). Only msgCnt, id and refPos carry @NotNull, so a message with
 * neither list still validates.
 */
package com.cmcc.v2x2019.csae;

import java.util.List;

import javax.validation.constraints.NotNull;

import org.asnlab.asndt.runtime.conv.annotation.Component;

public class RoadSideInformation
{
	@NotNull
	@Component(0)
	public Integer	msgCnt;
	@Component(1)
	public Integer	moy;
	/**
	 * Required byte array kept by reference; this class does not check its length.
	 */
	@NotNull
	@Component(2)
	public byte[]	id;
	@NotNull
	@Component(3)
	public Position3D	refPos;
	/**
	 * Null and an empty list both pass validation, and rtss below behaves the same way.
	 */
	@Component(4)
	public List<RTEData>	rtes;
	@Component(5)
	public List<RTSData>	rtss;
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
	 * @return the moy
	 */
	public Integer getMoy() {
		return moy;
	}
	/**
	 * @param moy the moy to set
	 */
	public void setMoy(Integer moy) {
		this.moy = moy;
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
	 * @return the rtes
	 */
	public List<RTEData> getRtes() {
		return rtes;
	}
	/**
	 * @param rtes the rtes to set
	 */
	public void setRtes(List<RTEData> rtes) {
		this.rtes = rtes;
	}
	/**
	 * @return the rtss
	 */
	public List<RTSData> getRtss() {
		return rtss;
	}
	/**
	 * @param rtss the rtss to set
	 */
	public void setRtss(List<RTSData> rtss) {
		this.rtss = rtss;
	}

}
