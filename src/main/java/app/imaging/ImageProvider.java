/*
 * Opens a document source from a locator string; a ContentResolver can be attached to the
 * provider.
 */
package app.imaging;

import android.content.ContentResolver;

public interface ImageProvider {
    void attachResolver(ContentResolver r);

    DocumentSource openSource(String srcLocator);
}
