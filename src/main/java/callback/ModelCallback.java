package callback;

/**
 * Callback whose result is parsed into a model; only onSuccess has to be written, failures take
 * the defaults of ApiCallback.
 */
public abstract class ModelCallback<T> extends ApiCallback<T> {
}
