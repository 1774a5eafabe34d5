// Stand-in for the MediaPlayer-Extended player (net.protyposis.android.mediaplayer), which no
// registry serves: no decoding; it only keeps the playback state that VideoView reports.
package net.protyposis.android.mediaplayer;

public class MediaPlayer {

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    boolean playing;
    int position;
    int duration;

    MediaPlayer() {
    }

    public void start() {
        playing = true;
    }

    /** Set by VideoView from the file's metadata; 0 when it has none. */
    public int getDuration() {
        return duration;
    }
}
