package callbacks;

import android.content.Intent;

import app.dispatch.RtpTask;

import com.example.myapplication.ExoPlayerActivity;
import com.example.myapplication.MovieItem;
import com.example.myapplication.PeliSeriesVertical;
import com.example.myapplication.SelectionCallback;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;

/**
 * kind 13: PeliSeriesVertical's Remote Config fetch is done; loads the movie catalog
 * (json_pelis_url, decrypted with claveapp) on a new thread (RtpTask 8).
 * kind 14: a click in the "CONTINUAR VIENDO" row; plays the movie from its saved position.
 * Kinds 4 and 18 are the Firebase internals of the dispatcher code (TaskRunner), which nothing in
 * the app starts: as a Continuation they return null.
 */
public class RemoteConfigCallback implements OnCompleteListener, SelectionCallback, Continuation {
    public final Object first;
    public final Object second;
    public final int kind;

    public RemoteConfigCallback(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        PeliSeriesVertical activity = (PeliSeriesVertical) first;
        FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) second;
        String url = remoteConfig.getString("json_pelis_url");
        String key = remoteConfig.getString("claveapp");
        new Thread(new RtpTask(activity, url, key, 8)).start();
    }

    @Override
    public void onSelected(int position) {
        PeliSeriesVertical activity = (PeliSeriesVertical) first;
        MovieItem item = (MovieItem) ((ArrayList) second).get(position);
        Intent intent = new Intent(activity, ExoPlayerActivity.class);
        intent.putExtra("videoUrl", item.getUrl());
        intent.putExtra("title", item.getName());
        intent.putExtra("movieIcon", item.getIcono());
        intent.putExtra("movieIconHorizontal", item.getIconoHorizontal());
        intent.putExtra("resumePos", item.getResumePosition());
        activity.startActivity(intent);
    }

    @Override
    public Object then(Task task) {
        return null;
    }
}
