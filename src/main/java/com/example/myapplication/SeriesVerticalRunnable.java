package com.example.myapplication;

// Runnable that runs one of the SeriesVertical tasks, chosen by mode
public final class SeriesVerticalRunnable implements Runnable {
    public final SeriesVertical vertical;
    public final int mode; // 0=buildUiOnMainThread, other=fetchAndParseSeries
    public SeriesVerticalRunnable(SeriesVertical v, int mode) { this.vertical = v; this.mode = mode; }
    @Override
    public void run() {
        // Only mode 0 builds the UI; every other mode downloads and parses the series JSON.
        switch (mode) {
            case 0: SeriesVertical.buildUiOnMainThreadStatic(vertical); break;
            default: SeriesVertical.fetchAndParseSeriesStatic(vertical); break;
        }
    }
}
