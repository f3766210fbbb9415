package com.pelvalix.locker.themes;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
