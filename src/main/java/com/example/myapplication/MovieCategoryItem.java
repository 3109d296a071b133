package com.example.myapplication;

import java.util.ArrayList;

/**
 * One category of the movie catalog: its name, icon and movies ("samples"), as Gson reads them.
 */
public class MovieCategoryItem {
    private String name;
    private String icono;
    private ArrayList<MovieItem> samples = new ArrayList<>();

    public String getName() { return name; }
    public String getIcono() { return icono; }
    public ArrayList<MovieItem> getSamples() { return samples; }

    public void setName(String name) { this.name = name; }
    public void setIcono(String icono) { this.icono = icono; }
    public void setSamples(ArrayList<MovieItem> samples) { this.samples = samples; }
}
