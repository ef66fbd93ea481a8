/*
 * Defines the presenter calls for the business-scope page: opening the selector, handling activity
 * results, submitting and releasing.
 */
package contract;

import android.content.Intent;

/**
 * 经营范围页面的 presenter
 */
public interface BusinessScopePresenter {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void openScopeSelector();

    void submit();

    void release();
}
