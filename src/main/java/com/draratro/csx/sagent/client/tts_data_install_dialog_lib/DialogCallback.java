/*
 * Empty interface that serves only as the declared type of the dialog's callback field.
 */
package com.draratro.csx.sagent.client.tts_data_install_dialog_lib;

public interface DialogCallback {
}
