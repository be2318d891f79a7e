package services;

public interface PluginService {
}
