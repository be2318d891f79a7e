/*
 * A ChannelCodec subclass; HostExample makes one for each PathProviderApi channel it asks.
 */
package messages;

public class StandardCodec extends platform.ChannelCodec {
    public StandardCodec() {
    }
}
