/*
 * Recognition modes whose mValue is the second index into TRANSITION_TABLE.
 */
package com.draratro.csx.sagent.client.service.lib.state;

enum RecognizeState {
    INHIBITED(0),
    STOPPED(1),
    RUNNING(2);

    final int mValue;

    private RecognizeState(int value) {
        this.mValue = value;
    }
}
