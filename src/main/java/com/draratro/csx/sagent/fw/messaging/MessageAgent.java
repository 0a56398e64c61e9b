/*
 * Contract for sending a request message and getting the reply message back.
 */
package com.draratro.csx.sagent.fw.messaging;

public interface MessageAgent {
    public SAgentMessage dispatch(SAgentMessage request);
}
