package com.example.myapplication;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;

import com.google.android.exoplayer2.ui.PlayerView;

@Keep
public class AdultPlayerActivity extends f.m_2 {

    private Q0.s_2 player;
    private PlayerView playerView;
    private String channelName, channelUrl, channelIcon;
    private ImageView imageViewIcon;
    private TextView textViewChannelName;

    public void onCreate(Bundle savedInstanceState) {
        // Window flags are set before super.onCreate and before the content view is inflated.
        getWindow().setFlags(1024, 1024);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adult_player);

        if (getSupportActionBar() != null) {
            getSupportActionBar().f();
        }

        channelName = getIntent().getStringExtra("channelName");
        channelUrl = getIntent().getStringExtra("channelUrl");
        channelIcon = getIntent().getStringExtra("channelIcon");

        playerView = findViewById(R.id.player_view);
        imageViewIcon = findViewById(R.id.image_view_icon);
        textViewChannelName = findViewById(R.id.text_view_channel_name);

        // Shows "Canal" when the intent has no channel name.
        textViewChannelName.setText(channelName != null ? channelName : "Canal");

        ((com.bumptech.glide.k_2) com.bumptech.glide.b_2.b(this).c(this)
            .n(channelIcon)
            .k(android.R.drawable.ic_menu_gallery))
            .A(imageViewIcon);


        // The match is case-sensitive and covers the whole string, so "x.m3u8?token=1" is refused
        // with a toast and no player is created.
        if (channelUrl != null && channelUrl.endsWith(".m3u8")) {
            initializePlayer();
        } else {
            Toast.makeText(this, "URL no es HLS (.m3u8)", Toast.LENGTH_SHORT).show();
        }
    }

    private void initializePlayer() {

        // player stays null when the URL was refused; onDestroy checks for that before releasing.
        player = new Q0.r_2(this).a();

        playerView.setPlayer((Q0.G_2) player);
        Q0.g0_2 mediaItem = Q0.g0_2.a(Uri.parse(channelUrl));
        ((Q0.d_2) player).w(mediaItem);
        ((Q0.G_2) player).X();
        ((Q0.d_2) player).o();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            ((Q0.G_2) player).Y();
            // Cleared so that a repeated onDestroy cannot release the same player twice.
            player = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Escape both finish the activity and consume the key.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
