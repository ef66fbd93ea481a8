package core;

/**
 * LibraryHolder under the names the ID-card engine uses: the library class is its target class.
 */
public abstract class ScannerBase<T> extends LibraryHolder<T> {

    public abstract Class<T> getTargetClass();

    @Override
    public Class<T> getLibraryClass() {
        return getTargetClass();
    }
}
