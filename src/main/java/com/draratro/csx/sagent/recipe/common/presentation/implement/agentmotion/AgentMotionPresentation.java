/*
 * Presentation holding an ordered list of agent motions, filled from the constructor's varargs and
 * by addMotion. getMotionList returns the list itself, so callers share it.
 */
package com.draratro.csx.sagent.recipe.common.presentation.implement.agentmotion;

import com.google.common.base.MoreObjects;
import com.draratro.csx.sagent.recipe.common.presentation.implement.BasePresentation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The motion sequence instruction to be performed with the presentation. <br>
 * A motion sequence can consists of multiple motions. <br>
 *
 */
public class AgentMotionPresentation extends BasePresentation {

    private List<AgentMotion> mMotionList = new ArrayList<AgentMotion>();

    public AgentMotionPresentation() {
        super();
    }

    public AgentMotionPresentation(AgentMotion... motions) {
        super();
        // Copying the fixed-size Arrays.asList view into the owned ArrayList keeps the list
        // growable for addMotion.
        mMotionList.addAll(Arrays.asList(motions));
    }

    public void addMotion(AgentMotion motion) {
        mMotionList.add(motion);
    }

    public List<AgentMotion> getMotionList() {
        return mMotionList;
    }

    @Override
    public String toString() {

        // Shows only the motions, not the inherited messages or id.
        return MoreObjects.toStringHelper(this)
                .addValue(mMotionList)
                .toString();
    }

}
