/*
 * Top-level map message holding a required message counter, an optional timestamp and the required
 * list of Node entries, each of which carries its inbound Links. MessageFrame carries it as
 * alternative 1, built through mapFrame().
 */
package com.cmcc.v2x2019.csae;

import java.util.List;

import javax.validation.constraints.NotNull;

import org.asnlab.asndt.runtime.conv.annotation.Component;

public class MapData
{
	@NotNull
	@Component(0)
	public Integer	msgCnt;
	@Component(1)
	public Integer	timeStamp;
	/**
	 * Must be non-null for validation, though an empty list still passes.
	 */
	@NotNull
	@Component(2)
	public List<Node>	nodes;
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
	 * @return the timeStamp
	 */
	public Integer getTimeStamp() {
		return timeStamp;
	}
	/**
	 * @param timeStamp the timeStamp to set
	 */
	public void setTimeStamp(Integer timeStamp) {
		this.timeStamp = timeStamp;
	}
	/**
	 * @return the nodes
	 */
	public List<Node> getNodes() {
		return nodes;
	}
	/**
	 * @param nodes the nodes to set
	 */
	public void setNodes(List<Node> nodes) {
		this.nodes = nodes;
	}

}
