/*
 * Plays local audio files through one shared MediaPlayer, toggled from a PlayIconView. A call
 * while sound is playing stops it; otherwise the class requests audio focus, loads the file and
 * prepares the player. Audio focus is released on stop, completion and error. The object also
 * listens for focus changes, stopping or ducking playback. The singleton keeps the context, audio
 * manager and player created on first use, and formatSeconds is a separate mm:ss formatter.
 */
package sge.aladdin.cmms.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import sge.aladdin.cmms.ui.views.widgets.playicon.PlayIconDrawable;
import sge.aladdin.cmms.ui.views.widgets.playicon.PlayIconView;

public class AudioUtils implements AudioManager.OnAudioFocusChangeListener {

    /**
     * Shared instance; the setters return it for chaining.
     */
    private static AudioUtils instance;
    private MediaPlayer mediaPlayer;
    private AudioManager audioManager;
    private Context context;


    private AudioUtils(Context context) {
        setContext(context);
        setAudioManager(context);
        setMediaPlayer();
    }

    /**
     * Lazy and unsynchronized. Only the first caller's context is kept, and the context passed on
     * any later call is ignored.
     */
    public static AudioUtils getInstance(Context context) {
        if (instance == null)
            instance = new AudioUtils(context);
        return instance;
    }

    /**
     * Splits into whole minutes and remaining seconds and zero-pads each; for example 125 gives 2
     * and 5, shown as "02:05", and 6000 gives "100:00".
     */
    public static String formatSeconds(int seconds) {
        int minutes = seconds / 60;
        seconds = seconds % 60;
        return getTwoDecimalsValue(minutes) + ":" + getTwoDecimalsValue(seconds);
    }

    /**
     * Adds a leading zero only for 0 through 9; every other value is printed as is.
     */
    private static String getTwoDecimalsValue(int value) {
        if (value >= 0 && value <= 9) {
            return "0" + value;
        } else {
            return value + "";
        }
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public AudioManager getAudioManager() {
        return audioManager;
    }

    /**
     * Returns the static instance rather than this. When called from the constructor that field is
     * still null, and the constructor ignores the return value.
     */
    public AudioUtils setAudioManager(AudioManager audioManager) {
        this.audioManager = audioManager;
        return instance;
    }

    public AudioUtils setAudioManager(Context context) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return instance;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    /**
     * Creates a player only when none exists, so repeated calls keep the current one and its
     * state.
     */
    public AudioUtils setMediaPlayer() {
        if (this.mediaPlayer == null) {
            this.mediaPlayer = new MediaPlayer();
        }
        return instance;
    }

    /**
     * Default listeners start playback and show the pause icon once prepared. On completion they
     * reset the player to idle, release focus and show the play icon.
     */
    public void prepareAndPlaySound(final File mediaFile, final PlayIconView playIconView) {
        prepareAndPlaySound(mediaFile, playIconView, new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer.start();
                playIconView.animateToState(PlayIconDrawable.IconState.PAUSE);
            }
        }, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mediaPlayer.reset();
                audioManager.abandonAudioFocus(AudioUtils.this);
                playIconView.animateToState(PlayIconDrawable.IconState.PLAY);
            }
        });
    }

    /**
     * Acts as a toggle. If anything is playing, this call only stops it and mediaFile is not
     * loaded, so a tap for another file while a sound plays just stops the current one.
     */
    public void prepareAndPlaySound(final File mediaFile, final PlayIconView playIconView, MediaPlayer.OnPreparedListener onPreparedListener, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            mediaPlayer.stop();
            mediaPlayer.reset();
            audioManager.abandonAudioFocus(this);
            playIconView.animateToState(PlayIconDrawable.IconState.PLAY);
        } else {
            try {
                // If focus is denied, nothing is loaded and the caller gets no feedback.
                int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    FileInputStream mediaInputStream = new FileInputStream(mediaFile);
                    // The stream is closed as soon as setDataSource returns. The player keeps what
                    // it needs from the descriptor, and the finally block closes the stream even
                    // when setDataSource throws.
                    try {
                        mediaPlayer.setDataSource(mediaInputStream.getFD());
                    } finally {
                        mediaInputStream.close();
                    }
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setOnPreparedListener(onPreparedListener);
                    mediaPlayer.setOnCompletionListener(onCompletionListener);
                    mediaPlayer.prepare();
                }
            } catch (IOException | IllegalStateException e) {
                e.printStackTrace();
                mediaPlayer.reset();
                audioManager.abandonAudioFocus(this);
                Toast.makeText(context, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Permanent and transient loss both stop and reset, so playback does not resume when focus
     * returns. Ducking drops both channels to 10% volume, and a focus gain restores full volume.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (mediaPlayer.isPlaying()) mediaPlayer.setVolume(0.1f, 0.1f);
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                mediaPlayer.setVolume(1f, 1f);
                break;
        }
    }
}
