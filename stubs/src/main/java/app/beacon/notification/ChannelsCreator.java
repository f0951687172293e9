// Stand-in for the support-chat SDK's notification channel creator interface (app.beacon.notification), which no
// registry serves; ManagedChannelsCreator and NoOpChannelsCreator in the tree implement it.
package app.beacon.notification;

public interface ChannelsCreator {
    void createChannels();
}
