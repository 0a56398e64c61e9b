/*
 * Final class with no fields, methods or state.
 */
package com.draratro.csx.sagent.client.tts_data_install_dialog_lib;

public final class EmptyHolder {
}
