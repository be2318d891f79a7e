/*
 * Each handler answers one PathProviderApi channel. onMessage gives PigeonHelpers.answer a lambda
 * that calls path. path switches on index to read one of the plugin context's directories and
 * returns either a path string or a list of paths. The per-type external directories pick their
 * Environment constant by reflection, which is why path declares ReflectiveOperationException.
 */
package plugin.channel;

import android.content.Context;
import android.os.Environment;

import platform.MessageCallback;
import platform.Reply;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Answers one PathProviderApi channel from the plugin's context. index follows the order in which
 * PigeonHelpers.setUpPathProviderApi registers the channels.
 */
public final class PathProviderHandler implements MessageCallback {
    public final PathProviderPlugin plugin;
    public final int index;

    public PathProviderHandler(PathProviderPlugin plugin, int index) {
        this.plugin = plugin;
        this.index = index;
    }

    @Override
    public final void onMessage(Object message, Reply reply) {
        PigeonHelpers.answer(reply, () -> path((List<Object>) message));
    }

    private Object path(List<Object> args) throws ReflectiveOperationException {
        Context context = plugin.context;
        switch (index) {
            // Indices 0 and 3 both answer with the cache directory.
            case 0:
            case 3:
                return context.getCacheDir().getPath();
            case 1:
                return context.getFilesDir().getPath();
            case 2:
                // getDir creates the directory if it does not exist, and Android prefixes its name
                // with app_.
                return context.getDir("flutter", Context.MODE_PRIVATE).getPath();
            case 4: {
                File dir = context.getExternalFilesDir(null);
                // getExternalFilesDir returns null when shared storage is unavailable, and the
                // reply is then null as well.
                return dir == null ? null : dir.getPath();
            }
            case 5:
                return paths(context.getExternalCacheDirs());
            default: {
                // The argument is the directory's index, 0 for ROOT; the others name their
                // Environment.DIRECTORY_* constant.
                String name = PigeonHelpers.directoryName(((Number) args.get(0)).intValue() + 1);
                // For a name such as PICTURES, this reads Environment.DIRECTORY_PICTURES; a name
                // with no such field throws NoSuchFieldException, and ROOT passes a null type,
                // which asks for the top-level app-specific directories.
                String type = name.equals("ROOT") ? null : (String) Environment.class.getField("DIRECTORY_" + name).get(null);
                return paths(context.getExternalFilesDirs(type));
            }
        }
    }

    private static ArrayList<String> paths(File[] dirs) {
        ArrayList<String> paths = new ArrayList<>();
        for (File dir : dirs) {
            // Android puts null in the array for storage that is unavailable; those entries are
            // skipped, so the list can be shorter than the array.
            if (dir != null) {
                paths.add(dir.getPath());
            }
        }
        return paths;
    }
}
