/*
 * Carries a user id, a sentence id, a set of slot names and a list of slot-filling logs. Clone
 * builds a new instance with the same ids and copies both collections, so adding to the clone's
 * collections leaves the original's alone, though the log objects are shared.
 */
package com.draratro.csx.sagent.recipe.slotfilling;

import com.draratro.csx.sagent.recipe.log.SlotFillingLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class SlotFillingState implements Cloneable {

    private final Set<String> slotNames = new HashSet<>();
    private final List<SlotFillingLog> slotFillingLogs = new ArrayList<>();
    private String mUserId;
    private String mSentenceUID;

    /**
     * Private: within this class only clone creates instances.
     */
    private SlotFillingState(final String userId, final String sentenceUID) {
        this.mUserId = userId;
        this.mSentenceUID = sentenceUID;
    }

    @Override
    public Object clone() {
        // new String throws NullPointerException for a null argument, so clone needs both ids set.
        final SlotFillingState clone = new SlotFillingState(new String(mUserId),
                new String(mSentenceUID));
        clone.slotNames.addAll(slotNames);
        clone.slotFillingLogs.addAll(slotFillingLogs);
        return clone;
    }

    @Override
    public String toString() {
        // Builds JSON-shaped text from the ids and logs, each log rendered by its own toString;
        // slot names are left out.
        return "{" +
                "\"userId\":\"" + mUserId + "\"," +
                "\"sentenceUUID\":\"" + mSentenceUID + "\"," +
                "\"slotFillingLog\":" + Arrays.toString(slotFillingLogs.toArray()) +
                "}";
    }
}
