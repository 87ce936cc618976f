/*
 * Choice holder for one of seven Integer alternatives, offset1 to offset6 and elevation: each
 * static factory makes a new instance, sets choiceID to the alternative's number 0 to 6 in
 * declaration order and fills only that field, leaving the other six null. The getters return
 * their field as is, so callers read the public choiceID, which has no getter here, to learn which
 * alternative holds.
 */
package com.cmcc.v2x2019.csae;

import org.asnlab.asndt.runtime.conv.annotation.Component;

public class VerticalOffset
{
	/**
	 * The only record of which alternative holds: a null getter result alone can't tell, since a
	 * factory given a null argument still sets its choiceID. An instance made with new has
	 * choiceID 0 and every field null.
	 */
	public int	choiceID;
	@Component(0)
	public Integer	offset1;
	@Component(1)
	public Integer	offset2;
	@Component(2)
	public Integer	offset3;
	@Component(3)
	public Integer	offset4;
	@Component(4)
	public Integer	offset5;
	@Component(5)
	public Integer	offset6;
	@Component(6)
	public Integer	elevation;
	/**
	 * @param offset1 the offset1 to choose
	 * @return the VerticalOffset with offset1 chosen
	 */
	public static VerticalOffset offset1(Integer offset1) {
		// A new instance per call means no earlier choice carries over: VerticalOffset.offset1(5)
		// gives choiceID 0, offset1 5 and offset2 to elevation null.
		VerticalOffset choice = new VerticalOffset();
		choice.choiceID = 0;
		choice.offset1 = offset1;
		return choice;
	}
	/**
	 * @param offset2 the offset2 to choose
	 * @return the VerticalOffset with offset2 chosen
	 */
	public static VerticalOffset offset2(Integer offset2) {
		VerticalOffset choice = new VerticalOffset();
		choice.choiceID = 1;
		choice.offset2 = offset2;
		return choice;
	}
	/**
	 * @param offset3 the offset3 to choose
	 * @return the VerticalOffset with offset3 chosen
	 */
	public static VerticalOffset offset3(Integer offset3) {
		VerticalOffset choice = new VerticalOffset();
		choice.choiceID = 2;
		choice.offset3 = offset3;
		return choice;
	}
	/**
	 * @param offset4 the offset4 to choose
	 * @return the VerticalOffset with offset4 chosen
	 */
	public static VerticalOffset offset4(Integer offset4) {
		VerticalOffset choice = new VerticalOffset();
		choice.choiceID = 3;
		choice.offset4 = offset4;
		return choice;
	}
	/**
	 * @param offset5 the offset5 to choose
	 * @return the VerticalOffset with offset5 chosen
	 */
	public static VerticalOffset offset5(Integer offset5) {
		VerticalOffset choice = new VerticalOffset();
		choice.choiceID = 4;
		choice.offset5 = offset5;
		return choice;
	}
	/**
	 * @param offset6 the offset6 to choose
	 * @return the VerticalOffset with offset6 chosen
	 */
	public static VerticalOffset offset6(Integer offset6) {
		VerticalOffset choice = new VerticalOffset();
		choice.choiceID = 5;
		choice.offset6 = offset6;
		return choice;
	}
	/**
	 * @param elevation the elevation to choose
	 * @return the VerticalOffset with elevation chosen
	 */
	public static VerticalOffset elevation(Integer elevation) {
		VerticalOffset choice = new VerticalOffset();
		choice.choiceID = 6;
		choice.elevation = elevation;
		return choice;
	}
	/**
	 * @return the offset1, or null where it is not chosen
	 */
	public Integer getOffset1() {
		return offset1;
	}
	/**
	 * @return the offset2, or null where it is not chosen
	 */
	public Integer getOffset2() {
		return offset2;
	}
	/**
	 * @return the offset3, or null where it is not chosen
	 */
	public Integer getOffset3() {
		return offset3;
	}
	/**
	 * @return the offset4, or null where it is not chosen
	 */
	public Integer getOffset4() {
		return offset4;
	}
	/**
	 * @return the offset5, or null where it is not chosen
	 */
	public Integer getOffset5() {
		return offset5;
	}
	/**
	 * @return the offset6, or null where it is not chosen
	 */
	public Integer getOffset6() {
		return offset6;
	}
	/**
	 * @return the elevation, or null where it is not chosen
	 */
	public Integer getElevation() {
		return elevation;
	}

}
