/*
 * Marker interface with no methods.
 */
package com.example.myapplication;

public interface RecomendadosClickListener {
}
