package com.draratro.csx.sagent.fw.serialize.json;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.draratro.csx.sagent.fw.messaging.SAgentMessage;
import com.draratro.csx.sagent.fw.messaging.service.MethodInvocationMessage;
import com.draratro.csx.sagent.fw.messaging.service.SAgentService;
import com.draratro.csx.sagent.fw.serialize.SerializationFormat;
import com.draratro.csx.sagent.fw.serialize.SerializeException;
import com.draratro.csx.sagent.fw.serialize.Serializers;
import com.draratro.csx.sagent.fw.serialize.provider.CharacterBasedSerializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** JSON_1, the wire format of messages to the core server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonSerializerTest {

    interface Greeter extends SAgentService {
        String greet(String name, int times, List<String> tags, Locale locale);
    }

    private final CharacterBasedSerializer mSerializer =
            Serializers.newCharacterBasedSerializer(SerializationFormat.JSON_1);

    @Test
    public void invocationMessageRoundTrips() throws Exception {
        Method greet = Greeter.class.getMethod("greet", String.class, int.class, List.class, Locale.class);
        Object[] args = {"bob", 5, Arrays.asList("p", "q"), Locale.JAPAN};

        String json = mSerializer.serialize(new MethodInvocationMessage(greet, args), SAgentMessage.class);
        assertTrue(json, json.startsWith("{\"@c\":\"" + MethodInvocationMessage.class.getName() + "\",\"@v\":1,"));
        // A primitive parameter carries its boxed class.
        assertTrue(json, json.contains("{\"@c\":\"java.lang.Integer\",\"@d\":5}"));

        MethodInvocationMessage back = (MethodInvocationMessage) mSerializer.deserialize(json, SAgentMessage.class);
        assertEquals(greet, back.getMethod());
        assertArrayEquals(args, back.getArguments());
    }

    @Test
    public void truncatedUnknownOrForeignVersionMessagesAreRejected() {
        try {
            mSerializer.deserialize("{\"@c\":", SAgentMessage.class);
            fail();
        } catch (IllegalStateException e) {
            // The reader's EOFException, as HttpMessageDispatcher sees a cut-off reply.
        }
        try {
            mSerializer.deserialize("{\"@c\":\"no.such.Message\",\"@d\":[]}", SAgentMessage.class);
            fail();
        } catch (SerializeException e) {
            assertTrue(e.getCause() instanceof ClassNotFoundException);
        }
        try {
            mSerializer.deserialize("{\"@c\":\"" + MethodInvocationMessage.class.getName() + "\",\"@v\":2,\"@d\":[]}",
                    SAgentMessage.class);
            fail();
        } catch (SerializeException e) {
            assertEquals("Inconvertible version", e.getMessage());
        }
    }
}
