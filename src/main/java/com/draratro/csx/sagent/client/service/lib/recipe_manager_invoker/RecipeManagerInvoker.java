/*
 * Gives the client one entry point to the recipe server: the constructor wraps the listeners, and
 * init must run next because it builds the remote service factory, the dispatcher and the feedback
 * service that every other method uses. dispatchRequest runs synchronously on the caller's thread,
 * and the dispatching flag lets another thread abort its network call. Feedback and service-info
 * requests run on worker threads from the exception-logging thread factory. The context stacks it
 * clears are static, so they are shared by every invoker.
 */
package com.draratro.csx.sagent.client.service.lib.recipe_manager_invoker;

import com.draratro.csx.sagent.client.service.lib.net.ServerUrlBuilder;
import com.draratro.csx.sagent.client.service.lib.recipe_manager_callback.RecipeCallback;
import com.draratro.csx.sagent.client.service.lib.thread_executor.ExceptionLogInstaller;
import com.draratro.csx.sagent.core.common.recipe_manager.FeedbackService;
import com.draratro.csx.sagent.core.common.recipe_manager.RecipeManagerFeedbackArg;
import com.draratro.csx.sagent.core.common.recipe_manager.RecipeRequest;
import com.draratro.csx.sagent.fw.messaging.service.ServiceInvocationException;
import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;
import com.draratro.csx.sagent.recipe.core.history.HistoryCallbackHolder;
import com.draratro.csx.sagent.recipe.core.history.HistoryListener;
import com.draratro.csx.sagent.recipe.core.reverseinvoke.ReverseInvokeListener;
import com.draratro.csx.sagent.recipe.core.reverseinvoke.ReverseInvoker;
import com.draratro.csx.sagent.recipe.service.RecipeServiceInfoRequest;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.common.SAgentException;
import com.draratro.csx.sagent.util.common.TraceEvent;
import com.draratro.csx.sagent.util.log.LogFileWriter;
import com.draratro.csx.sagent.util.ssl.NetworkHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Recipe Engine の機能を呼び出すための外部 I/F.
 */
public class RecipeManagerInvoker {

    private static final Logger LOGGER = LoggerFactory.getLogger(RecipeManagerInvoker.class.getSimpleName());

    /**
     * Service type given to init and passed to RemoteServiceFactory.
     */
    int remoteServiceId;

    /**
     * リモートサービスとのインターフェース
     */
    RemoteServiceFactory mRemoteServiceFactory;

    /**
     * Recipe Manager の呼び出しと、結果の取得を行うユーティリティ
     */
    RecipeDispatcher recipeDispatcher;

    /**
     * Recipe Manager から通知される結果を受け取るためのコールバック
     */
    RecipeCallback presentationListener;

    /**
     * Built in init from the remote service factory and stays null until then.
     */
    FeedbackService feedbackService;

    /**
     * reverse invoker which is used to invoke reverse-invoke.
     */
    ReverseInvoker reverseInvoker;

    /**
     * history holder which is used to write back to history component.
     */
    HistoryCallbackHolder historyManager;

    /**
     * Thread factory from init, so sendFeedback and fetchServiceInfoAsync throw a
     * NullPointerException if called before init.
     */
    private ExceptionLogInstaller mExUtil;

    /**
     * マルチスレッド処理のためのワーカースレッド
     */
    private Thread dispatchThread;

    /**
     * Set in init and used by logTiming after each dispatch that returns normally.
     */
    private LocalClientLoggingService loggingService;

    /**
     * コンストラクタ
     *
     * @param presentationListener 結果受信リスナ
     */
    public RecipeManagerInvoker(
            final RecipeCallback presentationListener, final ReverseInvokeListener reverseInvokeListener,
            final HistoryListener historyListener) {
        // The listeners are wrapped once here, and every DispatchContext built by dispatchRequest
        // shares these same objects.
        this.presentationListener = presentationListener;
        this.reverseInvoker = new ReverseInvoker(reverseInvokeListener);
        this.historyManager = new HistoryCallbackHolder(historyListener);
    }

    /**
     * Reports a failed service invocation to the listener unless it was caused by an interrupt.
     *
     * @param e the exception thrown by the service call
     */
    final void notifyInvocationError(final ServiceInvocationException e) {
        // An interrupt cause means the call was cancelled, so nothing is reported.
        if (!(e.getCause() instanceof InterruptedException)) {
            if (e.getCause() instanceof SAgentException) {
                // An SAgentException cause is passed on unchanged, with no service status.
                presentationListener.onServiceStatusChanged((SAgentException) e.getCause(), null);
            } else {
                // Any other cause, including a null one, is wrapped as UNKNOWN_ERROR.
                presentationListener.onServiceStatusChanged(new SAgentException(SAgentErrorCode.UNKNOWN_ERROR, e.getCause()), null);
            }
        }
    }

    /**
     * ログを生成する
     *
     * @param serviceType サービスタイプ
     */
    final void logTiming(final String serviceType) {

        // 引数のserviceTypeと時間情報リストをワンパッケージにして送信
        loggingService.logging(new SAgentClientLoggingLog(serviceType, LogFileWriter.getTimeListText()));

        // ログバッファにためられた時間情報をflush
        LogFileWriter.outputTimeListLog();
    }

