/*
 * One callback object serves three roles for EpisodeItemVertical: channel tap, channel long-press
 * and completion of a Play Services task. The channel callbacks ignore the mode. Only onComplete
 * uses it, to choose which config handler receives the finished task.
 */
package com.example.myapplication;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class EpisodeTaskListener implements ChannelCallback, ChannelLongClickCallback, OnCompleteListener
{

    public final int mode;
    public final EpisodeItemVertical vertical;

    public EpisodeTaskListener(EpisodeItemVertical vertical, int mode)
    {
        this.mode = mode;
        this.vertical = vertical;
    }

    @Override
    public void onChannelSelected(ChannelItem channel)
    {
        EpisodeItemVertical.callOnChannelClicked(vertical, channel);
    }

    @Override
    public void onChannelLongClicked(ChannelItem channel)
    {
        EpisodeItemVertical.callOnChannelLongClicked(vertical, channel);
    }

    public void onComplete(Task task)
    {
        switch (mode){
            case 2:
                EpisodeItemVertical.callOnJsonConfigFetched(vertical, task);
                break;
            // Every mode except 2 goes to the update-config handler.
            default:
                EpisodeItemVertical.callOnUpdateConfigFetched(vertical, task);
                break;
        }
    }
}
