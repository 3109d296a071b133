/*
 * Declares no methods, so it serves only as a type name.
 */
package com.example.myapplication;

public interface MiniPlayerSeriesVerticalCallback {
}
