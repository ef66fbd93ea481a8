/*
 * Opens a PDF for a series, using the downloaded copy when one is recorded. The handler looks up a
 * download mission for the current user and seriesId in a local SQLite helper and handles the
 * outcome on the main thread. A mission of type 3 opens the local viewer with the saved file; any
 * other mission, or a query error, opens the remote viewer with pdfUrl. No callback is sent to the
 * page.
 */
package app.idcard;

import android.app.Activity;
import android.content.Intent;

import com.torderel.platform.activity.other.ShowLocalPDFActivity;
import com.torderel.platform.activity.other.ShowPDFActivity;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.StudyFileModelMission;

import org.json.JSONObject;

import app.util.JsonUtils;
import app.log.LogUtil2;
import download.db.DownloadSqliteHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class ShowPdfHandler extends BaseHandler {

    String callbackName3;


    public ShowPdfHandler(Activity activity, JsBridge bridge) {
        super(activity, bridge);
    }


    @Override
    public JSONObject handle(JSONObject request) {
        if (request != null) {
            LogUtil2.logRequest(request.toString());
            callbackName3 = JsonUtils.optString(request, "callbackName");
            final String pdfUrl = JsonUtils.optString(request, "pdfUrl");
            final String seriesId = JsonUtils.optString(request, "seriesId");

            // A new helper is opened for every request. It is closed in the error handler and in
            // the completion action.
            final DownloadSqliteHelper helper = new DownloadSqliteHelper(IApplication.getContext(), "torderel_file_down.db", null, 1);
            // The user's system id, turned into a string, and the seriesId together pick the
            // mission. Results are moved to the main thread because they start activities.
            helper.queryMission(String.valueOf(IApplication.getApplication().getUserInfo().getSystemId()), seriesId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<StudyFileModelMission>() {
                                   @Override
                                   public void accept(StudyFileModelMission studyFileModel) throws Exception {
                                       String path = studyFileModel.getSavePath();
                                       String fileName = studyFileModel.getSaveName();
                                       // Example: savePath "/data/pdf" with saveName "a.pdf" gives
                                       // "/data/pdf/a.pdf".
                                       String pdfPath = path + "/" + fileName;
                                       int type = studyFileModel.getType();
                                       // Only type 3 is treated as a local file. Any other type
                                       // uses the remote URL even though a mission record exists.
                                       if (type == 3) {
                                           Intent intent1 = new Intent(activity, ShowLocalPDFActivity.class);
                                           intent1.putExtra("file_path", pdfPath);
                                           intent1.putExtra("file_name", fileName);
                                           activity.startActivity(intent1);
                                       } else {
                                           activity.startActivity(new Intent(activity, ShowPDFActivity.class).putExtra("string_pdf_file_url", pdfUrl));
                                       }
                                   }
                               }

                            , new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    helper.close();
                                    Intent intent = new Intent();
                                    intent.setClass(activity, ShowPDFActivity.class);
                                    intent.putExtra("string_pdf_file_url", pdfUrl);
                                    activity.startActivity(intent);
                                }
                            },
                            new Action() {
                                @Override
                                public void run() throws Exception {
                                    helper.close();
                                }
                            });

        }
        return null;
    }

}
