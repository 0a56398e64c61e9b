package com.draratro.csx.sagent.logging.log;

/**
 * A client event log (for example CLIENT_APP_START or OOBE_STEP) with optional additional text.
 */
public class SAgentClientLoggingLog extends SAgentClientLog {
    /** Event name. */
    private String mEvent;

    /** Additional text of the event; may be null. */
    private String mAdditional;

    public SAgentClientLoggingLog(final String event) {
        this(event, null);
    }

    public SAgentClientLoggingLog(final String event, final String additional) {
        mEvent = event;
        mAdditional = additional;
    }

    public String getEvent() {
        return mEvent;
    }

    public String getAdditional() {
        return mAdditional;
    }

    public void setAdditional(final String additional) {
        mAdditional = additional;
    }

    /** {@inheritDoc} */
    @Override
    public String[] getValues() {
        return new String[] {
                mEvent, mAdditional
        };
    }
}
