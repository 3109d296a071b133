package com.example.myapplication;

// Runnable that runs one of the activity's tasks, chosen by mode
public final class AdultosRunnable implements Runnable {
    public final AdultosActivity activity;
    public final int mode; // 0=load error, 1=empty error, other=load task
    public AdultosRunnable(AdultosActivity a, int mode) { this.activity = a; this.mode = mode; }
    @Override
    public void run() {
        // Any mode other than 0 or 1 runs the load task (AdultosActivity starts it with 2).
        switch (mode) {
            case 0: AdultosActivity.notifyLoadError(activity); break;
            case 1: AdultosActivity.notifyEmptyResult(activity); break;
            default: AdultosActivity.runLoadTask(activity); break;
        }
    }
}
