package com.branevel.weracehotwheelsguide;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
