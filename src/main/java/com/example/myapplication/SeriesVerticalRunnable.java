package com.example.myapplication;

// Runnable that runs one of the SeriesVertical tasks, chosen by mode
public final class SeriesVerticalRunnable implements Runnable {
    public final SeriesVertical vertical;
    public final int mode; // 0=parseSeries, other=loadSeriesJson
    public SeriesVerticalRunnable(SeriesVertical v, int mode) { this.vertical = v; this.mode = mode; }
    @Override
    public void run() {
        // Only mode 0 parses; every other mode loads the series JSON.
        switch (mode) {
            case 0: SeriesVertical.parseSeriesStatic(vertical); break;
            default: SeriesVertical.loadSeriesJsonStatic(vertical); break;
        }
    }
}
