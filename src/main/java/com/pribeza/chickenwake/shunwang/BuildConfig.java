package com.pribeza.chickenwake.shunwang;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
