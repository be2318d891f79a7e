package plugin.result;

import java.io.Serializable;
import java.util.HashMap;

/// A result that forwards success and error replies to the [ResultSink] returned by
/// [#resultSink()].
public abstract class ResultForwarder extends ResultBase {
    public abstract ResultSink resultSink();

    /**
     * Both methods are final and call resultSink() on every reply, so a subclass can only redirect
     * replies by changing what resultSink() returns.
     */
    @Override
    public final void sendSuccess(final Serializable result) {
        resultSink().sendSuccess(result);
    }

    @Override
    public final void sendError(final String errorCode, final HashMap extraInfo) {
        resultSink().sendError(errorCode, extraInfo);
    }
}
