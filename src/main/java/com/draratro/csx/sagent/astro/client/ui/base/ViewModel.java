/*
 * Holds the visible and enabled flags for one weakly bound view. show() and disable() change a
 * flag only when it differs and then call the view's update(), which reads these package-visible
 * fields back.
 */
package com.draratro.csx.sagent.astro.client.ui.base;

import java.lang.ref.WeakReference;

public class ViewModel {
    private WeakReference<Updatable> viewRef;

    boolean visible = true;

    boolean enabled = true;

    private AstroController controller;

    /**
     * Captures whatever controller is registered at this moment, which may be null.
     */
    public ViewModel() {
        controller = ControllerRegistry.getController();
    }

    private void update() {
        Updatable view = getView();
        if (view != null) {
            view.update();
        }
    }

    public final void bind(final Updatable view) {
        viewRef = new WeakReference<Updatable>(view);
    }

    public final void show() {
        if (true != visible) {
            visible = true;
            update();
        }
    }

    public final void disable() {
        if (enabled) {
            enabled = false;
            update();
        }
    }

    /**
     * Null before bind() is called or after the view has been collected.
     */
    protected final Updatable getView() {
        return viewRef != null ? viewRef.get() : null;
    }
}
