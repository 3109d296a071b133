/*
 * A plain data holder whose private fields Gson fills by matching JSON keys to field names. Every
 * field is read-only after parsing except iconPng, the only one with a setter.
 */
package com.example.myapplication;

import java.util.ArrayList;

/**
 * One series of the catalog with its seasons. Filled by Gson and handed between screens as JSON.
 */
public class SeriesItem {
    private String nombre;
    private String icono;
    private String logoHorizontal;
    private String iconPng;
    private String anio;
    private String genero;
    private String descripcion;
    /**
     * Stays null when the JSON lacks the key, so getTemporadas can return null rather than an
     * empty list.
     */
    private ArrayList<SeasonItem> temporadas;

    public String getNombre() { return nombre; }
    public String getIcono() { return icono; }
    public String getLogoHorizontal() { return logoHorizontal; }
    public String getIconPng() { return iconPng; }
    public String getAnio() { return anio; }
    public String getGenero() { return genero; }
    public String getDescripcion() { return descripcion; }
    public ArrayList<SeasonItem> getTemporadas() { return temporadas; }

    /**
     * Lets a caller swap in another image after parsing, the only change made to a parsed series.
     */
    public void setIconPng(String iconPng) { this.iconPng = iconPng; }
}
