package com.draratro.csx.sagent.recipe.common.presentation.implement.agentmotion;

import com.a.a.a.f;
import com.a.a.a.i;
import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * The agent motion sequence instruction
 *
 */
public class AgentMotion implements Transportable {

    /**
     * All fields are final and set once, so equal instances stay equal and keep the same hash
     * code.
     */
    private final String mMotionId;
    private final long mStartDelayMillis;
    private final String mMovieId;
    private final long mMovieStartDelayMillis;

    public AgentMotion(String motionId) {
        // Delays that are not given default to 0, and the movie id defaults to null.
        this(motionId, 0, null, 0);
    }

    public AgentMotion(String motionId, long startDelayMillis) {
        this(motionId, startDelayMillis, null, 0);
    }

    public AgentMotion(String motionId, String movieId) {
        this(motionId, 0, movieId, 0);
    }

    public AgentMotion(String motionId, long startDelayMillis, String movieId, long movieStartDelayMillis) {
        this.mMotionId = i.i(motionId);
        this.mStartDelayMillis = startDelayMillis;
        this.mMovieId = movieId;
        this.mMovieStartDelayMillis = movieStartDelayMillis;
    }

    public String getMotionId() {
        return mMotionId;
    }

    public long getStartDelayMillis() {
        return mStartDelayMillis;
    }

    public String getMovieId() {
        return mMovieId;
    }

    public long getMovieStartDelayMillis() {
        return mMovieStartDelayMillis;
    }

    @Override
    public boolean equals(Object o) {

        // The instanceof test also rejects null. It lets a subclass instance compare equal when
        // all four fields match.
        if (!(o instanceof AgentMotion)) {
            return false;
        }

        AgentMotion motion = (AgentMotion) o;

        // All four fields take part, matching hashCode below. Change the two together.
        return f.b(this.mMotionId, motion.mMotionId)
                && f.b(this.mStartDelayMillis, motion.mStartDelayMillis)
                && f.b(this.mMovieId, motion.mMovieId)
                && f.b(this.mMovieStartDelayMillis, motion.mMovieStartDelayMillis);
    }

    @Override
    public int hashCode() {
        return f.hashCode(mMotionId, mStartDelayMillis, mMovieId, mMovieStartDelayMillis);
    }

    @Override
    public String toString() {
        return f.f(this)
                .g(mMotionId)
                .a(mStartDelayMillis)
                .g(mMovieId)
                .a(mMovieStartDelayMillis)
                .toString();
    }

}
