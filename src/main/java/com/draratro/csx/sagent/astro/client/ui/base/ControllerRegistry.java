/*
 * Holds the current AstroController in a volatile weak reference, so every thread sees the latest
 * setController and the registry does not keep the controller alive.
 */
package com.draratro.csx.sagent.astro.client.ui.base;

import java.lang.ref.WeakReference;

/**
 * Static registry of {@link AstroController} instance for static binding.
 *
 * All method are static thread-safe.
 */
public abstract class ControllerRegistry {

    private static final String LOG_TAG = ControllerRegistry.class.getSimpleName();

    private static volatile WeakReference<AstroController> controllerRef;

    public static void setController(final AstroController controller) {
        controllerRef = new WeakReference<AstroController>(controller);
    }

    /**
     * Reads the field once into a local, so the null check and get() use the same reference.
     * Returns null if nothing was set or the controller was collected.
     */
    public static AstroController getController() {
        final WeakReference<AstroController> ref = controllerRef;
        AstroController controller = ref != null ? ref.get() : null;

        if (controller == null) {
        }

        return controller;
    }

}
