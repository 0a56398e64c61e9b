/*
 * Holds the client's choice of speech recognizer and whether to force the switch. Without
 * arguments it starts as DEFAULT with no forced change, and setters can change both values later.
 * RecognizerType pairs each recognizer with an int id, and convertType maps ids back, falling back
 * to DEFAULT.
 */
package com.draratro.csx.sagent.util.common;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * RecognizerSelectSetting class.
 * This Object represents the setting of selecting recognizer by SAgentClient.
 */
public class RecognizerSelectSetting extends ServiceInfo {

    private RecognizerType mSelectedType = RecognizerType.DEFAULT;
    private boolean mForceChange = false;

    public RecognizerSelectSetting() {
    }

    public RecognizerSelectSetting(final RecognizerType selectedType, final boolean forceChange) {
        this.mSelectedType = selectedType;
        this.mForceChange = forceChange;
    }

    public RecognizerType getSelectedType() {
        return mSelectedType;
    }

    public boolean isForceChange() {
        return mForceChange;
    }

    public void setForceChange(boolean forceChange) {
        this.mForceChange = forceChange;
    }

    public void setSelectedType(RecognizerType selectedType) {
        this.mSelectedType = selectedType;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("{");
        // name() is called on the selected type, so passing null to the constructor or to
        // setSelectedType makes toString throw NullPointerException.
        builder.append("mSelectedType:").append(mSelectedType.name());
        builder.append(",mForceChange:").append(mForceChange);
        builder.append("}");
        // Example output with the defaults: {mSelectedType:DEFAULT,mForceChange:false}.
        return builder.toString();
    }

    /**
     * This defines asr reconizer type.
     *
     */
    public enum RecognizerType implements Transportable {
        /**
         * Value : 0<br>
         * SAgentClient set this value default.
         */
        DEFAULT(0),
        /**
         * Value : 1<br>
         * SAgentClient set this value with Google Recognizer.
         */
        GOOGLE(1),
        /**
         * Value : 2<br>
         * SAgentClient set this value with Nuance Recognizer.
         */
        NUANCE(2);

        private final int mId;

        RecognizerType(final int id) {
            this.mId = id;
        }

        /**
         * Linear scan over values(); an unknown id falls back to DEFAULT instead of null. Example:
         * convertType(0) gives DEFAULT, and convertType(9) also gives DEFAULT.
         */
        public static RecognizerType convertType(final int id) {
            RecognizerType returnValue = DEFAULT;

            RecognizerType[] typeArray = RecognizerType.values();
            for (RecognizerType type : typeArray) {
                if (type.getId() == id) {
                    returnValue = type;
                    break;
                }
            }
            return returnValue;
        }

        public final int getId() {
            return mId;
        }
    }
}
