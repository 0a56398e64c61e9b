/*
 * Install states of an app. The constants carry no values, so only their names and declaration
 * order tell them apart.
 */
package com.draratro.csx.sagent.client.status;

/**
 * アプリ導入状態用enum
 */
public enum InstallState {
    NOT_INSTALLED_NO_DOWNLOAD,
    NOT_INSTALLED_MUST_DOWNLOAD,
    NOT_INSTALLED_MUST_UPDATE,
    INSTALLED_NO_DOWNLOAD,
    INSTALLED_CAN_DOWNLOAD,
    INSTALLED_CAN_UPDATE,
    INSTALLED_MUST_DOWNLOAD,
    INSTALLED_MUST_UPDATE;

    private InstallState() {
    }
}
