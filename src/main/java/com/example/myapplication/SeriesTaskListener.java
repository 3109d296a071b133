/*
 * Forwards a finished Play services task, whether it succeeded, failed or was cancelled, to
 * SeriesVertical's static handler together with the stored activity.
 */
package com.example.myapplication;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class SeriesTaskListener implements OnCompleteListener, RecomendadosClickListener {
    public final SeriesVertical vertical;
    public SeriesTaskListener(SeriesVertical vertical) { this.vertical = vertical; }
    @Override
    public void onComplete(Task task) {
        SeriesVertical.onRemoteConfigCompleteStatic(vertical, task);
    }
}
