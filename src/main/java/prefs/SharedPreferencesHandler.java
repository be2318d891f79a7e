package prefs;

import platform.MessageCallback;
import platform.Reply;

import plugin.channel.PigeonHelpers;

import java.util.List;

/**
 * Calls the api method of one SharedPreferencesApi channel with the sent arguments. index follows
 * the order in which PigeonHelpers.setUpSharedPreferencesApi registers the channels.
 */
public final class SharedPreferencesHandler implements MessageCallback {
    public final SharedPreferencesApi api;
    public final int index;

    public SharedPreferencesHandler(SharedPreferencesApi api, int index) {
        this.api = api;
        this.index = index;
    }

    @Override
    public final void onMessage(Object message, Reply reply) {
        PigeonHelpers.answer(reply, () -> call((List<Object>) message));
    }

    private Object call(List<Object> args) {
        switch (index) {
            case 0:
                return api.remove((String) args.get(0));
            case 1:
                return api.setBool((String) args.get(0), (Boolean) args.get(1));
            case 2:
                return api.setString((String) args.get(0), (String) args.get(1));
            case 3:
                return api.setInt((String) args.get(0), (Long) args.get(1));
            case 4:
                return api.setDouble((String) args.get(0), (Double) args.get(1));
            case 5:
                return api.setStringList((String) args.get(0), (List<String>) args.get(1));
            case 6:
                return api.clear();
            default:
                return api.getAll();
        }
    }
}
