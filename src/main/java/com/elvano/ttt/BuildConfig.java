package com.elvano.ttt;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
