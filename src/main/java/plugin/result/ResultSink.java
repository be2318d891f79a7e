/*
 * Takes a call's outcome: a success value, or an error code with extra details.
 */
package plugin.result;

import java.io.Serializable;
import java.util.HashMap;

public interface ResultSink {
    void sendSuccess(Serializable result);
    void sendError(String errorCode, HashMap extraInfo);
}
