package k4;

/**
 * Base of the table classes a provider registers. DbHelper names the table after the class (simple
 * name with a lower-case first letter, so MessageTable becomes messageTable) and creates it from
 * getColumns(); subclasses need a public no-argument constructor.
 */
public abstract class TableDef {

    /**
     * Column definitions as written in CREATE TABLE, e.g. "systemId INTEGER".
     */
    public abstract String[] getColumns();
}
