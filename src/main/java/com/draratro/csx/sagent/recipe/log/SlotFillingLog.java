package com.draratro.csx.sagent.recipe.log;

/**
 * One slot filled during a turn, kept for the log.
 */
public final class SlotFillingLog {

    private String mSlotName;
    private String mValue;

    public SlotFillingLog(String slotName, String value) {
        mSlotName = slotName;
        mValue = value;
    }

    @Override
    public String toString() {
        return "{\"slotName\":\"" + mSlotName + "\",\"value\":\"" + mValue + "\"}";
    }
}
