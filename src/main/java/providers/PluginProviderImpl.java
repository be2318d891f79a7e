package providers;

public final class PluginProviderImpl implements plugins.PluginProvider {
}
