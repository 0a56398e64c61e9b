/*
 * The layout's requestStart queues this task. When it runs, it starts whatever view model the
 * layout holds at that moment and does nothing if none is attached.
 */
package com.draratro.csx.sagent.astro.client.ui.view;

import com.draratro.csx.sagent.astro.client.ui.viewmodel.SAgentClientViewModel;

final class StartViewModelRunnable implements Runnable
{
    final SAgentClientLayout layout;

    StartViewModelRunnable( final SAgentClientLayout layout )
    {
        this.layout = layout;
    }

    @Override
    public final void run()
    {
        final SAgentClientViewModel vm = layout.viewModel;
        if ( vm != null )
        {
            vm.start();
        }
    }

}
