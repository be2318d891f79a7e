package reply;

import plugin.result.MapMethodCall;
import plugin.result.ResultSink;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Keeps the last success result, or the last error's code and extra info, of its operation.
 */
public final class ReplyHandler implements ResultSink {
    public final MapMethodCall operation;
    public Serializable result;
    public String errorCode;
    public HashMap extraInfo;

    public ReplyHandler(MapMethodCall operation) {
        this.operation = operation;
    }

    @Override
    public final void sendSuccess(Serializable result) {
        this.result = result;
    }

    @Override
    public final void sendError(String errorCode, HashMap extraInfo) {
        this.errorCode = errorCode;
        this.extraInfo = extraInfo;
    }
}
