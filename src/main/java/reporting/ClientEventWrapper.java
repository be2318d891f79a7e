package reporting;

public final class ClientEventWrapper {
    public final ClientEvent event;

    public ClientEventWrapper(ClientEvent event) {
        this.event = event;
    }
}
