package com.torderel.openplatform.sdk;

public final class R {
}
