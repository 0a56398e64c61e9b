/*
 * Implements ClientLoggingService on the client side: logging fills each log with developer flag,
 * user, application, device, locale and version, then posts it to a private handler thread. There,
 * a LoggingTask calls loggingInternal, which gets a remote ClientLoggingService from
 * RemoteServiceFactory and sends the log while recording trace times. Send failures of the two
 * checked kinds are dropped. Any other exception goes to sendLoggingUnexpectedError, which sends
 * one summary log. setClientInfo may be called at any time to replace the fallback values, and
 * destory ends the thread.
 */
package com.draratro.csx.sagent.client.service.lib.recipe_manager_invoker;

import android.os.Handler;
import android.os.HandlerThread;

import com.draratro.csx.sagent.client.service.lib.net.ServerUrlBuilder;
import com.draratro.csx.sagent.client.service.lib.thread_executor.ExceptionLogInstaller;
import com.draratro.csx.sagent.fw.messaging.service.ServiceInvocationException;
import com.draratro.csx.sagent.logging.log.SAgentClientLog;
import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;
import com.draratro.csx.sagent.logging.service.ClientLoggingService;
import com.draratro.csx.sagent.util.common.ClientAppInfo;
import com.draratro.csx.sagent.util.common.ClientServiceInfo;
import com.draratro.csx.sagent.util.common.SAgentException;
import com.draratro.csx.sagent.util.common.TraceEvent;
import com.draratro.csx.sagent.util.log.LogFileWriter;
import com.draratro.csx.sagent.util.ssl.NetworkHelper;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * ClientLoggingServiceをClient環境で呼ばれるように
 */

public class LocalClientLoggingService implements ClientLoggingService {
    private final Logger mLogger = LoggerFactory.getLogger(LocalClientLoggingService.class);

    /**
     * Null until setClientInfo is called; while null, logging falls back to the session name and
     * fixed values.
     */
    private ClientAppInfo mAppInfo;

    private ClientServiceInfo mServiceInfo;

    private final RemoteServiceFactory mRemoteServiceFactory;
    private final String mSessionName;
    private final boolean mIsDeveloper;
    private final String mUserId;
    private final ExceptionLogInstaller mExUtil;
    private final HandlerThread mHandlerThread;
    private final Handler mHandler;

    public LocalClientLoggingService(final int clientService, final String userId, final boolean isDeveloper, final String sessionName,
                    final ExceptionLogInstaller exUtil, final NetworkHelper networkHelper, final ServerUrlBuilder serverUrlBuilder) {
        mRemoteServiceFactory = new RemoteServiceFactory(clientService, networkHelper, serverUrlBuilder);
        mIsDeveloper = isDeveloper;
        mUserId = userId;
        mSessionName = sessionName;
        mExUtil = exUtil;
        // The thread must be started before getLooper is called, because the Handler is bound to
        // that looper.
        mHandlerThread = mExUtil.createHandlerThread("loggingService-" + sessionName);
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
    }

    /*
     * Loggingの処理。
     *
     */
    final void loggingInternal(final SAgentClientLog clientLog) {
        // Runs on the handler thread, so tasks are sent one at a time in posting order.
        try {
            LogFileWriter.recordTime(TraceEvent.C_CLIENT_LOGGING_START);
            ClientLoggingService service = mRemoteServiceFactory.getService(ClientLoggingService.class);
            LogFileWriter.recordTime(TraceEvent.C_LocalClientLoggingService_loggingInternal_before_logging);
            service.logging(clientLog);
            LogFileWriter.recordTime(TraceEvent.C_LocalClientLoggingService_loggingInternal_after_logging);
        } catch (SAgentException | ServiceInvocationException e) {
            // ログ送信でエラーが起こったとしてもエラーを無視して処理を進める
            return;
        } finally {
            // Runs on success, on a dropped send error and on any other exception, so every
            // attempt is closed and the time list is written out.
            LogFileWriter.recordTime(TraceEvent.C_CLIENT_LOGGING_END);
            outputTimeListLog();
        }
    }

    private void outputTimeListLog() {
        LogFileWriter.outputTimeListLog();
    }

    /*
     * Loggingで予期せぬエラーが起こった場合
     */
    final void sendLoggingUnexpectedError(final SAgentClientLog logged, final Exception ex) {
        // Builds text such as "ExceptionClass:java.lang.IllegalStateException,
        // SAgentClientLogClass:" followed by the failed log's class name, and copies the identity
        // fields from the failed log.
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("ExceptionClass:");
            stringBuilder.append(ex.getClass().getName());
            stringBuilder.append(", SAgentClientLogClass:");
            stringBuilder.append(logged.getClass().getName());
            SAgentClientLog clientLog = new SAgentClientLoggingLog("CLIENT_LOG_SEND_EXCEPTION", stringBuilder.toString());
            clientLog.setApplicationName(logged.getApplicationName());
            clientLog.setDeviceType(logged.getDeviceType());
            clientLog.setIsDeveloper(logged.isDeveloper());
            clientLog.setLocale(logged.getLocale());
            clientLog.setUserId(logged.getUserId());
            clientLog.setVersionCode(logged.getVersionCode());
            clientLog.setVersionName(logged.getVersionName());
            // Called directly rather than posted, so the summary is sent once on the current
            // thread; any failure is dropped below, which prevents repeated error reports.
            this.loggingInternal(clientLog);
        } catch (Exception e) {
            // これ以上発生するエラーに対して何もしない
        }
    }

    public void abort() {
        mRemoteServiceFactory.netFactory.abort();
    }

    public void setClientInfo(final ClientAppInfo clientAppInfo, final ClientServiceInfo clientServiceInfo) {
        mAppInfo = clientAppInfo;
        mServiceInfo = clientServiceInfo;
    }

    public void destory() {
        // quitSafely lets messages already due finish; after that, Handler.post returns false and
        // later logs are not sent.
        mHandlerThread.quitSafely();
    }

    public void init() {
        /*
         * 処理なし
         */
    }

    @Override
    public void logging(final SAgentClientLog clientLog) {
        clientLog.setIsDeveloper(mIsDeveloper);
        // The service info's user ID takes priority over the one given to the constructor.
        clientLog.setUserId(mServiceInfo != null ? mServiceInfo.getUserId() : mUserId);
        clientLog.setApplicationName(mAppInfo != null ? mAppInfo.getPackageName() : mSessionName);
        clientLog.setDeviceType(mAppInfo != null ? mAppInfo.getDeviceType() : "Unknown");
        // Without app info, the log gets Locale.US, version code 0 and "Unknown" for both device
        // type and version name.
        clientLog.setLocale(mAppInfo != null ? mAppInfo.getLocaleForService() : Locale.US);
        clientLog.setVersionCode(mAppInfo != null ? mAppInfo.getVersionCode() : 0);
        clientLog.setVersionName(mAppInfo != null ? mAppInfo.getVersionName() : "Unknown");

        // Posting keeps the caller's thread from waiting on the network call.
        mHandler.post(new LoggingTask(this, clientLog));
    }
}
