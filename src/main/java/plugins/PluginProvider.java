package plugins;

public interface PluginProvider {
}
