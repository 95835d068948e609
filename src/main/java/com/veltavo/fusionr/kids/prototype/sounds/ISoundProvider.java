/*
 * Defines the sound-playing contract and the fixed set of sound ids, each paired with the string
 * key that SoundProvider matches against configuration entries.
 */
package com.veltavo.fusionr.kids.prototype.sounds;

public interface ISoundProvider {
    void playSound(SoundId soundId);

    enum SoundId {
        VideoHubLoad("videoHub"),
        GamesHubLoad("gamesHub"),
        GameLaunch("game"),
        VideoLaunch("video"),
        OpenBurgerMenu("settings"),
        LaunchSearch("search"),
        CharacterLoad("character");

        private final String severSoundId;

        SoundId(String severSoundId) {
            this.severSoundId = severSoundId;
        }

        /**
         * Returned key is compared with each config entry's id in SoundProvider.getSoundConfig.
         */
        public String getSeverSoundId() {
            return severSoundId;
        }
    }
}
