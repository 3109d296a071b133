package com.example.myapplication;

// Runnable that runs one of the PeliSeries tasks, chosen by mode
public final class PeliSeriesRunnable implements Runnable {
    public final PeliSeries series;
    public final int mode; // 0=loadCategories, 1=focusMovie, other=focusCategory
    public PeliSeriesRunnable(PeliSeries series, int mode) { this.series = series; this.mode = mode; }
    @Override
    public void run() {
        // Any mode other than 0 or 1 focuses the first category, so unknown modes never start
        // loading.
        switch (mode) {
            case 0: PeliSeries.loadCategoriesInBackground(series); break;
            case 1: PeliSeries.focusFirstMovie(series); break;
            default: PeliSeries.focusFirstCategory(series); break;
        }
    }
}
