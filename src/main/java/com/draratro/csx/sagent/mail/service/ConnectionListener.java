package com.draratro.csx.sagent.mail.service;

/**
 * A callback class for notifying when mail service is connected.
 */
public interface ConnectionListener {

    /**
     * This method is called when MailServiceClient is connected to mail service.
     *
     */
    public void onConnected();
}
