/*
 * Pairs a required id with a required list of PhaseState entries at @Component indexes 0 and 1.
 * Both fields carry @NotNull, and the setters store the caller's list without copying it.
 */
package com.cmcc.v2x2019.csae;

import java.util.List;

import javax.validation.constraints.NotNull;

import org.asnlab.asndt.runtime.conv.annotation.Component;

public class Phase
{
	@NotNull
	@Component(0)
	public Integer	id;
	@NotNull
	@Component(1)
	public List<PhaseState>	phaseStates;
	/**
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}
	/**
	 * @return the phaseStates
	 */
	public List<PhaseState> getPhaseStates() {
		return phaseStates;
	}
	/**
	 * @param phaseStates the phaseStates to set
	 */
	public void setPhaseStates(List<PhaseState> phaseStates) {
		this.phaseStates = phaseStates;
	}

}
