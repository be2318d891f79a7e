package reporting;

public final class ClientEvent {
}
