/*
 * Plays, full screen, the videos of one Realm album picked by a group name from preferences,
 * starting at the index in ConstantFlag.Video_position. findViews loads the album's metadata list,
 * binds the views and listeners, and calls initializePlayer. The prepared listener it installs
 * starts playback, sizes the seek bar through showDuration and starts a 50 ms refresh runnable.
 * The previous and next buttons move video_position within the list and load that entry's path.
 * lock_video, control_visible and landscape together decide which control groups toggleControls
 * shows, and onDestroy stops the refresh before closing the Realm instance.
 */
package com.pellaria.dualspace.Activity.Video;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pellaria.dualspace.Constant.ConstantFlag;
import com.pellaria.dualspace.Model.Video.VideoAlbum;
import com.pellaria.dualspace.Model.Video.VideoMetadata;
import com.pellaria.dualspace.R;
import com.pellaria.dualspace.Utils.Preferenc;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import net.protyposis.android.mediaplayer.MediaPlayer;
import net.protyposis.android.mediaplayer.VideoView;

/**
 * Implements OnClickListener so that one onClick switch, keyed by view id, handles every button
 * that findViews registers.
 */
public class VideoPlayActivity extends AppCompatActivity implements View.OnClickListener {

    VideoView fullscreenVideoView;
    private SeekBar seekBar, seekbar;
    private TextView position, duration;
    private LinearLayout videoControl, control;
    private LinearLayout videoViewControl;
    private ImageView screenRotate, menuOption, videoList;
    private ImageView imgBack, screenLock1, screenRotate1;
    private TextView videoTitle;
    private RelativeLayout videoToolbar, mainView;
    private ImageView imgLock;
    private ImageView btnPlayPause, videoNext, videoPrevious;
    private LinearLayout videoplayControl;
    private static final String TAG = "VideoPlayActivity";
    /**
     * True while the screen is locked. Either lock button flips it, and toggleControls reads it to
     * decide what stays visible.
     */
    Boolean lock_video = false;
    /**
     * Whether the toolbar and controls are shown. It starts true, so the first unlocked toggle
     * hides them.
     */
    Boolean control_visible = true;
    public static Boolean ispotrate = true;
    Boolean landscape = false;
    String groupName, video_name, video_path;
    /**
     * Index into metadata of the video now playing. The bounds checks in onClick keep it between 0
     * and metadata.size() - 1.
     */
    int video_position, played_video_position,tymduration;
    Realm realm;
    RealmList<VideoMetadata> metadata;
    Preferenc preferenc;
    Boolean from_video_list;
    int resume_duration;
    /**
     * Cleared whenever previous or next loads another video; initializePlayer seeks to its entry
     * at played_video_position.
     */
    ArrayList<Integer> played_video_duration = new ArrayList<>();
    /**
     * Drives the mUpdateSeekbar loop on the main thread; onDestroy removes its pending callbacks.
     */
    Handler mSeekbarUpdateHandler;
    Runnable mUpdateSeekbar;
    private double timeElapsed = 0, finalTime = 0;
    private int forwardTime = 2000,backwardTime = 2000;
    private Handler durationHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests a full-screen window, hiding the status bar, before the layout is inflated.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_play);
        findViews();
        Boolean cast_visiblity = true;
    }

    private void findViews() {
        preferenc=new Preferenc(this);
        // True for any orientation other than landscape, so an undefined orientation counts as
        // portrait.
        ispotrate = getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        // The album to play is chosen elsewhere and passed through preferences under the key
        // "GroupNameVideo".
        groupName=preferenc.getString("GroupNameVideo");
        realm=Realm.getDefaultInstance();
        // Takes the first album whose GroupName matches; its metadata list is the playlist that
        // the previous and next buttons walk.
        VideoAlbum groupData=realm.where(VideoAlbum.class)
                .equalTo("GroupName",groupName).findFirst();

        metadata=groupData.getMetadata();
        videoToolbar = findViewById(R.id.video_toolbar);
        imgBack = findViewById(R.id.backActivity);
        videoTitle = findViewById(R.id.video_title);
        videoTitle.setVisibility(View.VISIBLE);
        control = findViewById(R.id.control);
        videoList = findViewById(R.id.videoList);
        menuOption = findViewById(R.id.menu_option);
        screenRotate = findViewById(R.id.screen_rotate);
        imgLock = findViewById(R.id.img_lock);
        videoViewControl = findViewById(R.id.video_view_control);
        screenRotate1 = findViewById(R.id.screen_rotate1);
        screenLock1 = findViewById(R.id.screen_lock1);
        videoControl = findViewById(R.id.video_control);
        seekBar = findViewById(R.id.seekBar);
        position = findViewById(R.id.position);
        duration = findViewById(R.id.duration);
        videoplayControl = findViewById(R.id.videoplay_control);
        videoPrevious = findViewById(R.id.video_previous);
        btnPlayPause = findViewById(R.id.btnPlayPause);
        videoNext = findViewById(R.id.video_next);
        mainView = findViewById(R.id.main_view);

        videoPrevious.setOnClickListener(this);
        btnPlayPause.setOnClickListener(this);
        videoNext.setOnClickListener(this);

        imgLock.setOnClickListener(this);
        screenLock1.setOnClickListener(this);
        screenRotate1.setOnClickListener(this);
        screenRotate.setOnClickListener(this);
        imgBack.setOnClickListener(this);

        // The static start index must be a valid index into metadata, or the get on the next line
        // throws.
        video_position= ConstantFlag.Video_position;
        video_path = metadata.get(ConstantFlag.Video_position).getPath();
        fullscreenVideoView = findViewById(R.id.video_player);
        mSeekbarUpdateHandler = new Handler();
        // Refresh loop that keeps the seek bar and title in step with the player;
        // initializePlayer's prepared listener posts it first.
        mUpdateSeekbar = new Runnable() {
            @Override
            public void run() {
                // Progress is in milliseconds to match the maximum set in showDuration. Setting it
                // fires onProgressChanged with fromUser false, which updates only the position
                // label.
                seekBar.setProgress(fullscreenVideoView.getCurrentPosition());
                videoTitle.setText(metadata.get(video_position).getName());
                // The refresh re-posts itself every 50 ms until onDestroy removes it. The title is
                // re-read from metadata on each tick, so it follows video_position after the
                // previous and next buttons change it.
                mSeekbarUpdateHandler.postDelayed(this, 50);
            }
        };
        fullscreenVideoView.setVideoURI(Uri.parse(video_path));
        // initializePlayer, called at the end of this method, sets its own prepared listener on
        // the view, replacing this one.
        fullscreenVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                try {
                    fullscreenVideoView.setVideoURI(Uri.parse(video_path));
                    videoTitle.setText(video_name);
                    fullscreenVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            mediaPlayer.start();
                        }
                    });
                    fullscreenVideoView.start();
                } catch (Exception ex) {

                }
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Formats the current position as mm:ss with whole hours removed, the same way
                // showDuration formats the length. For example, 65,000 ms gives 1 minute and 65 -
                // 60 = 5 seconds, shown as "01:05".
                String time = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(fullscreenVideoView.getCurrentPosition()) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(fullscreenVideoView.getCurrentPosition())), TimeUnit.MILLISECONDS.toSeconds(fullscreenVideoView.getCurrentPosition()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(fullscreenVideoView.getCurrentPosition())));
                position.setText(time);

                // Seeks only for user drags; progress set by the refresh loop must not seek, or
                // playback would keep jumping back to where it already is.
                if (b) {
                    fullscreenVideoView.seekTo(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Pauses the view before initializePlayer stops it and loads the starting video.
        fullscreenVideoView.pause();
        initializePlayer();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is stopped whenever the activity leaves the foreground.
        fullscreenVideoView.stopPlayback();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The runnable reads metadata, a Realm list, so it must be removed before the Realm is
        // closed, or a pending tick would read through a closed instance.
        mSeekbarUpdateHandler.removeCallbacks(mUpdateSeekbar);
        realm.close();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes the activity first; playback is then stopped explicitly.
        fullscreenVideoView.stopPlayback();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backActivity:
                onBackPressed();
                break;
            case R.id.btnPlayPause:
                    // The icon shows the action now available: the play icon while paused, the
                    // pause icon while playing.
                    if (fullscreenVideoView.isPlaying()) {
                        fullscreenVideoView.pause();
                        btnPlayPause.setImageResource(R.drawable.ic_play_video);
                    } else {
                        fullscreenVideoView.start();
                        btnPlayPause.setImageResource(R.drawable.ic_pause);
                    }

                break;
            case R.id.video_previous:

                   // At the first video this does nothing. With three videos, previous from index
                   // 0 is ignored, and from index 2 it loads index 1.
                   if (video_position - 1 >= 0) {
                       // Saved resume positions belong to the previous video, so they are dropped
                       // before switching.
                       played_video_duration.clear();
                       video_position--;
                       videoTitle.setText(metadata.get(video_position).getName());
                       fullscreenVideoView.setVideoURI(Uri.parse(metadata.get(video_position).getPath()));
                       // The new listener starts playback and sets the seek bar maximum and the
                       // duration label from the new video; the title is updated by hand.
                       fullscreenVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                           @Override
                           public void onPrepared(MediaPlayer mediaPlayer) {
                               mediaPlayer.start();
                               showDuration(mediaPlayer);
                           }
                       });
                       // Start is requested right away; the listener above also starts the player
                       // once the new source is prepared.
                       fullscreenVideoView.start();
                   }

                break;
            case R.id.video_next:

                   // At the last index this does nothing. With three videos, next from index 2 is
                   // ignored.
                   if (video_position + 1 < metadata.size()) {
                       played_video_duration.clear();
                       video_position++;
                       videoTitle.setText(metadata.get(video_position).getName());
                       fullscreenVideoView.setVideoURI(Uri.parse(metadata.get(video_position).getPath()));
                       fullscreenVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                           @Override
                           public void onPrepared(MediaPlayer mediaPlayer) {
                               mediaPlayer.start();
                               showDuration(mediaPlayer);
                           }
                       });
                       fullscreenVideoView.start();
                   }

                break;
            case R.id.screen_rotate:
                    // ispotrate is static, so its value outlives the instance that a rotation
                    // replaces; findViews sets it from the screen's orientation. Each tap flips the
                    // requested orientation.
                    if (ispotrate) {
                        ispotrate = false;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        ispotrate = true;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }

                break;
            case R.id.img_lock:
                    // Both lock buttons run the same toggle and set both icons, so the portrait
                    // and landscape lock icons stay in agreement.
                    if (!lock_video) {
                        lock_video = true;
                        imgLock.setImageResource(R.drawable.ic_lock);
                        screenLock1.setImageResource(R.drawable.ic_lock);
                        toggleControls();
                    } else {
                        lock_video = false;
                        imgLock.setImageResource(R.drawable.ic_unlock);
                        screenLock1.setImageResource(R.drawable.ic_unlock);
                        toggleControls();

                    }

                break;
            case R.id.screen_lock1:

                   if (!lock_video) {
                       lock_video = true;
                       imgLock.setImageResource(R.drawable.ic_lock);
                       screenLock1.setImageResource(R.drawable.ic_lock);
                       toggleControls();
                   } else {
                       lock_video = false;
                       imgLock.setImageResource(R.drawable.ic_unlock);
                       screenLock1.setImageResource(R.drawable.ic_unlock);
                       toggleControls();

                   }

                break;
        }
    }

    /**
     * Stops any current playback and loads video_path. The prepared listener starts playback,
     * sizes the seek bar through showDuration and posts the refresh runnable. Inside the try it
     * also seeks to the saved position at played_video_position. Any exception there is printed,
     * and the steps below load the same path and listener again outside the try.
     */
    private void initializePlayer() {
        fullscreenVideoView.stopPlayback();

        try {
            fullscreenVideoView.setVideoURI(Uri.parse(video_path));
            videoTitle.setText(video_name);
            fullscreenVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                    showDuration(mediaPlayer);
                    // A zero delay runs the first refresh at once; the runnable then re-posts
                    // itself every 50 ms.
                    mSeekbarUpdateHandler.postDelayed(mUpdateSeekbar, 0);
                }
            });
            fullscreenVideoView.start();
            // Reads played_video_duration at played_video_position; an index outside the list
            // throws here and is handled by the catch below.
            fullscreenVideoView.seekTo(played_video_duration.get(played_video_position));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Runs whether or not the try block completed, so the view always ends with video_path
        // loaded and this listener set.
        fullscreenVideoView.setVideoURI(Uri.parse(video_path));
        videoTitle.setText(video_name);
        fullscreenVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
                showDuration(mediaPlayer);
                mSeekbarUpdateHandler.postDelayed(mUpdateSeekbar, 0);
            }
        });
        fullscreenVideoView.start();
    }

    /**
     * Sets the seek bar maximum and the duration label from the prepared player. The duration in
     * milliseconds shows as mm:ss, with whole hours taken out of the minutes. For example,
     * 3,725,000 ms gives 62 minutes minus 60, and 3,725 seconds minus 3,720, which shows "02:05".
     * Hours are not shown.
     */
    private void showDuration(MediaPlayer mediaPlayer) {
        // The maximum is the duration in milliseconds, so seek bar progress maps directly to
        // player positions for seekTo.
        seekBar.setMax(mediaPlayer.getDuration());
        String time = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getDuration()) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(mediaPlayer.getDuration())), TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.getDuration()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getDuration())));
        duration.setText(time);
    }


    /**
     * When locked, hides the toolbar, controls, rotate and lock views. In portrait it then shows
     * only the lock icon so the user can unlock; in landscape it shows the side control group
     * without its rotate button. When unlocked, it switches between hiding everything and showing
     * the toolbar and controls, with the rotate and lock views chosen by landscape.
     */
    private void toggleControls() {
        if (lock_video) {
            videoToolbar.setVisibility(View.GONE);
            videoControl.setVisibility(View.GONE);
            // INVISIBLE keeps the rotate button's layout space while locked, unlike the GONE used
            // in the unlocked branch.
            screenRotate.setVisibility(View.INVISIBLE);
            imgLock.setVisibility(View.GONE);
            videoViewControl.setVisibility(View.GONE);
            // Marking the controls hidden means the toggle on unlock takes the show branch and
            // restores them.
            control_visible = false;

            if (landscape) {
                videoViewControl.setVisibility(View.VISIBLE);
                screenRotate1.setVisibility(View.GONE);
            } else {
                imgLock.setVisibility(View.VISIBLE);
            }

        } else {
            // An unlocked call flips visibility: if the controls are shown it hides them all,
            // otherwise it shows them.
            if (control_visible) {
                videoToolbar.setVisibility(View.GONE);
                videoControl.setVisibility(View.GONE);
                screenRotate.setVisibility(View.GONE);
                imgLock.setVisibility(View.GONE);
                videoViewControl.setVisibility(View.GONE);
                control_visible = false;
            } else {
                videoToolbar.setVisibility(View.VISIBLE);
                videoControl.setVisibility(View.VISIBLE);
                // In landscape the side group, with its own rotate and lock buttons, replaces the
                // separate rotate and lock icons used in portrait.
                if (landscape) {
                    screenRotate.setVisibility(View.GONE);
                    imgLock.setVisibility(View.GONE);
                    screenRotate1.setVisibility(View.VISIBLE);
                    videoViewControl.setVisibility(View.VISIBLE);

                } else {
                    screenRotate.setVisibility(View.VISIBLE);
                    imgLock.setVisibility(View.VISIBLE);
                    videoViewControl.setVisibility(View.GONE);

                }

                control_visible = true;
            }
        }
    }
}
