/*
 * onCreateDialog builds the window in the action-sheet style with the subclass gravity, and
 * onCreateView wires the two WeChat icons and the close button. share then builds a webpage
 * message titled with the app name, sends it through a WXAPI made for the activity, and dismisses
 * the dialog.
 */
package share;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.torderel.platform.R;

/**
 * Share sheet of the full-screen video player: sends the video url (argument "xxx") to a WeChat
 * chat or the timeline. Subclasses place the sheet for the screen orientation.
 */
abstract class VideoShareDialog extends DialogFragment {

    /**
     * Callers put the url under this key in the fragment arguments before showing the dialog;
     * without it, the message goes out with a null url.
     */
    static final String KEY_VIDEO_URL = "xxx";

    /** Gravity of the sheet in the window. */
    abstract int sheetGravity();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        Window window = dialog.getWindow();
        // getWindow() can return null, and then the sheet keeps the default placement.
        if (window != null) {
            window.setGravity(sheetGravity());
        }
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_share, container, false);
        // iv_wechats targets the timeline and iv_wechat a single chat.
        view.findViewById(R.id.iv_wechats).setOnClickListener(v -> share(SendMessageToWX.Req.WXSceneTimeline));
        view.findViewById(R.id.iv_wechat).setOnClickListener(v -> share(SendMessageToWX.Req.WXSceneSession));
        view.findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        return view;
    }

    private void share(int scene) {
        String videoUrl = getArguments() == null ? null : getArguments().getString(KEY_VIDEO_URL);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = videoUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = getString(R.string.app_name);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current millisecond time gives each request its own transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;
        // A fresh API object is created on each share, with a null app id.
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), null);
        api.sendReq(req);
        // The dialog closes right after sendReq, whatever that call returns.
        dismiss();
    }
}
