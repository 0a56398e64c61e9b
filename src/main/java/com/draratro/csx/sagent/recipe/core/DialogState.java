package com.draratro.csx.sagent.recipe.core;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * State of a dialog after one turn of the recipe server.
 */
public enum DialogState implements Transportable {
    /** The dialog is finished. */
    DONE,
    /** The dialog waits for the next user input. */
    WAIT_USER,
    /** Another dialog interrupts this one, which is resumed later. */
    WAIT_INTERRUPT,
    /** The dialog moves to another recipe, and this one is resumed later. */
    WAIT_TRAVERSE,
    /** The dialog waits for the result of a reverse invoke on the client. */
    WAIT_CLIENT,
    /** The dialog ended with an error. */
    ERROR
}
