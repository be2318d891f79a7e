/*
 * A ChannelCodec subclass with one shared INSTANCE that encodes exactly as ChannelCodec does.
 */
package launcher;

public class UrlLauncherCodec extends platform.ChannelCodec {
    public static final UrlLauncherCodec INSTANCE = new UrlLauncherCodec();
}
