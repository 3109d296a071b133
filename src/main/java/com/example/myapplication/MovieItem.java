/*
 * Data record for one movie or series entry: string fields with getters and setters, a resume
 * position, and a nested list of samples of the same type. It implements Parcelable so it can
 * travel in an Intent or Bundle. writeToParcel and the Parcel constructor must handle the fields
 * in exactly the same order, and CREATOR rebuilds instances, including nested samples. PeliSeries
 * also turns lists of it into JSON with Gson.
 */
package com.example.myapplication;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class MovieItem implements Parcelable {

    private String name;
    private String url;
    private String icono;
    private String iconoHorizontal;
    private String type;
    private String descripcion;
    private String iconpng;
    private String anio;
    private String genero;
    private String duracion;
    private String edad;
    /**
     * Defaults to 0 and is the last value in the parcel, after the samples list.
     */
    private long resumePosition = 0L;
    /**
     * Nested items of the same type; a null list passes through writeTypedList and
     * createTypedArrayList as null.
     */
    private ArrayList<MovieItem> samples;

    public MovieItem() {
    }

    // Getters
    public String getName() { return name; }
    public String getUrl() { return url; }
    public String getIcono() { return icono; }
    public String getIconoHorizontal() { return iconoHorizontal; }
    public String getType() { return type; }
    public String getDescripcion() { return descripcion; }
    public String getIconpng() { return iconpng; }
    public String getAnio() { return anio; }
    public String getGenero() { return genero; }
    public String getDuracion() { return duracion; }
    public String getEdad() { return edad; }
    public ArrayList<MovieItem> getSamples() { return samples; }
    public long getResumePosition() { return resumePosition; }

    // Setters
    public void setName(String name) { this.name = name; }
    public void setUrl(String url) { this.url = url; }
    public void setIcono(String icono) { this.icono = icono; }
    public void setIconoHorizontal(String iconoHorizontal) { this.iconoHorizontal = iconoHorizontal; }
    public void setType(String type) { this.type = type; }
    public void setDescripcion(String descripcion) { this.descripcion = descripcion; }
    public void setIconpng(String iconpng) { this.iconpng = iconpng; }
    public void setAnio(String anio) { this.anio = anio; }
    public void setGenero(String genero) { this.genero = genero; }
    public void setDuracion(String duracion) { this.duracion = duracion; }
    public void setEdad(String edad) { this.edad = edad; }
    public void setSamples(ArrayList<MovieItem> samples) { this.samples = samples; }
    public void setResumePosition(long resumePosition) { this.resumePosition = resumePosition; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(icono);
        dest.writeString(iconoHorizontal);
        dest.writeString(type);
        dest.writeString(descripcion);
        dest.writeString(iconpng);
        dest.writeString(anio);
        dest.writeString(genero);
        dest.writeString(duracion);
        dest.writeString(edad);
        // writeTypedList calls each sample's own writeToParcel, so nested samples are written
        // recursively. The long comes after the list, so the reader must read the list first.
        dest.writeTypedList(samples);
        dest.writeLong(resumePosition);
    }

    public MovieItem(Parcel in) {
        name = in.readString();
        url = in.readString();
        icono = in.readString();
        iconoHorizontal = in.readString();
        type = in.readString();
        descripcion = in.readString();
        iconpng = in.readString();
        anio = in.readString();
        genero = in.readString();
        duracion = in.readString();
        edad = in.readString();
        // Uses this class's own CREATOR, so each nested sample is rebuilt by this same
        // constructor. This line must stay in step with writeTypedList and come before readLong.
        samples = in.createTypedArrayList(CREATOR);
        resumePosition = in.readLong();
    }

    /**
     * Parcelable requires this static field: Android finds it by name to recreate items and typed
     * arrays from a Parcel.
     */
    public static final Creator<MovieItem> CREATOR = new Creator<MovieItem>() {
        public MovieItem createFromParcel(Parcel in) { return new MovieItem(in); }
        public MovieItem[] newArray(int size) { return new MovieItem[size]; }
    };
}
