/*
 * CallbackActivity runs this for a matching request code; no result data is passed.
 */
package com.draratro.csx.sagent.astro.client.ui.base;

public interface ResultCallback {
    void onResult();
}
