package com.example.myapplication;

import java.util.ArrayList;

/**
 * Root of the series catalog JSON: {"categorias": [...]}. Filled by Gson.
 */
public class SeriesRoot {
    private ArrayList<SeriesCategory> categorias;

    public ArrayList<SeriesCategory> getCategorias() { return categorias; }
}
