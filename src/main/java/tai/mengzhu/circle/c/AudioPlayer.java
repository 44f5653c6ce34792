/*
 * Plays one asset sound at a time through a single shared instance. Each start releases the
 * previous MediaPlayer, builds a new one from the asset descriptor and stores it only after it has
 * started. Looping and volume are remembered so later plays and the current player both follow
 * them.
 */
package tai.mengzhu.circle.c;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

public class AudioPlayer {
    private static AudioPlayer instance;
    private MediaPlayer player;
    private boolean looping;
    private float volume = 1.0f;

    private AudioPlayer() {
    }

    public static synchronized AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    /**
     * Swallows any error from stopping or freeing the player and always clears the reference, so
     * isPlaying then reports false.
     */
    private void release() {
        if (player != null) {
            try {
                if (player.isPlaying()) {
                    player.stop();
                }
                player.release();
            } catch (Exception ignored) {
            }
            player = null;
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * Reuses the looping choice of the last successful playAsset or setLooping call.
     */
    public void play(Context context, String assetName) {
        playAsset(context, assetName, looping);
    }

    public void playAsset(Context context, String assetName, boolean shouldLoop) {
        stop();
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            AssetFileDescriptor afd = context.getAssets().openFd(assetName);
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mediaPlayer.setLooping(shouldLoop);
            mediaPlayer.setVolume(volume, volume);
            // prepare blocks until the source is ready; the player field is set only after start,
            // so on an IOException it keeps the null left by stop.
            mediaPlayer.prepare();
            mediaPlayer.start();
            player = mediaPlayer;
            looping = shouldLoop;
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            release();
        }
    }

    public void setLooping(boolean shouldLoop) {
        looping = shouldLoop;
        if (player != null) {
            player.setLooping(shouldLoop);
        }
    }

    public void setVolume(float value) {
        // Clamps to 0..1, e.g. 1.5 becomes 1 and -0.2 becomes 0, and the stored value also applies
        // to later players.
        volume = Math.max(0f, Math.min(1f, value));
        if (player != null) {
            player.setVolume(volume, volume);
        }
    }

    public void stop() {
        release();
    }
}
