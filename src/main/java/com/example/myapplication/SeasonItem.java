package com.example.myapplication;

import java.util.ArrayList;

/**
 * One season of a series: its name and its episodes. Filled by Gson.
 */
public class SeasonItem {
    private String nombre;
    private ArrayList<EpisodeItem> capitulos;

    public String getNombre() { return nombre; }
    public ArrayList<EpisodeItem> getCapitulos() { return capitulos; }
}
