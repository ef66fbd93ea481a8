/*
 * Runs a camera screen that takes one photo, shows what was captured and reports how the upload
 * went. onCreate rebuilds the UserInfo from the arguments string and builds a
 * DatabaseImageUploadManager that calls back into this fragment with captured bitmaps and into the
 * host activity with results. onCreateView looks up views by resource name, hands the manager the
 * progress bar and must run initCamera after rootView is set. The shutter button asks PhotoModule
 * to capture, the manager receives the picture, and its onCaptured and upload callbacks switch
 * between the capture layout, the preview layout and four result hints. PhotoModule follows the
 * fragment's start, resume, pause and stop.
 */
package com.zaltevio.face.databaseimagesdk.leizhengjianzhao;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zaltevio.camerasdk.PhotoModule;
import com.zaltevio.camerasdk.ui.CameraRootView;
import com.zaltevio.face.utilities.datatype.UserInfo;
import com.zaltevio.face.utilities.ui_utility.DisplayUtil;
import com.zaltevio.face.utilities.utils.LogUtil;
import com.zaltevio.face.utilities.utils.ResourceGetter;

public class DatabaseImageUploadFragment extends Fragment
        implements DatabaseImageUploadManager.OnCaptureIDCardEventListener,
        OnUploadResultListener {
    public static final String TAG = "DBImageUploadFragment2";
    private DatabaseImageUploadManager uploadManager;

    private PhotoModule photoModule;
    private View rootView;
    private CameraRootView cameraRootView;
    private ImageView idCardPreview;
    private RelativeLayout captureLayout;
    private RelativeLayout idCardImageLayout;
    private RelativeLayout semiIdCardHintLayout;
    /**
     * Stays 0 until startCaptureSemiIDCard sets it to 3; the re-upload buttons act only at 3.
     */
    private int captureStep;

    /**
     * Stores the UserInfo as its toString form under UserInfo.BUNDLE_KEY; onCreate reads it back
     * with UserInfo.fromString, so the two must round-trip.
     */
    public static DatabaseImageUploadFragment newInstance(UserInfo requiredParams) {
        DatabaseImageUploadFragment fragment = new DatabaseImageUploadFragment();
        final Bundle bundle = new Bundle();
        bundle.putString(UserInfo.BUNDLE_KEY, requiredParams.toString());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCaptured(final Bitmap bitmap) {
        // The manager calls this from onPictureTaken and again from the upload task's background
        // thread, so all view work is posted to the UI thread. The new height keeps the bitmap's
        // aspect ratio at the view's current width: a 1080 px wide view showing a 1000×800 bitmap
        // gets 1080 / 1000 × 800 = 864.
        idCardPreview.post(new Runnable() {
            @Override
            public void run() {
                showCroppedPreview();
                idCardPreview.setImageBitmap(bitmap);
                ViewGroup.LayoutParams layoutParams = idCardPreview.getLayoutParams();
                layoutParams.height = (int)(idCardPreview.getWidth() * 1.0
                                             / bitmap.getWidth() * bitmap.getHeight());
                idCardPreview.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are required, so a fragment not built through newInstance fails here at
        // creation instead of later.
        if (getArguments() == null) {
            LogUtil.wtf(TAG, "You should at least set RequiredSDKParameters");
            throw new IllegalArgumentException("You should at least set " +
                    "RequiredSDKParameters");
        }

        UserInfo userInfo = UserInfo.fromString(getArguments().getString(UserInfo.BUNDLE_KEY));
        String userId = userInfo.getUserId();
        try {
            // The fragment serves as both the manager's fragment and its capture listener. The
            // activity cast throws ClassCastException if the host does not implement
            // OnUploadResultListener, and that exception is rethrown with a clearer message.
            uploadManager = new DatabaseImageUploadManager(self(),
                    userId, (OnUploadResultListener)getActivity(), self());
            uploadManager.setUserInfo(userInfo);
        } catch (ClassCastException e) {
            LogUtil.e(TAG, "failed to create new DatabaseImageUploadManager, Exception: " + e);
            throw new ClassCastException(getActivity().toString()
                    + " must implement OnUploadResultListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String packageName = getActivity().getPackageName();
        // Every view is resolved by name against the host package, so the host's layout must
        // define each name used in this method.
        int viewID = ResourceGetter.getResourceIdByName(packageName, "layout",
                "yitu_database_image_leiizhengjianzhao");
        rootView = inflater.inflate(viewID, container, false);

        int cameraViewID = ResourceGetter.getResourceIdByName(packageName, "id",
                "yitu_face_cameraPreviewView");
        cameraRootView = (CameraRootView)rootView.findViewById(cameraViewID);

        int takePictureButtonID = ResourceGetter.getResourceIdByName(packageName, "id",
                "yitu_face_takePictureButton");
        ImageButton takePictureButton = (ImageButton)rootView.findViewById(takePictureButtonID);
        takePictureButton.setOnClickListener(takePictureListener);

        int idcardPreviewImageViewID = ResourceGetter.getResourceIdByName(packageName, "id",
                "yitu_face_idcardPreviewImageView");
        idCardPreview = (ImageView)rootView.findViewById(idcardPreviewImageViewID);

        int captureLayoutID = ResourceGetter.getResourceIdByName(packageName, "id",
                "yitu_face_captureLayout");
        captureLayout = (RelativeLayout)rootView.findViewById(captureLayoutID);

        int idcardPreviewLayoutID = ResourceGetter.getResourceIdByName(packageName, "id",
                "yitu_face_idcardImagePreviewLayout");
        idCardImageLayout = (RelativeLayout)rootView.findViewById(idcardPreviewLayoutID);

        int semiIdcardHintLayoutID = ResourceGetter.getResourceIdByName(packageName, "id",
                "yitu_face_captureSemiIDCardHintLayout");
        semiIdCardHintLayout = (RelativeLayout)rootView.findViewById(semiIdcardHintLayoutID);

        int progressBarID = ResourceGetter.getResourceIdByName(packageName, "id",
                "yitu_face_fileUploadProgressBar");
        // The manager keeps this bar and updates it from the upload task's progress.
        uploadManager.setUploadProgressView((ProgressBar)rootView.findViewById(progressBarID));

        // initCamera reads rootView and uploadManager, so it must come after the inflate above and
        // after onCreate.
        initCamera();

        int reUploadButtonID = ResourceGetter.getResourceIdByName(packageName, "id",
                "yitu_face_reUploadButton1");
        Button reUploadButton = (Button)rootView.findViewById(reUploadButtonID);
        int returnButtonID = ResourceGetter.getResourceIdByName(packageName, "id",
                "yitu_face_returnMainPage1");
        Button returnButton = (Button)rootView.findViewById(returnButtonID);

        // Both re-upload buttons share one listener, and all three return buttons share
        // returnMainListener.
        reUploadButton.setOnClickListener(reUploadListener);
        returnButton.setOnClickListener(returnMainListener);

        int frontReUploadButtonID = ResourceGetter.getResourceIdByName(packageName, "id",
                "yitu_face_reUploadButton2");
        Button frontReUploadButton = (Button)rootView.findViewById(frontReUploadButtonID);
        int frontReturnButtonID = ResourceGetter.getResourceIdByName(packageName, "id",
                "yitu_face_returnMainPage2");
        Button frontReturnButton = (Button)rootView.findViewById(frontReturnButtonID);

        frontReUploadButton.setOnClickListener(reUploadListener);
        frontReturnButton.setOnClickListener(returnMainListener);

        int returnOkButtonID = ResourceGetter.getResourceIdByName(packageName, "id",
                "yitu_face_returnMainPageOK");
        Button returnOkButton = (Button)rootView.findViewById(returnOkButtonID);

        returnOkButton.setOnClickListener(returnMainListener);

        // The screen opens in capture mode with the uploading hint selected.
        showCaptureLayout();
        showResult(0);

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        photoModule.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // PhotoModule is paused and then resumed, the same pair adjustPreviewSize uses to restart
        // the preview.
        photoModule.onPause();
        photoModule.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        photoModule.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        photoModule.onStop();
    }

    @Override
    public void onUploadFail() {
        // Upload outcomes map to showResult codes: fail is 2, refused is 3, success is 1.
        showResult(2);
    }

    /**
     * Nothing is shown here; the return buttons report cancel straight to the activity.
     */
    @Override
    public void onUploadCancel() {
    }

    @Override
    public void onUploadRefused() {
        showResult(3);
    }

    @Override
    public void onUploadSuccess() {
        showResult(1);
    }

    private DatabaseImageUploadFragment self() {
        return this;
    }

    private View.OnClickListener reUploadListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Until step 3 is set this click does nothing; after that it returns to the capture
            // layout for another shot.
            if (captureStep == 3) {
                startCaptureSemiIDCard();
            }
        }
    };

    /**
     * Reports cancel to the host activity, not to this fragment's own empty onUploadCancel.
     */
    private View.OnClickListener returnMainListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((OnUploadResultListener)getActivity()).onUploadCancel();
        }
    };

    /**
     * Switches to capture mode and sets type 3 so the manager crops the next picture to the face
     * area, then resizes and restarts the preview. Nothing in this class calls it, and until a
     * caller does, the manager's type stays 0 and pictures are uploaded uncropped.
     */
    public void startCaptureSemiIDCard() {
        showCaptureLayout();
        captureStep = 3;
        uploadManager.setDatabaseImageType(3);
        adjustPreviewSize();
    }

    private View.OnClickListener takePictureListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (uploadManager != null) {
                try {
                    // A RuntimeException from the capture is logged and swallowed, so a failed
                    // focus or capture leaves the screen usable.
                    photoModule.captureWithCallBack();
                } catch (RuntimeException e) {
                    LogUtil.e(TAG, "Exception thrown by autoFocus(), " + e);
                }
            }
        }
    };

    private void initCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int numCameras = Camera.getNumberOfCameras();
        // Each front-facing camera writes its index into the activity's intent extra, so with
        // several the last one wins, and with none the extra is left unchanged.
        for (int i = 0; i < numCameras; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                getActivity().getIntent().putExtra("android.intent.extras.CAMERA_FACING", i);
            }
        }

        int cameraViewID = ResourceGetter.getResourceIdByName(getActivity().getPackageName(), "id",
                "yitu_face_cameraPreviewView");
        photoModule = new PhotoModule();
        photoModule.init(getActivity(), rootView.findViewById(cameraViewID));
        photoModule.setPlaneMode(true, false);
        // Registers the manager for the shutter's picture data, which is how captured images reach
        // the manager.
        photoModule.setShutterRawDataCallback(uploadManager);
    }

    private void adjustPreviewSize() {
        Point screenSize = DisplayUtil.getScreenMetrics(getActivity());
        ViewGroup.LayoutParams params = cameraRootView.getLayoutParams();
        params.width = screenSize.x;
        // The width fills the screen and the height is width × 16 / 9, so a 1080 px wide screen
        // gives 1920.
        params.height = (int)(screenSize.x * 1.0 / 9 * 16);// 强制裁剪为16:9的图片
        cameraRootView.setLayoutParams(params);
        // Restarts PhotoModule after the view's size has changed.
        photoModule.onPause();
        photoModule.onResume();
    }

    /**
     * Shows the capture controls and hint and hides the captured-image layout.
     */
    private void showCaptureLayout() {
        captureLayout.setVisibility(View.VISIBLE);
        idCardImageLayout.setVisibility(View.GONE);
        showResult(0);
        semiIdCardHintLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the capture controls so the captured image and the upload hints are shown.
     */
    private void showCroppedPreview() {
        captureLayout.setVisibility(View.GONE);
        idCardImageLayout.setVisibility(View.VISIBLE);
        showResult(0);
    }

    /*
     * type:
     * 0 - uploading
     * 1 - success
     * 2 - fail
     * 3 -refused
     */
    private void showResult(int type) {
        // The four hint views are looked up on every call. For 0 to 3 exactly one of them is
        // visible, and any other value hides all four.
        String packageName = getActivity().getPackageName();
        int progressIndicatorID = ResourceGetter.getResourceIdByName(packageName, "id",
                "yitu_face_progressBarLayout");
        RelativeLayout progressIndicator = (RelativeLayout)rootView.findViewById(progressIndicatorID);
        int resultOkID = ResourceGetter.getResourceIdByName(packageName, "id",
                "yitu_face_hintUploadResultOk");
        RelativeLayout resultOk = (RelativeLayout)rootView.findViewById(resultOkID);
        int resultFailID = ResourceGetter.getResourceIdByName(packageName, "id",
                "yitu_face_hintUploadResultFail");
        RelativeLayout resultFail = (RelativeLayout)rootView.findViewById(resultFailID);
        int resultRefusedID = ResourceGetter.getResourceIdByName(packageName, "id",
                "yitu_face_hintUploadResultRefused");
        RelativeLayout resultRefused = (RelativeLayout)rootView.findViewById(resultRefusedID);

        progressIndicator.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        resultOk.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        resultFail.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        resultRefused.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
    }
}
