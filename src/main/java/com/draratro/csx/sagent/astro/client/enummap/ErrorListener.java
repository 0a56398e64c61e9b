/*
 * Two callbacks: one receives an SAgentErrorCode, the other takes no arguments.
 */
package com.draratro.csx.sagent.astro.client.enummap;

import com.draratro.csx.sagent.util.common.SAgentErrorCode;

public interface ErrorListener {

    void onError(SAgentErrorCode sAgentErrorCode);

    void onRetry();
}