    /**
     * 初期化時に実行する
     *
     * @param serviceType 対象サービスタイプ
     */
    public final void init(final int serviceType,
            final LocalClientLoggingService loggingService,
            final ExceptionLogInstaller exUtil,
            final NetworkHelper networkHelper,
            final ServerUrlBuilder serverUrlBuilder) {
        this.remoteServiceId = serviceType;
        // The dispatcher and feedbackService built below both depend on this factory, so it must
        // be created first.
        this.mRemoteServiceFactory = new RemoteServiceFactory(remoteServiceId, networkHelper, serverUrlBuilder);
        this.recipeDispatcher = new RecipeDispatcher(mRemoteServiceFactory,
                new ServiceStatusFetcher(networkHelper, serverUrlBuilder));
        this.feedbackService = this.mRemoteServiceFactory.getService(FeedbackService.class);
        this.loggingService = loggingService;
        this.mExUtil = exUtil;
    }

    /**
     * リクエストをサーバーに送る
     *
     * @param recipeManagerFeedbackArg リクエストパラメータ
     * @param mode service mode
     */
    public final void sendFeedback(RecipeManagerFeedbackArg recipeManagerFeedbackArg, final int mode) {
        // Only the latest feedback thread is kept, so if sendFeedback is called again before the
        // first thread ends, stopDispatchThread joins only the newer thread.
        final PutFeedbackTask task = new PutFeedbackTask(this, mode, recipeManagerFeedbackArg);
        dispatchThread = mExUtil.createThread(task);
        dispatchThread.start();
    }

    /**
     * True only while recipeDispatcher.dispatchRequest is running; interruptIfDispatching reads it
     * to decide whether to abort.
     */
    private boolean dispatching;

    /**
     * リクエストをサーバーに送る
     *
     * @param recipeRequest リクエストパラメータ
     * @param mode service mode
     */
    public final void dispatchRequest(final RecipeRequest recipeRequest, final int mode) throws InterruptedException {
        LogFileWriter.recordEvent(TraceEvent.C_RecipeManagerInvoker_startDispatching);

        // The mode is passed to the factory as its last post time before any request is sent.
        recipeDispatcher.setServiceMode(mode);

        LogFileWriter.recordEvent(TraceEvent.C_RecipeManagerInvoker_startDispatching_before_run);
        try {
            dispatching = true;
            // Each call gets a new DispatchContext, but its stacks are static, so suspended
            // contexts from earlier calls carry over; recursive re-dispatches also run on this
            // thread.
            recipeDispatcher.dispatchRequest(recipeRequest, new DispatchContext(presentationListener, historyManager, reverseInvoker));
        } catch (InterruptedException e) {

            LogFileWriter.recordEvent(TraceEvent.C_RecipeManagerInvoker_startDispatching_interrupted_run);
            throw e;

        } finally {

            // Reset even when an exception escapes, so a later interruptIfDispatching does not
            // abort an unrelated call.
            dispatching = false;

        }

        LogFileWriter.recordEvent(TraceEvent.C_RecipeManagerInvoker_startDispatching_after_run);
        // Reached only when the dispatch returns without throwing.
        logTiming("CLIENT_POST_TIME");
        LogFileWriter.recordEvent(TraceEvent.C_RecipeManagerInvoker_afterDispatching);
    }

    /**
     * The thread reference is not kept, so stopDispatchThread cannot stop this task.
     */
    public final void fetchServiceInfoAsync(final RecipeServiceInfoRequest request) {
        final GetRecipeServiceInfoTask task = new GetRecipeServiceInfoTask(this, request);
        Thread thread = mExUtil.createThread(task);
        thread.start();
    }

    /**
     * リソースを解放する
     */
    public final void release() {

        // Needs recipeDispatcher from init, so calling release before init throws a
        // NullPointerException.
        clearStacks();

        // After this, a dispatchRequest would build a DispatchContext with null collaborators.
        this.presentationListener = null;
        this.reverseInvoker = null;
        this.historyManager = null;
    }

    public final void clearStacks() {
        // Clears the static stacks, which affects every invoker and not just this one.
        recipeDispatcher.clearStacks();
    }

    public final void interruptIfDispatching() {
        if (dispatching) {
            recipeDispatcher.interruptService();
        }
    }

    public final void stopDispatchThread() {
        if (dispatchThread != null) {
            dispatchThread.interrupt();
            // The abort goes with the interrupt so that a network call blocked in the feedback
            // task can end and join can return.
            mRemoteServiceFactory.netFactory.abort();
            try {
                // Waits for the feedback task to finish; if the caller is interrupted during the
                // wait, the interrupt is dropped and the reference is cleared anyway.
                dispatchThread.join();
            } catch (InterruptedException e1) {
                // nop
            }
            dispatchThread = null;
        }
    }

    @Deprecated
    public final void cancelService() {
        // Unlike interruptIfDispatching, aborts without checking whether a dispatch is running.
        recipeDispatcher.interruptService();
    }
}
