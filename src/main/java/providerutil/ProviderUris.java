package providerutil;

import android.content.ContentProvider;
import android.net.Uri;

import k4.ProviderInfo;

public final class ProviderUris {

    private ProviderUris() {
    }

    /**
     * content://&lt;authority of the provider's @ProviderInfo&gt;/&lt;table class FQN&gt;; the provider
     * loads the table class from that first path segment.
     */
    public static Uri getUri(Class<? extends ContentProvider> providerClass, Class<?> tableClass) {
        String authority = providerClass.getAnnotation(ProviderInfo.class).authorities();
        return new Uri.Builder()
                .scheme("content")
                .authority(authority)
                .appendPath(tableClass.getName())
                .build();
    }
}
