/*
 * Tagged union of five message types: choiceID records which alternative is present, and only that
 * one of the five frame fields is set. Build instances with the static factories, which set
 * choiceID to the alternative's @Component index and fill only that field. Readers switch on
 * choiceID and then call the matching getter. Example: mapFrame(m) gives choiceID 1, mapFrame == m
 * and the other four fields null.
 */
package com.cmcc.v2x2019.csae;

import org.asnlab.asndt.runtime.conv.annotation.Component;

public class MessageFrame
{
	public int	choiceID;
	@Component(0)
	public BasicSafetyMessage	bsmFrame;
	@Component(1)
	public MapData	mapFrame;
	@Component(2)
	public RoadsideSafetyMessage	rsmFrame;
	@Component(3)
	public SPAT	spatFrame;
	@Component(4)
	public RoadSideInformation	rsiFrame;
	/**
	 * @param bsmFrame the bsmFrame to choose
	 * @return the MessageFrame with bsmFrame chosen
	 */
	public static MessageFrame bsmFrame(BasicSafetyMessage bsmFrame) {
		// Each call makes a fresh object, so the four fields not chosen start null.
		MessageFrame choice = new MessageFrame();
		choice.choiceID = 0;
		choice.bsmFrame = bsmFrame;
		return choice;
	}
	/**
	 * @param mapFrame the mapFrame to choose
	 * @return the MessageFrame with mapFrame chosen
	 */
	public static MessageFrame mapFrame(MapData mapFrame) {
		MessageFrame choice = new MessageFrame();
		choice.choiceID = 1;
		choice.mapFrame = mapFrame;
		return choice;
	}
	/**
	 * @param rsmFrame the rsmFrame to choose
	 * @return the MessageFrame with rsmFrame chosen
	 */
	public static MessageFrame rsmFrame(RoadsideSafetyMessage rsmFrame) {
		MessageFrame choice = new MessageFrame();
		choice.choiceID = 2;
		choice.rsmFrame = rsmFrame;
		return choice;
	}
	/**
	 * @param spatFrame the spatFrame to choose
	 * @return the MessageFrame with spatFrame chosen
	 */
	public static MessageFrame spatFrame(SPAT spatFrame) {
		MessageFrame choice = new MessageFrame();
		choice.choiceID = 3;
		choice.spatFrame = spatFrame;
		return choice;
	}
	/**
	 * @param rsiFrame the rsiFrame to choose
	 * @return the MessageFrame with rsiFrame chosen
	 */
	public static MessageFrame rsiFrame(RoadSideInformation rsiFrame) {
		MessageFrame choice = new MessageFrame();
		choice.choiceID = 4;
		choice.rsiFrame = rsiFrame;
		return choice;
	}
	/**
	 * @return the bsmFrame, or null where it is not chosen
	 */
	public BasicSafetyMessage getBsmFrame() {
		// Returns null unless choiceID is 0.
		return bsmFrame;
	}
	/**
	 * @return the mapFrame, or null where it is not chosen
	 */
	public MapData getMapFrame() {
		return mapFrame;
	}
	/**
	 * @return the rsmFrame, or null where it is not chosen
	 */
	public RoadsideSafetyMessage getRsmFrame() {
		return rsmFrame;
	}
	/**
	 * @return the spatFrame, or null where it is not chosen
	 */
	public SPAT getSpatFrame() {
		return spatFrame;
	}
	/**
	 * @return the rsiFrame, or null where it is not chosen
	 */
	public RoadSideInformation getRsiFrame() {
		return rsiFrame;
	}

}
