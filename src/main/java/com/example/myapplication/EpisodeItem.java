package com.example.myapplication;

/**
 * One episode: number, title and stream URL (stored encrypted when the catalog has a key). Filled
 * by Gson and handed to the player as JSON.
 */
public class EpisodeItem {
    private String numero;
    private String titulo;
    private String url;

    public String getNumero() { return numero; }
    public String getTitulo() { return titulo; }
    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }
}
