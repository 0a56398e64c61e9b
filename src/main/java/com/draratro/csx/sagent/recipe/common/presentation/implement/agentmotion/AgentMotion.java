/*
 * Immutable value describing one agent motion and an optional movie, each with its own start delay
 * in milliseconds. The shorter constructors delegate to the full one with zero delays and no
 * movie. Equals, hashCode and toString all use the same four fields, so equal motions hash alike.
 */
package com.draratro.csx.sagent.recipe.common.presentation.implement.agentmotion;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * The agent motion sequence instruction
 *
 */
public class AgentMotion implements Transportable {

    private final String mMotionId;
    private final long mStartDelayMillis;
    private final String mMovieId;
    private final long mMovieStartDelayMillis;

    public AgentMotion(String motionId) {
        this(motionId, 0, null, 0);
    }

    public AgentMotion(String motionId, long startDelayMillis) {
        this(motionId, startDelayMillis, null, 0);
    }

    public AgentMotion(String motionId, String movieId) {
        this(motionId, 0, movieId, 0);
    }

    public AgentMotion(String motionId, long startDelayMillis, String movieId, long movieStartDelayMillis) {
        // The motion id is required, and a null id throws NullPointerException here, while the
        // movie id may stay null for a motion without a movie.
        this.mMotionId = Preconditions.checkNotNull(motionId);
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

        // The instanceof check also rejects null, and a subclass instance with the same fields
        // compares equal.
        if (!(o instanceof AgentMotion)) {
            return false;
        }

        AgentMotion motion = (AgentMotion) o;

        // Objects.equal copes with a null movie id, and the long fields are boxed for the call and
        // compared by value.
        return Objects.equal(this.mMotionId, motion.mMotionId)
                && Objects.equal(this.mStartDelayMillis, motion.mStartDelayMillis)
                && Objects.equal(this.mMovieId, motion.mMovieId)
                && Objects.equal(this.mMovieStartDelayMillis, motion.mMovieStartDelayMillis);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(mMotionId, mStartDelayMillis, mMovieId, mMovieStartDelayMillis);
    }

    @Override
    public String toString() {
        // Values are listed without field names, for example AgentMotion{wave, 0, null, 0}.
        return MoreObjects.toStringHelper(this)
                .addValue(mMotionId)
                .addValue(mStartDelayMillis)
                .addValue(mMovieId)
                .addValue(mMovieStartDelayMillis)
                .toString();
    }

}
