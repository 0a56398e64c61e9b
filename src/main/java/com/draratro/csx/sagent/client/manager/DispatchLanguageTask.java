/*
 * Runnable that delivers its LanguageSupport to onLanguageSupportChanged on the owner's session
 * listener; the listener is checked when the task runs, and the value is dropped if it is null.
 */
package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.util.common.LanguageSupport;

final class DispatchLanguageTask implements Runnable {
    final SAgentClientManager owner;
    final LanguageSupport languageSupport;

    DispatchLanguageTask(SAgentClientManager owner,
            LanguageSupport languageSupport) {
        this.owner = owner;
        this.languageSupport = languageSupport;
    }

    @Override
    public void run() {
        if (owner.sessionListener != null) {
            owner.sessionListener.onLanguageSupportChanged(languageSupport);
        }
    }
}
