/*
 * Implements ChannelsCreator with a createChannels that does nothing.
 */
package app.beacon.notification;

public final class NoOpChannelsCreator implements ChannelsCreator {
    @Override
    public void createChannels() {
    }
}
