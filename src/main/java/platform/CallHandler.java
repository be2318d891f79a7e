/*
 * Receives each decoded call together with the CallOptions that answers it.
 */
package platform;

import messages.CallData;
import messages.CallOptions;

public interface CallHandler {
    void onMethodCall(CallData call, CallOptions result);
}
