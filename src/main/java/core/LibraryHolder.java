package core;

/**
 * Holds the one library instance of a scanner; the instance is made on first use, by reflection
 * from the class the subclass names. The *Task runnables reach it through getLibrary.
 */
public abstract class LibraryHolder<T> {
    private T library;

    public abstract Class<T> getLibraryClass();

    public synchronized T getLibrary() {
        if (library == null) {
            try {
                java.lang.reflect.Constructor<T> constructor = getLibraryClass().getDeclaredConstructor();
                constructor.setAccessible(true);
                library = constructor.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + getLibraryClass().getName(), e);
            }
        }
        return library;
    }
}
