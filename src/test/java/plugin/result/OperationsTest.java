/*
 * Tests two call wrappers: MapMethodCall, built from a plain map, which keeps its replies in its
 * own sink, and WrappedMethodCall, which reads CallData arguments given as a map, as JSON or as
 * null and answers through a CallOptions. That options object records each reply in answers. The
 * last test puts a WrappedMethodCall behind a channel handler.
 */
package plugin.result;

import app.messaging.MessagingHelper;

import engine.EngineMessenger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import messages.CallData;
import messages.CallOptions;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static platform.ChannelsTest.send;

public class OperationsTest {
    /**
     * JUnit 4 builds a new instance for each test method, so this list starts empty in every test
     * and holds the replies in the order they were sent.
     */
    private final List<Object> answers = new ArrayList<>();
    /**
     * A success is recorded as the bare result and an error as a list of code, message and
     * details, which is the shape the second test compares against.
     */
    private final CallOptions options = new CallOptions() {
        public void success(Object result) {
            answers.add(result);
        }

        public void error(String code, String message, Object details) {
            answers.add(Arrays.asList(code, message, details));
        }

        public void notImplemented() {
        }
    };

    @Test
    public void mapMethodCallKeepsRepliesInItsHandler() {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("method", "open");
        arguments.put("enabled", true);
        arguments.put("transactionId", 1);
        MapMethodCall operation = new MapMethodCall(arguments, false);
        assertEquals("open", operation.getMethod());
        assertEquals(1, operation.argument("transactionId"));
        // The map holds enabled=true, yet isEnabled is expected to be false for this call.
        assertFalse(operation.isEnabled());
        assertTrue(operation.hasTransactionId());
        assertFalse(new MapMethodCall(Collections.emptyMap(), true).hasTransactionId());
        operation.sendSuccess("done");
        assertEquals("done", operation.sink.result);
        HashMap<String, String> extra = new HashMap<>();
        operation.sendError("E", extra);
        assertEquals("E", operation.sink.errorCode);
        // This checks identity, not equality: the very same map instance must reach the sink.
        assertTrue(operation.sink.extraInfo == extra);
    }

    @Test
    public void wrappedMethodCallReadsItsArgumentsAndAnswersTheCall() throws Exception {
        WrappedMethodCall fromMap = new WrappedMethodCall(new CallData("open", Collections.singletonMap("enabled", true)), options);
        assertEquals("open", fromMap.getMethod());
        assertTrue(fromMap.isEnabled());
        assertFalse(fromMap.hasTransactionId());
        WrappedMethodCall fromJson = new WrappedMethodCall(new CallData("open", new JSONObject("{\"transactionId\": 2}")), options);
        // org.json parses 2 as an Integer, so it equals the boxed 2 here.
        assertEquals(2, fromJson.argument("transactionId"));
        assertFalse(fromJson.isEnabled());
        assertTrue(fromJson.hasTransactionId());
        WrappedMethodCall empty = new WrappedMethodCall(new CallData("open", null), options);
        assertNull(empty.argument("enabled"));
        assertFalse(empty.hasTransactionId());
        // Arguments given as a String, rather than a map or JSON, are expected to fail with
        // ClassCastException rather than report no id.
        assertThrows(ClassCastException.class, () -> new WrappedMethodCall(new CallData("open", "text"), options).hasTransactionId());

        fromMap.sendSuccess("done");
        HashMap<String, String> extra = new HashMap<>();
        fromMap.sendError("E", extra);
        // sendError passes no message, so the error is recorded as "E", null and the extra map.
        assertEquals(Arrays.asList("done", Arrays.asList("E", null, extra)), answers);
    }

    @Test
    public void wrappedMethodCallRepliesThroughMethodChannel() {
        EngineMessenger messenger = new EngineMessenger();
        new MessagingHelper(messenger, "operations").setMethodCallHandler((call, result) -> new WrappedMethodCall(call, result).sendSuccess(call.method));
        // The handler replies with call.method, so getting back a list that holds "open" shows the
        // reply went through WrappedMethodCall to the sender.
        assertEquals(Collections.singletonList("open"), send(messenger, "operations", Arrays.asList("open", null)));
    }
}
