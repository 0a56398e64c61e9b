/*
 * Service lifecycle states; only INITIALIZED counts as initialized in StateMachine.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

enum ServiceState {
    DETACHED,
    DETACHING,
    ATTACHING,
    ATTACHED,
    TERMINATING,
    INITIALIZING,
    INITIALIZED;
}
