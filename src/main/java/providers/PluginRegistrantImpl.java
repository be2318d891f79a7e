package providers;

public final class PluginRegistrantImpl implements services.PluginService {
}
