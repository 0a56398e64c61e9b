/*
 * Presentation carrying one of two states, done or waiting for the user, set only by the
 * constructor and never changed afterward.
 */
package com.draratro.csx.sagent.recipe.common.presentation.implement;

import com.draratro.csx.sagent.common.util.common.Transportable;

public final class StatePresentation extends BasePresentation {

    private State mState;

    public StatePresentation(State state){
        super();
        this.mState = state;
    }

    public final State getState() {
        return mState;
    }

    public enum State implements Transportable {
        DONE,
        WAIT_USER
    }

}
