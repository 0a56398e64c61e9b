/*
 * Implements the mail service's connection callback with an empty body, so a connection event
 * triggers nothing here.
 */
package com.draratro.csx.sagent.client.lib.reverse_invoker_target.communication.contact_suggestion;

import com.draratro.csx.sagent.mail.service.ConnectionListener;

final class ConnectionLogListener implements ConnectionListener {

    @Override
    public final void onConnected() {
    }

}
