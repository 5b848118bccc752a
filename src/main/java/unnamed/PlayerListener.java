/*
 * Callbacks a player listener implements to hear of metadata, audio settings, device info,
 * playback info and item list changes.
 */
package unnamed;

import java.util.List;

/** Hears the player's state changes. */
public interface PlayerListener {
    void onMediaMetadataChanged(MediaMetadataInfo metadata);

    void onAudioSettingsChanged(AudioSettings settings);

    void onDeviceInfoChanged(DeviceInfo deviceInfo);

    void onPlaybackInfoUpdate(PlaybackInfoUpdate update);

    void onItemsChanged(List items);
}
