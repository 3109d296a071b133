package com.example.myapplication;

import java.util.ArrayList;

/**
 * One category of the series catalog: its name and its series. Filled by Gson.
 */
public class SeriesCategory {
    private String nombre;
    private ArrayList<SeriesItem> series;

    public String getNombre() { return nombre; }
    public ArrayList<SeriesItem> getSeries() { return series; }
}
