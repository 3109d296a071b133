/*
 * Three-valued flag: none, standard or personal.
 */
package com.example.myapplication;

public enum FlowMode
{
    NONE,
    STANDARD,
    PERSONAL;
}
