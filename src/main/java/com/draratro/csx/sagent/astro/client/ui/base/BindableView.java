package com.draratro.csx.sagent.astro.client.ui.base;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * a custom View that has tight coupling with some {@link ViewModel} object
 */
public abstract class BindableView extends FrameLayout implements Updatable {

    public BindableView(Context context) {
        super(context);
        // This runs inside the constructor chain, so field initializers of the subclass have not
        // yet run.
        initView(context);
    }

    protected abstract void initView(Context context);

    protected abstract ViewModel getViewModel();

    /**
     * This should be called each time {@link ViewModel#update()} is called
     */
    @Override
    public void update() {
        final ViewModel viewModel = getViewModel();
        // A missing view model is treated like an invisible one. INVISIBLE still keeps the layout
        // space.
        if (viewModel == null) {
            setVisibility(INVISIBLE);
            setEnabled(false);
        } else if (viewModel.visible) {
            setVisibility(VISIBLE);
            setEnabled(viewModel.enabled);
        } else {
            setVisibility(INVISIBLE);
            setEnabled(false);
        }
    }

    /**
     * Does nothing here; subclasses override it when they hold resources.
     */
    public void onDestroy() {

    }

    public void setDateFormat(final DateMode mode) {

    }

    public abstract void setViewModel(final ViewModel viewModel);
}
