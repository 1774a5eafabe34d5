// Stand-in for the MediaPlayer-Extended player (net.protyposis.android.mediaplayer), which no
// registry serves: no decoding; it only keeps the playback state that VideoView reports.
package net.protyposis.android.mediaplayer;

public class MediaPlayer {

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    boolean playing;
    int position;

    MediaPlayer() {
    }

    public void start() {
        playing = true;
    }

    /** Always 0: no media is read. */
    public int getDuration() {
        return 0;
    }
}
