package com.draratro.csx.sagent.fw.messaging.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import com.draratro.csx.sagent.fw.messaging.MessageAgent;
import com.draratro.csx.sagent.fw.messaging.MessageExceptionType;
import com.draratro.csx.sagent.fw.messaging.SAgentMessage;
import com.draratro.csx.sagent.fw.serialize.SerializationFormat;
import com.draratro.csx.sagent.fw.serialize.Serializers;
import com.draratro.csx.sagent.fw.serialize.provider.CharacterBasedSerializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.InvocationTargetException;

/** Remote calls: a proxy call travels as JSON_1 to a server object and its answer comes back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceProxyFactoryTest {

    public interface Counter extends SAgentService {
        int add(String name, int amount);

        int total();

        void reset(String reason);
    }

    /** The server side: keeps a total; refuses an empty reason. */
    public static final class CounterImpl implements Counter {
        int mTotal;

        @Override
        public int add(String name, int amount) {
            mTotal += amount;
            return mTotal;
        }

        @Override
        public int total() {
            return mTotal;
        }

        @Override
        public void reset(String reason) {
            if (reason.isEmpty()) {
                throw new IllegalStateException("reason required");
            }
            mTotal = 0;
        }
    }

    /** Serialises each request and reply with JSON_1, as the HTTP dispatcher and server do. */
    static final class LoopbackAgent implements MessageAgent {
        final CharacterBasedSerializer mJson = Serializers.newCharacterBasedSerializer(SerializationFormat.JSON_1);
        final Object mTarget;

        LoopbackAgent(Object target) {
            mTarget = target;
        }

        @Override
        public SAgentMessage dispatch(SAgentMessage request) {
            MethodInvocationMessage inv = (MethodInvocationMessage) mJson.deserialize(
                    mJson.serialize(request, SAgentMessage.class), SAgentMessage.class);
            SAgentMessage reply;
            try {
                reply = new MethodReturnMessage(inv, inv.getMethod().invoke(mTarget, inv.getArguments()));
            } catch (InvocationTargetException e) {
                reply = new MethodExceptionMessage(inv, e.getCause());
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
            return mJson.deserialize(mJson.serialize(reply, SAgentMessage.class), SAgentMessage.class);
        }
    }

    @Test
    public void callsReachTheServerAndReturnItsAnswer() {
        ServiceProxyFactory factory = new ServiceProxyFactory();
        CounterImpl server = new CounterImpl();
        factory.setMessageAgent(new LoopbackAgent(server));
        Counter counter = factory.getService2(Counter.class);

        assertEquals(3, counter.add("a", 3));
        assertEquals(7, counter.add("b", 4));
        // A call without arguments.
        assertEquals(7, counter.total());
        counter.reset("done");
        assertEquals(0, server.mTotal);
    }

    @Test
    public void serverExceptionsAndBadRepliesReachTheCaller() {
        ServiceProxyFactory factory = new ServiceProxyFactory();
        try {
            factory.getService2(Counter.class);
            fail();
        } catch (IllegalStateException e) {
            // No agent yet.
        }

        factory.setMessageAgent(new LoopbackAgent(new CounterImpl()));
        try {
            factory.getService2(Counter.class).reset("");
            fail();
        } catch (IllegalStateException e) {
            assertEquals("reason required", e.getMessage());
        }

        // An agent that answers with something other than a return or exception message.
        factory.setMessageAgent(new MessageAgent() {
            @Override
            public SAgentMessage dispatch(SAgentMessage request) {
                return request;
            }
        });
        try {
            factory.getService2(Counter.class).total();
            fail();
        } catch (ServiceInvocationException e) {
            assertEquals(MessageExceptionType.NOT_ACCEPTABLE_MESSAGE_TYPE.getCode(), e.getMessage());
        }
    }
}
