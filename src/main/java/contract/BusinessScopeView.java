/*
 * Defines the view of the business-scope page, adding licence display and scope-code setters to
 * the base, error and activity views.
 */
package contract;

import mvp.ActivityView;
import mvp.BaseView;
import mvp.ErrorView;

/**
 * 经营范围页面
 */
public interface BusinessScopeView extends BaseView, ErrorView, ActivityView {

    void showLicence(Boolean isMainScope);

    void setCurrentScope(String mcc);

    void setBusinessScope(String mcc);
}
