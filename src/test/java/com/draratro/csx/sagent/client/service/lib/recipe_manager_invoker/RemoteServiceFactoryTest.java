package com.draratro.csx.sagent.client.service.lib.recipe_manager_invoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import com.draratro.csx.sagent.client.debug_preference.DebugPreference;
import com.draratro.csx.sagent.client.service.lib.net.ServerUrlBuilder;
import com.draratro.csx.sagent.common.util.ContextHolder;
import com.draratro.csx.sagent.fw.messaging.SAgentMessage;
import com.draratro.csx.sagent.fw.messaging.service.MethodInvocationMessage;
import com.draratro.csx.sagent.fw.messaging.service.MethodReturnMessage;
import com.draratro.csx.sagent.fw.serialize.SerializationFormat;
import com.draratro.csx.sagent.fw.serialize.Serializers;
import com.draratro.csx.sagent.fw.serialize.provider.CharacterBasedSerializer;
import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;
import com.draratro.csx.sagent.logging.service.ClientLoggingService;
import com.draratro.csx.sagent.util.SAgentConfigLoader;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.common.SAgentException;
import com.draratro.csx.sagent.util.preference.PreferenceManager2;
import com.draratro.csx.sagent.util.ssl.NetworkHelper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Remote service calls posted as JSON_1 to a loopback server, and how failed replies map to errors. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteServiceFactoryTest {
    private final CharacterBasedSerializer mSerializer = Serializers.newCharacterBasedSerializer(SerializationFormat.JSON_1);
    private final List<String> mReceived = new ArrayList<String>();
    private HttpServer mServer;
    /** What the server answers: "ok" (a method return), "status", "empty" or "garbage". */
    private volatile String mReply = "ok";
    private RemoteServiceFactory mFactory;

    @Before
    public void setUp() throws Exception {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", this::answer);
        mServer.start();
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager2.acquire(app, "test");
        DebugPreference debug = PreferenceManager2.getInstance().getPreference(DebugPreference.class);
        debug.setStringValue("core_server_url_key", "127.0.0.1/sagent-core-server/algebra");
        debug.setStringValue("core_server_port_key", String.valueOf(mServer.getAddress().getPort()));
        mFactory = new RemoteServiceFactory(0, new NetworkHelper(new ContextHolder(app)),
                new ServerUrlBuilder(debug, SAgentConfigLoader.load(app)));
    }

    @After
    public void tearDown() {
        mServer.stop(0);
        PreferenceManager2.release();
    }

    private void answer(HttpExchange exchange) throws java.io.IOException {
        String request = read(exchange.getRequestBody());
        String body = "";
        int status = 200;
        if ("ok".equals(mReply)) {
            MethodInvocationMessage invocation = (MethodInvocationMessage) mSerializer.deserialize(request, SAgentMessage.class);
            SAgentClientLoggingLog log = (SAgentClientLoggingLog) invocation.getArguments()[0];
            synchronized (mReceived) {
                mReceived.add(exchange.getRequestURI().getPath() + " " + exchange.getRequestHeaders().getFirst("X-Serialization-Spec")
                        + " " + invocation.getMethod().getName() + " " + log.getEvent() + " " + log.getAdditional());
            }
            body = mSerializer.serialize(new MethodReturnMessage(invocation, null), SAgentMessage.class);
        } else if ("status".equals(mReply)) {
            status = 503;
        } else if ("garbage".equals(mReply)) {
            body = "<html>not a message</html>";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0;) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    @Test
    public void callReachesServerAsJson() {
        mFactory.getService(ClientLoggingService.class).logging(new SAgentClientLoggingLog("CLIENT_APP_START", "first"));

        // "/algebra" in the debug URL is posted to "/message".
        assertEquals("[/sagent-core-server/message JSON_1 logging CLIENT_APP_START first]", mReceived.toString());
    }

    @Test
    public void failedRepliesMapToCommunicationErrors() {
        assertFailure("status", SAgentErrorCode.COMMUNICATION_SEND_SERVER_EXCEPTION);
        assertFailure("empty", SAgentErrorCode.COMMUNICATION_SERVER_RESPONSE_TIMEOUT_EXCEPTION);
        assertFailure("garbage", SAgentErrorCode.COMMUNICATION_SERVER_RESPONSE_INVALID_EXCEPTION);
        mServer.stop(0);
        // Nobody listening: the connection failure counts as a timeout.
        assertFailure("ok", SAgentErrorCode.COMMUNICATION_SERVER_RESPONSE_TIMEOUT_EXCEPTION);
    }

    private void assertFailure(String reply, SAgentErrorCode expected) {
        mReply = reply;
        try {
            mFactory.getService(ClientLoggingService.class).logging(new SAgentClientLoggingLog("EVENT"));
            fail(reply + " gave no error");
        } catch (SAgentException e) {
            assertEquals(reply, expected, e.getErrorCode());
        }
    }
}
