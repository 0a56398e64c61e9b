package com.draratro.csx.sagent.client.service.lib.client_manager_service.bluetooth;

/**
 * Thrown when a headset voice controller cannot set up or keep its audio connection.
 */
public class ControllerException extends Exception {
    private static final long serialVersionUID = 1L;

    public ControllerException() {
    }
}
