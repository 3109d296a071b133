package com.example.myapplication;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

public final class SeriesUiRunnable implements Runnable{

    public final int kind;
    public final Series series;

    public SeriesUiRunnable(final Series mainActivity, final int kind) {
        this.kind = kind;
        this.series = mainActivity;
    }

    @Override
    public final void run() {
        final Series mainActivity = this.series;
        switch (this.kind) {
            case 0: {
                int i = 1;
                while (true) {
                    final ArrayList itemList = mainActivity.itemList;
                    if (i >= itemList.size()) {
                        break;
                    }
                    final View categoryRow = mainActivity.createCategoryRow((SeriesCategory)itemList.get(i));
                    mainActivity.categoriesContainer.addView(categoryRow);
                    ++i;
                }
                break;
            }
            case 1: {
                final int zero = Series.zero;
                mainActivity.getClass();
                Toast.makeText(mainActivity, "Error al descargar datos.", 0).show();
                break;
            }
            default: {
                final int zero2 = Series.zero;
                mainActivity.getClass();
                Toast.makeText(mainActivity, "Error al procesar los datos.", 0).show();
                break;
            }
        }
    }
}
