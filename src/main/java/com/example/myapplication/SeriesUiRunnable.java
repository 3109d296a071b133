/*
 * Performs one UI step on a Series screen, chosen by kind. 0 adds category rows, 1 shows a
 * download-failure toast, and any other value shows a processing-failure toast. Because it adds
 * views and shows toasts, it has to run on the main thread.
 */
package com.example.myapplication;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

public final class SeriesUiRunnable implements Runnable{

    public final int kind;
    public final Series series;

    public SeriesUiRunnable(final Series series, final int kind) {
        this.kind = kind;
        this.series = series;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // The loop starts at index 1, so the first category gets no row here. With three
                // categories, rows are built only for indices 1 and 2, and an empty or single-item
                // list adds nothing.
                int i = 1;
                while (true) {
                    final ArrayList categories = series.categories;
                    if (i >= categories.size()) {
                        break;
                    }
                    final View categoryRow = series.createCategoryRow((SeriesCategory)categories.get(i));
                    series.categoriesContainer.addView(categoryRow);
                    ++i;
                }
                break;
            }
            case 1: {
                Toast.makeText(series, "Error al descargar datos.", Toast.LENGTH_SHORT).show();
                break;
            }
            default: {
                Toast.makeText(series, "Error al procesar los datos.", Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
