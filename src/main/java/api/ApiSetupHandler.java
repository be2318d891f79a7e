/*
 * Binds one channel to a shared ApiHandler; the index tells that handler which channel a call came
 * from.
 */
package api;

import platform.MessageCallback;
import platform.Reply;

import plugin.channel.PigeonHelpers;

import java.util.List;

/**
 * Hands each message's argument list to the api with this handler's index.
 */
public final class ApiSetupHandler implements MessageCallback {
    public final ApiHandler api;
    public final int index;

    public ApiSetupHandler(ApiHandler api, int index) {
        this.api = api;
        this.index = index;
    }

    @Override
    public final void onMessage(Object message, Reply reply) {
        // The message must already be decoded into a List, and the api's outcome reaches reply
        // through PigeonHelpers.answer.
        PigeonHelpers.answer(reply, () -> api.handle(index, (List<Object>) message));
    }
}
