package com.torderel.logger;

public final class R {
    private R() {
    }

}
