package com.dalvitor.pyblock.ui.blake;

/** The shared HTTP client HttpFetcher's one-off GETs go through (a plain OkHttp client). */
public final class BlakeRepository {
    public static final A4.y_2 client = new A4.y_2();

    private BlakeRepository() {
    }
}
