/*
 * Initialization progress: not started, in progress, or finished.
 */
package com.draratro.csx.sagent.astro.client.ui.viewmodel;

enum InitState {
    /**
     * 未初期化
     */
    UNINITIALIZED,
    /**
     * 初期化中
     */
    INITIALIZING,
    /**
     * 初期化完了
     */
    INITIALIZE_FINISHED;
}
