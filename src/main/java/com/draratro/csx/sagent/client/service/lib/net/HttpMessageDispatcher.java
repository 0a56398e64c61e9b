/*
 * Sends one message to the server and blocks until it can return the reply. dispatch serializes
 * the message to JSON_1 text and builds the server URL. It rewrites the URL path to the message
 * endpoint, posts the text through the shared HTTP client and deserializes the reply body back
 * into a message. Failures become SAgentException codes for serialization, timeout, send and
 * invalid-response cases. An interruption becomes a dispatch-failed message exception.
 */
package com.draratro.csx.sagent.client.service.lib.net;

import com.draratro.csx.sagent.fw.messaging.MessageAgent;
import com.draratro.csx.sagent.fw.messaging.MessageExceptionType;
import com.draratro.csx.sagent.fw.messaging.SAgentMessage;
import com.draratro.csx.sagent.fw.messaging.SAgentMessageException;
import com.draratro.csx.sagent.fw.serialize.SerializationFormat;
import com.draratro.csx.sagent.fw.serialize.Serializers;
import com.draratro.csx.sagent.fw.serialize.provider.CharacterBasedSerializer;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.common.SAgentException;
import com.draratro.csx.sagent.util.common.TraceEvent;
import com.draratro.csx.sagent.util.log.LogFileWriter;

import com.google.common.base.Strings;

import java.io.PrintWriter;
import java.io.StringWriter;

import lombok.SneakyThrows;

/**
 * Performs blocking HTTP message dispatch via remote server
 */
public final class HttpMessageDispatcher implements MessageAgent {

    /**
     * Passed to the HTTP client on each request, where a nonzero value turns on transfer logging;
     * it is volatile so the next dispatch sees a change made from another thread.
     */
    public volatile int loggingEnabled = 0;

    private final HttpPostClient httpClient;
    private final ServerUrlBuilder urlBuilder;

    public HttpMessageDispatcher(int loggingEnabled, HttpPostClient httpClient, ServerUrlBuilder urlBuilder) {
        this.loggingEnabled = loggingEnabled;
        this.httpClient = httpClient;
        this.urlBuilder = urlBuilder;
    }

    /**
     * Dispatch message via HTTP.
     */
    @Override
    @SneakyThrows
    public SAgentMessage dispatch(SAgentMessage message) {
        CharacterBasedSerializer serializer = Serializers.newCharacterBasedSerializer(SerializationFormat.JSON_1);

        String messageStr = null;
        try {
            messageStr = serializer.serialize(message, SAgentMessage.class);
        } catch (final NullPointerException e) {
            final StringWriter dest = new StringWriter();
            final PrintWriter out = new PrintWriter(dest);
            e.printStackTrace(out);
            final String stackTrace = dest.toString();
            out.close();

            // A NullPointerException whose stack trace passes through the platform's
            // TypeVariableImpl.hashCode is reported as a type-variable serialization error. The
            // stack trace is turned into text only so it can be searched for that frame.
            final SAgentException ze = new SAgentException(SAgentErrorCode.COMMUNICATION_SERIALIZE_TYPEVARIABLE_EXCEPTION, e);
            if (stackTrace.contains("libcore.reflect.TypeVariableImpl.hashCode")) {
                throw ze;
            } else {
                throw e; // something unrelated, keep this exception thrown as NullPointerException
            }
        }

        final String serverUrl = urlBuilder.buildServerUrl();
        SAgentMessage response = null;
        try {
            final String replacedUrl = serverUrl.replace("/algebra", "/message");

            String responseJson = null;
            try {
                responseJson = httpClient.sendRequest(replacedUrl, messageStr, loggingEnabled);
            } catch (final InterruptedException interruptedException) {
                throw new SAgentMessageException(MessageExceptionType.DISPATCH_FAILED, message, interruptedException);
            }

            LogFileWriter.trace(TraceEvent.C_RESPONSE_TO_OBJECT_START);
            // A null body, which the client returns when execute yields no response, counts as a
            // server timeout, and so does an empty body.
            if (Strings.isNullOrEmpty(responseJson)) {
                throw new SAgentException(SAgentErrorCode.COMMUNICATION_SERVER_RESPONSE_TIMEOUT_EXCEPTION);
            }
            response = serializer.deserialize(responseJson, SAgentMessage.class);
            LogFileWriter.trace(TraceEvent.C_RESPONSE_TO_OBJECT_END);
        } catch (final SAgentMessageException e) {
            throw e;
        } catch (final SAgentException e) {
            throw e;
        } catch (final SAgentHttpClientException httpEx) {
            // Only TIMEOUT, which the client uses for any IOException, becomes a response-timeout
            // code; status errors and an inactive network become a send error.
            if (httpEx.getExceptionType() == HttpClientErrorType.TIMEOUT) {
                throw new SAgentException(SAgentErrorCode.COMMUNICATION_SERVER_RESPONSE_TIMEOUT_EXCEPTION, httpEx);
            }
            throw new SAgentException(SAgentErrorCode.COMMUNICATION_SEND_SERVER_EXCEPTION, httpEx);
        } catch (final Exception e) {
            throw new SAgentException(SAgentErrorCode.COMMUNICATION_SERVER_RESPONSE_INVALID_EXCEPTION);
        }
        return response;
    }

}
