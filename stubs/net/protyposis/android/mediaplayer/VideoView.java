// Stand-in for the MediaPlayer-Extended VideoView (net.protyposis.android.mediaplayer), which no
// registry serves: a plain View that renders nothing. setVideoURI(Uri) prepares a new player; the
// OnPreparedListener set at that moment or later is called on the main thread, then a start()
// requested before preparation takes effect. The duration is the file's metadata duration (0 when
// it has none) and the position does not advance.
package net.protyposis.android.mediaplayer;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class VideoView extends View {

    private Uri uri;
    private MediaPlayer player;
    private boolean prepared;
    private boolean startWhenPrepared;
    private int seekWhenPrepared;
    private MediaPlayer.OnPreparedListener onPreparedListener;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        final MediaPlayer preparing = new MediaPlayer();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(uri.getPath());
            preparing.duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException e) {
            // no readable duration: 0
        }
        player = preparing;
        prepared = false;
        seekWhenPrepared = 0;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (player != preparing) {
                    return; // replaced by a later setVideoURI, or stopped
                }
                prepared = true;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(preparing);
                }
                if (player == preparing && seekWhenPrepared != 0) {
                    seekTo(seekWhenPrepared);
                }
                if (player == preparing && startWhenPrepared) {
                    start();
                }
            }
        });
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void start() {
        if (prepared) {
            player.start();
        }
        startWhenPrepared = true;
    }

    public void pause() {
        if (prepared) {
            player.playing = false;
        }
        startWhenPrepared = false;
    }

    public boolean isPlaying() {
        return prepared && player.playing;
    }

    /** Kept within 0..duration; before preparation it is applied afterwards. */
    public void seekTo(int msec) {
        if (prepared) {
            player.position = Math.max(0, Math.min(msec, player.getDuration()));
        } else {
            seekWhenPrepared = msec;
        }
    }

    public int getCurrentPosition() {
        return prepared ? player.position : 0;
    }

    public int getDuration() {
        return prepared ? player.getDuration() : -1;
    }

    public void stopPlayback() {
        player = null;
        prepared = false;
        startWhenPrepared = false;
    }
}
