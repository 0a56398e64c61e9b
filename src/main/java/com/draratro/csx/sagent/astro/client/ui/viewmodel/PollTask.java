/*
 * Timer task whose run posts a TimeoutRunnable wrapping itself to the owning view model's
 * uiExecutor, so the timeout is handled there.
 */
package com.draratro.csx.sagent.astro.client.ui.viewmodel;

import java.util.TimerTask;

/**
 * タイマーがタイムアウトしたことを表すタスク
 */
final class PollTask extends TimerTask {

    /** 親となる view model */
    final SAgentClientViewModel owner;

    PollTask(SAgentClientViewModel aOwner) {
        owner = aOwner;
    }

    @Override
    public final void run() {
        owner.uiExecutor.post(new TimeoutRunnable(this));
    }
}
