/*
 * Full-screen HLS player screen. It reads a channel name, stream URL and icon URL from the
 * launching Intent and shows the name and icon over an ExoPlayer view. Playback starts only when
 * the URL ends in .m3u8. The player is built in initializePlayer and released in onDestroy, and
 * back or escape closes the screen.
 */
package com.example.myapplication;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.PlayerView;

@Keep
public class AdultPlayerActivity extends AppCompatActivity {

    private ExoPlayer player;
    private PlayerView playerView;
    private String channelName, channelUrl, channelIcon;
    private ImageView imageViewIcon;
    private TextView textViewChannelName;

    public void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is set before super.onCreate and setContentView, so the window
        // starts without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adult_player);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        channelName = getIntent().getStringExtra("channelName");
        channelUrl = getIntent().getStringExtra("channelUrl");
        channelIcon = getIntent().getStringExtra("channelIcon");

        playerView = findViewById(R.id.player_view);
        imageViewIcon = findViewById(R.id.image_view_icon);
        textViewChannelName = findViewById(R.id.text_view_channel_name);

        textViewChannelName.setText(channelName != null ? channelName : "Canal");

        com.bumptech.glide.Glide.with(this)
            .load(channelIcon)
            .placeholder(android.R.drawable.ic_menu_gallery)
            .into(imageViewIcon);


        // The check is a case-sensitive suffix match on the whole string, so a URL such as
        // ".../live.m3u8?token=x" fails it. That URL gets the toast and no player is built.
        if (channelUrl != null && channelUrl.endsWith(".m3u8")) {
            initializePlayer();
        } else {
            Toast.makeText(this, "URL no es HLS (.m3u8)", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a new player, binds it to the view, then sets the media item, prepares and starts.
     * setMediaItem must come before prepare so there is media to load.
     */
    private void initializePlayer() {

        player = new ExoPlayer.Builder(this).build();

        playerView.setPlayer(player);
        MediaItem mediaItem = MediaItem.fromUri(Uri.parse(channelUrl));
        player.setMediaItem(mediaItem);
        player.prepare();
        player.play();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // player stays null when the URL check failed, so the guard is needed before release.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Escape is treated like back so keyboard users can leave too; returning true consumes the
        // key.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
