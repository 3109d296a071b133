/*
 * Empty interface with no methods; implementing it adds no behavior.
 */
package com.example.myapplication;

public interface UnusedMarkerE0 {
}
