/*
 * Declares no methods; ClickDispatcher casts a callback to it before using it as a
 * CallbackAdapter.
 */
package com.example.myapplication;

public interface ItemClickCallback {
}
