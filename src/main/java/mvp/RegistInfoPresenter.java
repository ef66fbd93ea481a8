/*
 * Presenter of the info flow: it opens the card pages, uploads pictures, submits, and takes
 * activity results and back presses; release ends its use.
 */
package mvp;

import android.content.Intent;

import java.util.Iterator;
import java.util.Map;

/**
 * 完善信息流程的 presenter
 */
public interface RegistInfoPresenter {

    void openIdCardPage();

    void openBankInfoPage();

    void release();

    int getAuthType();

    void uploadPicture(String imgType, String path, Iterator<Map.Entry<String, String>> piciter);

    void retry();

    void submit();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onBack();
}
