/*
 * Eight-way choice of lane-type bit strings: each static factory builds a fresh instance, sets
 * choiceID to the number of its option and fills only that field. The getters each return one
 * option's field, so every getter except the chosen one returns null. choiceID runs 0 to 7 in the
 * same order as the fields' @Component positions. Fields are public, so code that writes them
 * directly can set several options or leave choiceID out of step; the factories never do.
 */
package com.cmcc.v2x2019.csae;

import org.asnlab.asndt.runtime.conv.annotation.Component;

public class LaneTypeAttributes
{
	/**
	 * A LaneTypeAttributes made with new has choiceID 0, which names vehicle, yet vehicle is null
	 * until set.
	 */
	public int	choiceID;
	@Component(0)
	public LaneAttributes_Vehicle	vehicle;
	@Component(1)
	public LaneAttributes_Crosswalk	crosswalk;
	@Component(2)
	public LaneAttributes_Bike	bikeLane;
	@Component(3)
	public LaneAttributes_Sidewalk	sidewalk;
	@Component(4)
	public LaneAttributes_Barrier	median;
	@Component(5)
	public LaneAttributes_Striping	striping;
	@Component(6)
	public LaneAttributes_TrackedVehicle	trackedVehicle;
	@Component(7)
	public LaneAttributes_Parking	parking;
	/**
	 * @param vehicle the vehicle to choose
	 * @return the LaneTypeAttributes with vehicle chosen
	 */
	public static LaneTypeAttributes vehicle(LaneAttributes_Vehicle vehicle) {
		LaneTypeAttributes choice = new LaneTypeAttributes();
		// 0 matches the @Component(0) on vehicle; each factory keeps this pairing, e.g. crosswalk
		// sets 1 and parking sets 7.
		choice.choiceID = 0;
		// Stores the argument as given; passing null gives choiceID 0 with no value.
		choice.vehicle = vehicle;
		return choice;
	}
	/**
	 * @param crosswalk the crosswalk to choose
	 * @return the LaneTypeAttributes with crosswalk chosen
	 */
	public static LaneTypeAttributes crosswalk(LaneAttributes_Crosswalk crosswalk) {
		LaneTypeAttributes choice = new LaneTypeAttributes();
		choice.choiceID = 1;
		choice.crosswalk = crosswalk;
		return choice;
	}
	/**
	 * @param bikeLane the bikeLane to choose
	 * @return the LaneTypeAttributes with bikeLane chosen
	 */
	public static LaneTypeAttributes bikeLane(LaneAttributes_Bike bikeLane) {
		LaneTypeAttributes choice = new LaneTypeAttributes();
		choice.choiceID = 2;
		choice.bikeLane = bikeLane;
		return choice;
	}
	/**
	 * @param sidewalk the sidewalk to choose
	 * @return the LaneTypeAttributes with sidewalk chosen
	 */
	public static LaneTypeAttributes sidewalk(LaneAttributes_Sidewalk sidewalk) {
		LaneTypeAttributes choice = new LaneTypeAttributes();
		choice.choiceID = 3;
		choice.sidewalk = sidewalk;
		return choice;
	}
	/**
	 * @param median the median to choose
	 * @return the LaneTypeAttributes with median chosen
	 */
	public static LaneTypeAttributes median(LaneAttributes_Barrier median) {
		LaneTypeAttributes choice = new LaneTypeAttributes();
		// The median option carries the barrier bit string type, so its factory takes
		// LaneAttributes_Barrier.
		choice.choiceID = 4;
		choice.median = median;
		return choice;
	}
	/**
	 * @param striping the striping to choose
	 * @return the LaneTypeAttributes with striping chosen
	 */
	public static LaneTypeAttributes striping(LaneAttributes_Striping striping) {
		LaneTypeAttributes choice = new LaneTypeAttributes();
		choice.choiceID = 5;
		choice.striping = striping;
		return choice;
	}
	/**
	 * @param trackedVehicle the trackedVehicle to choose
	 * @return the LaneTypeAttributes with trackedVehicle chosen
	 */
	public static LaneTypeAttributes trackedVehicle(LaneAttributes_TrackedVehicle trackedVehicle) {
		LaneTypeAttributes choice = new LaneTypeAttributes();
		choice.choiceID = 6;
		// trackedVehicle is option 6, between striping at 5 and parking at 7.
		choice.trackedVehicle = trackedVehicle;
		return choice;
	}
	/**
	 * @param parking the parking to choose
	 * @return the LaneTypeAttributes with parking chosen
	 */
	public static LaneTypeAttributes parking(LaneAttributes_Parking parking) {
		LaneTypeAttributes choice = new LaneTypeAttributes();
		choice.choiceID = 7;
		choice.parking = parking;
		return choice;
	}
	/**
	 * @return the vehicle, or null where it is not chosen
	 */
	public LaneAttributes_Vehicle getVehicle() {
		return vehicle;
	}
	/**
	 * @return the crosswalk, or null where it is not chosen
	 */
	public LaneAttributes_Crosswalk getCrosswalk() {
		return crosswalk;
	}
	/**
	 * @return the bikeLane, or null where it is not chosen
	 */
	public LaneAttributes_Bike getBikeLane() {
		return bikeLane;
	}
	/**
	 * @return the sidewalk, or null where it is not chosen
	 */
	public LaneAttributes_Sidewalk getSidewalk() {
		return sidewalk;
	}
	/**
	 * @return the median, or null where it is not chosen
	 */
	public LaneAttributes_Barrier getMedian() {
		return median;
	}
	/**
	 * @return the striping, or null where it is not chosen
	 */
	public LaneAttributes_Striping getStriping() {
		return striping;
	}
	/**
	 * @return the trackedVehicle, or null where it is not chosen
	 */
	public LaneAttributes_TrackedVehicle getTrackedVehicle() {
		return trackedVehicle;
	}
	/**
	 * @return the parking, or null where it is not chosen
	 */
	public LaneAttributes_Parking getParking() {
		return parking;
	}

}
