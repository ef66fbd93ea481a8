/*
 * Shows and hides a progress indicator; one overload takes a cancelable flag.
 */
package mvp;

/**
 * mvp 视图：加载进度
 */
public interface BaseView {

    void showProgress();

    void showProgress(boolean isCancelable);

    void hideProgress();
}
