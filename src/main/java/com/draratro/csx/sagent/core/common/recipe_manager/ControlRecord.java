package com.draratro.csx.sagent.core.common.recipe_manager;

import com.draratro.csx.sagent.recipe.common.api.ActionCode;

import java.util.Date;

/**
 * Record of a control command.
 * 
 */
public final class ControlRecord {

    /**
     * whether the record is active
     */
    private boolean active;

    /** Control Command */
    public ActionCode mControlCommand;

    /**
     * date of creation
     */
    private Date timestamp;

    /**
     * serial ID
     */
    private String mSerialId;

    /**
     * Constructor. Creates an active record.
     * 
     * @param controlCommand
     *            ActionCode regarding the control
     */
    public ControlRecord(ActionCode controlCommand, Date timestamp, String serialId) {
        // Nothing is checked here. toString throws if timestamp or the command is null.
        this.mControlCommand = controlCommand;
        this.timestamp = timestamp;
        this.mSerialId = serialId;
        // A new record is always active, and nothing in this class clears the flag.
        active = true;
    }

    @Override
    public String toString() {
        return mSerialId + ":" + timestamp.toString() + ":" + active + ":" + mControlCommand.toString();
    }

}
