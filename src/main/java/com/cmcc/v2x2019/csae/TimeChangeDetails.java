/*
 * Choice holder that keeps either a TimeCountingDown or a UTCTiming: each static factory builds a
 * new instance, sets choiceID to 0 or 1 and fills only the matching field, and the getters return
 * that field, or null when the other one is chosen.
 */
package com.cmcc.v2x2019.csae;

import org.asnlab.asndt.runtime.conv.annotation.Component;

public class TimeChangeDetails
{
	/**
	 * No constructor sets this: an instance made with new has choiceID 0 and both members null.
	 */
	public int	choiceID;
	@Component(0)
	public TimeCountingDown	counting;
	@Component(1)
	public UTCTiming	utcTiming;
	/**
	 * @return the choiceID
	 */
	public int getChoiceID() {
		return choiceID;
	}
	/**
	 * @param counting the counting to choose
	 * @return the TimeChangeDetails with counting chosen
	 */
	public static TimeChangeDetails counting(TimeCountingDown counting) {
		TimeChangeDetails choice = new TimeChangeDetails();
		choice.choiceID = 0;
		choice.counting = counting;
		return choice;
	}
	/**
	 * @param utcTiming the utcTiming to choose
	 * @return the TimeChangeDetails with utcTiming chosen
	 */
	public static TimeChangeDetails utcTiming(UTCTiming utcTiming) {
		TimeChangeDetails choice = new TimeChangeDetails();
		choice.choiceID = 1;
		choice.utcTiming = utcTiming;
		return choice;
	}
	/**
	 * @return the counting, or null where it is not chosen
	 */
	public TimeCountingDown getCounting() {
		return counting;
	}
	/**
	 * @return the utcTiming, or null where it is not chosen
	 */
	public UTCTiming getUtcTiming() {
		return utcTiming;
	}

}
