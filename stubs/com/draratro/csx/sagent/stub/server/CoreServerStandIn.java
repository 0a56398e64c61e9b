/* Stand-in for the recipe-manager ("core") server, AccuWeather and the TTS-data server: one HTTP server on 127.0.0.1. */
package com.draratro.csx.sagent.stub.server;

import com.draratro.csx.sagent.core.common.recipe_manager.FeedbackService;
import com.draratro.csx.sagent.core.common.recipe_manager.RecipeManagerFeedbackArg;
import com.draratro.csx.sagent.fw.messaging.SAgentMessage;
import com.draratro.csx.sagent.fw.messaging.service.MethodExceptionMessage;
import com.draratro.csx.sagent.fw.messaging.service.MethodInvocationMessage;
import com.draratro.csx.sagent.fw.messaging.service.MethodReturnMessage;
import com.draratro.csx.sagent.fw.serialize.SerializationFormat;
import com.draratro.csx.sagent.fw.serialize.Serializers;
import com.draratro.csx.sagent.fw.serialize.provider.CharacterBasedSerializer;
import com.draratro.csx.sagent.logging.log.SAgentClientLog;
import com.draratro.csx.sagent.logging.service.ClientLoggingService;
import com.draratro.csx.sagent.recipe.service.RecipeService;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the recipe-manager ("core") server and the AccuWeather API: one HTTP server on
 * 127.0.0.1. A JSON_1 method invocation POSTed to a path ending in "/message" is decoded with the
 * app's own fw/messaging classes and run on {@link StandInRecipeService} (RecipeService) or on this
 * server (FeedbackService, ClientLoggingService: kept in {@link #getReceived()}); the answer is a
 * MethodReturnMessage, or a MethodExceptionMessage for a method no service here has. A body that is
 * not a method invocation gets HTTP 400. GETs under /tts-data are the TTS-data paths
 * ({@link TtsDataStandIn}), other GETs the AccuWeather paths ({@link AccuWeatherStandIn}).
 */
public final class CoreServerStandIn implements FeedbackService, ClientLoggingService {

    private final CharacterBasedSerializer mSerializer = Serializers.newCharacterBasedSerializer(SerializationFormat.JSON_1);

    private final RecipeService mRecipeService = new StandInRecipeService();

    private final AccuWeatherStandIn mWeather = new AccuWeatherStandIn();

    private final TtsDataStandIn mTtsData = new TtsDataStandIn();

    private final List<Object> mReceived = new CopyOnWriteArrayList<Object>();

    private HttpServer mServer;
    private ExecutorService mExecutor;

    /**
     * Starts serving on 127.0.0.1.
     *
     * @param port the port, or 0 for any free one
     * @return the port it listens on
     */
    public int start(final int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::handle);
        // Each exchange on its own thread, so one slow or broken connection holds up no other.
        mExecutor = Executors.newCachedThreadPool();
        mServer.setExecutor(mExecutor);
        mServer.start();
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    /** The feedback and client logs received so far, in order. */
    public List<Object> getReceived() {
        return mReceived;
    }

    @Override
    public void putFeedback(final RecipeManagerFeedbackArg arg) {
        mReceived.add(arg);
    }

    @Override
    public void logging(final SAgentClientLog log) {
        mReceived.add(log);
    }

    private void handle(final HttpExchange exchange) throws IOException {
        final String path = exchange.getRequestURI().getPath();
        if (path.startsWith(TtsDataStandIn.PATH)) {
            mTtsData.serve(exchange);
            return;
        }
        String body;
        int status = 200;
        try {
            if ("POST".equals(exchange.getRequestMethod()) && path.endsWith("/message")) {
                body = answer(read(exchange.getRequestBody()));
            } else {
                body = mWeather.answer(path, query(exchange.getRequestURI().getRawQuery()));
                status = body == null ? 404 : 200;
            }
        } catch (RuntimeException e) {
            body = null;
            status = 400;
        }
        final byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Runs one JSON_1 method invocation and returns the JSON_1 answer.
     */
    private String answer(final String request) {
        final MethodInvocationMessage invocation = (MethodInvocationMessage) mSerializer.deserialize(request, SAgentMessage.class);
        final Method method = invocation.getMethod();
        final Class<?> type = method.getDeclaringClass();
        final Object service = type == RecipeService.class ? mRecipeService
                : type == FeedbackService.class || type == ClientLoggingService.class ? this : null;
        SAgentMessage reply;
        if (service == null) {
            reply = new MethodExceptionMessage(invocation, new IllegalStateException("no service for " + method));
        } else {
            try {
                reply = new MethodReturnMessage(invocation, method.invoke(service, invocation.getArguments()));
            } catch (InvocationTargetException e) {
                reply = new MethodExceptionMessage(invocation, e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return mSerializer.serialize(reply, SAgentMessage.class);
    }

    private static Map<String, String> query(final String rawQuery) {
        final Map<String, String> query = new HashMap<String, String>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                final int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(pair.substring(0, equals),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static String read(final InputStream in) throws IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0;) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
