package com.dream.yx_ads;

public final class R {

    private R() {
    }
}
