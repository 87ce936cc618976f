/*
 * Tagged union of seven position types: choiceID names the alternative, and only that one field is
 * non-null. Each static factory makes a new object, sets choiceID to the field's @Component index
 * (0 for position_LL1 up to 6 for position_LatLon) and stores the given value. Getters return null
 * for alternatives that were not chosen, so readers switch on choiceID first and then call the
 * matching getter.
 */
package com.cmcc.v2x2019.csae;

import org.asnlab.asndt.runtime.conv.annotation.Component;

public class PositionOffsetLL
{
	public int	choiceID;
	@Component(0)
	public Position_LL_24B	position_LL1;
	@Component(1)
	public Position_LL_28B	position_LL2;
	@Component(2)
	public Position_LL_32B	position_LL3;
	@Component(3)
	public Position_LL_36B	position_LL4;
	@Component(4)
	public Position_LL_44B	position_LL5;
	@Component(5)
	public Position_LL_48B	position_LL6;
	@Component(6)
	public Position_LLmD_64b	position_LatLon;
	/**
	 * @param position_LL1 the position_LL1 to choose
	 * @return the PositionOffsetLL with position_LL1 chosen
	 */
	public static PositionOffsetLL position_LL1(Position_LL_24B position_LL1) {
		// A fresh object per call leaves the six other fields null, so only one alternative is
		// ever set.
		PositionOffsetLL choice = new PositionOffsetLL();
		choice.choiceID = 0;
		// Stored as given, so passing null yields choiceID 0 with no value.
		choice.position_LL1 = position_LL1;
		return choice;
	}
	/**
	 * @param position_LL2 the position_LL2 to choose
	 * @return the PositionOffsetLL with position_LL2 chosen
	 */
	public static PositionOffsetLL position_LL2(Position_LL_28B position_LL2) {
		PositionOffsetLL choice = new PositionOffsetLL();
		choice.choiceID = 1;
		choice.position_LL2 = position_LL2;
		return choice;
	}
	/**
	 * @param position_LL3 the position_LL3 to choose
	 * @return the PositionOffsetLL with position_LL3 chosen
	 */
	public static PositionOffsetLL position_LL3(Position_LL_32B position_LL3) {
		// Example: position_LL3(p) returns choiceID 2 with position_LL3 == p and every other field
		// null.
		PositionOffsetLL choice = new PositionOffsetLL();
		choice.choiceID = 2;
		choice.position_LL3 = position_LL3;
		return choice;
	}
	/**
	 * @param position_LL4 the position_LL4 to choose
	 * @return the PositionOffsetLL with position_LL4 chosen
	 */
	public static PositionOffsetLL position_LL4(Position_LL_36B position_LL4) {
		PositionOffsetLL choice = new PositionOffsetLL();
		choice.choiceID = 3;
		choice.position_LL4 = position_LL4;
		return choice;
	}
	/**
	 * @param position_LL5 the position_LL5 to choose
	 * @return the PositionOffsetLL with position_LL5 chosen
	 */
	public static PositionOffsetLL position_LL5(Position_LL_44B position_LL5) {
		PositionOffsetLL choice = new PositionOffsetLL();
		choice.choiceID = 4;
		choice.position_LL5 = position_LL5;
		return choice;
	}
	/**
	 * @param position_LL6 the position_LL6 to choose
	 * @return the PositionOffsetLL with position_LL6 chosen
	 */
	public static PositionOffsetLL position_LL6(Position_LL_48B position_LL6) {
		PositionOffsetLL choice = new PositionOffsetLL();
		choice.choiceID = 5;
		choice.position_LL6 = position_LL6;
		return choice;
	}
	/**
	 * @param position_LatLon the position_LatLon to choose
	 * @return the PositionOffsetLL with position_LatLon chosen
	 */
	public static PositionOffsetLL position_LatLon(Position_LLmD_64b position_LatLon) {
		// This is the last alternative, at index 6; another one would take 7, both in its
		// @Component annotation and in its factory.
		PositionOffsetLL choice = new PositionOffsetLL();
		choice.choiceID = 6;
		choice.position_LatLon = position_LatLon;
		return choice;
	}
	/**
	 * @return the position_LL1, or null where it is not chosen
	 */
	public Position_LL_24B getPosition_LL1() {
		// Non-null only when choiceID is 0 and a non-null value was passed to position_LL1.
		return position_LL1;
	}
	/**
	 * @return the position_LL2, or null where it is not chosen
	 */
	public Position_LL_28B getPosition_LL2() {
		return position_LL2;
	}
	/**
	 * @return the position_LL3, or null where it is not chosen
	 */
	public Position_LL_32B getPosition_LL3() {
		return position_LL3;
	}
	/**
	 * @return the position_LL4, or null where it is not chosen
	 */
	public Position_LL_36B getPosition_LL4() {
		return position_LL4;
	}
	/**
	 * @return the position_LL5, or null where it is not chosen
	 */
	public Position_LL_44B getPosition_LL5() {
		return position_LL5;
	}
	/**
	 * @return the position_LL6, or null where it is not chosen
	 */
	public Position_LL_48B getPosition_LL6() {
		return position_LL6;
	}
	/**
	 * @return the position_LatLon, or null where it is not chosen
	 */
	public Position_LLmD_64b getPosition_LatLon() {
		// Non-null only when choiceID is 6.
		return position_LatLon;
	}

}
