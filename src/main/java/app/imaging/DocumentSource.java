/*
 * A source of pages that are read by index, together with the number of pages.
 */
package app.imaging;

public interface DocumentSource {
    int getPageCount();

    Page getPage(int pageIndex);
}
