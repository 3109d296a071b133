package com.example.myapplication;

/**
 * One search result, a movie (type PELICULA) or a series (type SERIE, with its SeriesItem).
 */
public class SearchResultItem {
    public String type;
    public String name;
    public String url;
    public String icon;
    public String iconHorizontal;
    public String description;
    public String category;
    public SeriesItem series;
}
