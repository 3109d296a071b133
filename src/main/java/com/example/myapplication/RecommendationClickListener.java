/*
 * Interface that declares no methods; implementing it only tags a type.
 */
package com.example.myapplication;

public interface RecommendationClickListener {
}
