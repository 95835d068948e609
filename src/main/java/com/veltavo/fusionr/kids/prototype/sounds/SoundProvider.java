/*
 * Plays short UI sounds from bundled MP3 assets through one SoundPool. The constructor first maps
 * every SoundId to an asset path, then loads each path into the pool and records the pool id it
 * returns. playSound looks up the sound's entry in the in-app sound configuration by its server
 * key and plays only when an entry exists and is not disabled, at that entry's volume. Loading is
 * eager, so an asset that cannot be opened makes construction itself throw.
 */
package com.veltavo.fusionr.kids.prototype.sounds;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.support.annotation.Nullable;

import com.veltavo.fusionr.kids.prototype.fusion_r.models.Config;
import com.veltavo.fusionr.kids.prototype.services.ConfigurationService;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SoundProvider implements ISoundProvider {
    /**
     * One stream, so the pool plays at most one sound at a time.
     */
    private static final int MAX_STREAMS = 1;
    /**
     * Volume used when a config entry reports 0, on SoundPool's 0 to 1 scale.
     */
    private static final float VOLUME_SCALE = 0.35f;
    
    /**
     * SoundId to the id returned by SoundPool.load; an entry also marks that sound as already
     * loaded.
     */
    private final Map<SoundId, Integer> soundPoolMap = new HashMap<>();
    private final Context context;
    private final ConfigurationService configurationService;
    private final SoundPool soundPool;
    private final String lang = "on".equals("es") ? "es" : "pt";
    /**
     * SoundId to asset path; it must be filled before any sound is loaded.
     */
    private final Map<SoundId, String> soundIdToFileNameMap = new HashMap<>();
    

    /**
     * Order matters: initSoundPoolFileMap must run before loadAllSounds, because loadSound reads
     * each asset path from the map it fills.
     */
    @Inject
    public SoundProvider(final Context context, final ConfigurationService configurationService) {
        this.context = context;
        this.configurationService = configurationService;
        soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
        initSoundPoolFileMap();
        loadAllSounds();
        
    }

    private void loadAllSounds() {
        SoundId[] values = SoundId.values();
        for (final SoundId value: values) {
            loadSound(value);
        }
    }

    private void initSoundPoolFileMap() {        
        // Entries passing false give plain paths such as "sounds/character.mp3"; entries passing
        // true insert lang just before ".mp3".
        soundIdToFileNameMap.put(SoundId.CharacterLoad, withLocaleSuffix("character", false));
        soundIdToFileNameMap.put(SoundId.OpenBurgerMenu, withLocaleSuffix("setting", false));
        soundIdToFileNameMap.put(SoundId.LaunchSearch, withLocaleSuffix("search-vo-", true));
        soundIdToFileNameMap.put(SoundId.GameLaunch, withLocaleSuffix("games", false));
        soundIdToFileNameMap.put(SoundId.VideoLaunch, withLocaleSuffix("videos", false));
        soundIdToFileNameMap.put(SoundId.GamesHubLoad, withLocaleSuffix("gameshub-vo-", true));
        soundIdToFileNameMap.put(SoundId.VideoHubLoad, withLocaleSuffix("videohub-vo-", true));
    }

    /**
     * Builds "sounds/" + prefix + optional lang + ".mp3", e.g. ("games", false) gives
     * "sounds/games.mp3".
     */
    private String withLocaleSuffix(String filePrefix, boolean hasRealmSuffix) {
        return "sounds/"+filePrefix+(hasRealmSuffix ? lang : "")+".mp3";
    }

    /**
     * Synchronized and idempotent: a sound already in soundPoolMap is skipped, so repeated calls
     * never load it twice; an IOException from opening the asset is rethrown unchecked.
     */
    private synchronized void loadSound(SoundId soundId) throws RuntimeException {
        if (soundPoolMap.containsKey(soundId)) {
            return;
        }
        try {
            AssetFileDescriptor afd = context.getAssets().openFd(soundIdToFileNameMap.get(soundId));
            // Priority argument is 1; the returned pool id is the handle play() needs later.
            int poolSoundId = soundPool.load(afd, 1);
            afd.close();
            soundPoolMap.put(soundId, poolSoundId);
        } catch (IOException e) {
            throw new RuntimeException("Failed in sound loading", e);
        }
    }

    @Override
    public void playSound(SoundId soundId) {
        // Throws only for an id with no asset path; the constructor maps all seven SoundId values.
        if (!soundIdToFileNameMap.containsKey(soundId)) {
            throw new RuntimeException("loadSound must be called before playSound");
        }
        // A missing or disabled entry leaves the sound silent without any error.
        final Config.SoundConfigEntity soundConfig = getSoundConfig(soundId.getSeverSoundId());
        if (soundConfig != null && !soundConfig.isDisabled()) {
            float volume = soundConfig.getVolume();
            // A configured volume of 0 is treated as unset: 0 becomes 0.35, while 0.8 is used as
            // is.
            if (volume == 0) {
                volume = VOLUME_SCALE;
            }

            // Same volume on left and right, priority 1, loop 0 for a single play, rate 1f for
            // normal speed.
            soundPool.play(soundPoolMap.get(soundId), volume, volume, 1, 0, 1f);
        }
    }

    @Nullable
    private Config.SoundConfigEntity getSoundConfig(final String serverSoundId) {
        final List<Config.SoundConfigEntity> inAppSoundsConfiguration = configurationService.getInAppSoundsConfiguration();
        for (Config.SoundConfigEntity soundConfigEntity : inAppSoundsConfiguration) {
            if (serverSoundId.equals(soundConfigEntity.getId())) {
                return soundConfigEntity;
            }
        }
        return null;
    }
}
