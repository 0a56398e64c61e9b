/*
 * Implemented by views that ViewModel refreshes, such as BindableView.
 */
package com.draratro.csx.sagent.astro.client.ui.base;

public interface Updatable {
    void update();
}
