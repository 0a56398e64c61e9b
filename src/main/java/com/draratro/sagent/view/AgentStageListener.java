/*
 * Receives AgentRenderer's stage ends: onStageTwo after stage 8, onStageThree after 10, onStageOne
 * after 1.
 */
package com.draratro.sagent.view;

public interface AgentStageListener {

	public abstract void onStageTwo();

	public abstract void onStageThree();

	public abstract void onStageOne();

}
