package com.example.myapplication;

// Runnable that runs one of the activity's tasks, chosen by mode
public final class AdultosRunnable implements Runnable {
    public final AdultosActivity activity;
    public final int mode; // 0=load task, 1=empty error, other=load error
    public AdultosRunnable(AdultosActivity a, int mode) { this.activity = a; this.mode = mode; }
    @Override
    public void run() {
        // Any mode other than 0 or 1 shows the load error, so an unknown mode still reports an
        // error.
        switch (mode) {
            case 0: AdultosActivity.loadFromUrlTask(activity); break;
            case 1: AdultosActivity.showEmptyError(activity); break;
            default: AdultosActivity.showLoadError(activity); break;
        }
    }
}
