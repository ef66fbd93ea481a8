package callback;

/**
 * Callback of an upload: reports the progress, and ends the failure chain in onUpfileError.
 */
public abstract class ProgressCallback<T> extends ApiCallback<T> {

    /**
     * Upload progress, posted by the request layer to the application handler.
     */
    public abstract void onProgress(int progress);

    @Override
    public void onOtherStatus(String code, String msg) {
        onUpfileError(code, msg);
    }

    public void onUpfileError(String code, String msg) {
        super.onOtherStatus(code, msg);
    }
}
