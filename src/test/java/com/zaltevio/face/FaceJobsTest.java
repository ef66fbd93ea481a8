/*
 * Runs the face SDK end to end against a test backend and Robolectric's camera. runSession drives
 * a VerificationManager with synthetic preview frames until RecordingView receives the finish
 * call. uploadPhoto draws a photo, hands it to the PictureCamera shadow and clicks the upload
 * fragment's shutter. It then waits on UploadHost and re-encodes the image the fragment shows. The
 * pair tests feed that image to FaceImageVerificationClientImpl. PictureCamera.jpeg and
 * DatabaseImageUploaderImpl.accessInfo are static, so each test sets them before use.
 */
package com.zaltevio.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torderel.openmerchantsdk.TestBackend;
import com.zaltevio.camerasdk.CameraManager;
import com.zaltevio.camerasdk.PhotoModule;
import com.zaltevio.face.databaseimagesdk.leizhengjianzhao.DatabaseImageUploadFragment;
import com.zaltevio.face.databaseimagesdk.leizhengjianzhao.OnUploadResultListener;
import com.zaltevio.face.databaseimagesdk.upload.DatabaseImageUploaderImpl;
import com.zaltevio.face.nativecode.facial_action.FacialActionDetector;
import com.zaltevio.face.utilities.backend.ServiceURLs;
import com.zaltevio.face.utilities.datatype.AccessInfo;
import com.zaltevio.face.utilities.datatype.ActionResult;
import com.zaltevio.face.utilities.datatype.UserInfo;
import com.zaltevio.face.utilities.utils.ImageUtil;
import com.zaltevio.face.yitufaceverificationsdk.activities.VerificationActivity;
import com.zaltevio.face.yitufaceverificationsdk.activities.VerificationView;
import com.zaltevio.face.yitufaceverificationsdk.backend.FacePairVerifierClientIf;
import com.zaltevio.face.yitufaceverificationsdk.controller.VerificationManager;
import com.zaltevio.face.yitufaceverificationsdk.datatype.DetectionFrame;
import com.zaltevio.face.yitufaceverificationsdk.fragment.LivenessDetectionFragment;
import com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier.FacialActionVerifierRegistry;
import com.zaltevio.face.yitulivenessdetectionsdk.face_image_verification.FaceImageVerificationClientImpl;
import com.zaltevio.face.yitulivenessdetectionsdk.face_image_verification.FaceImageVerificationParameter;
import com.zaltevio.face.yitulivenessdetectionsdk.face_image_verification.FaceImageVerificationResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The face SDK's jobs: a liveness session run over camera frames to its result, a database image
 * taken with the upload screen's shutter and uploaded, a face-pair session against the stored
 * image, a photo through the camera module; the face service is the replacement backend.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = FaceJobsTest.PictureCamera.class)
public class FaceJobsTest {
    /**
     * App id and key used for uploads and most sessions; the refusal test swaps in a different key
     * and expects a signature error.
     */
    private static final AccessInfo ACCESS = new AccessInfo("torderel-face", "00112233445566778899aabbccddeeff");

    @Before
    public void setUp() {
        TestBackend.url();
        // A static field, reset before every test so uploads use ACCESS regardless of what an
        // earlier test set.
        DatabaseImageUploaderImpl.accessInfo = ACCESS;
    }

    @Test
    public void livenessSessionOverFramesEndsLive() throws Exception {
        // Two actions, a ten-second limit, and frames whose brightness flips, so the actions are
        // expected to pass.
        RecordingView view = runSession(2, 10, true);
        assertEquals(0, view.successCode);
        assertEquals("未开启身份验证", view.status);
        assertEquals(2, view.results.size());
        // Only the last three UI codes are checked: 3, 3 and then 32 as the session closes.
        assertEquals(Arrays.asList(3, 3, 32), view.codes.subList(view.codes.size() - 3, view.codes.size()));
    }

    @Test
    public void livenessActionWithoutMovementTimesOut() throws Exception {
        // One action, a one-second limit and uniform frames, so the action is expected to time out
        // with success code 8, UI code 5 and audio 12.
        RecordingView view = runSession(1, 1, false);
        assertEquals(8, view.successCode);
        assertTrue(view.codes.contains(5));
        assertTrue(view.audios.contains(12));
    }

    @Test
    public void databaseImageUploadedAndPairSessionMatchesIt() throws Exception {
        // The returned bytes are the preview image re-encoded, so both frames below carry the same
        // face as the stored image.
        byte[] jpeg = uploadPhoto("u-17", true);
        FaceImageVerificationClientImpl client = client(ACCESS);
        // A started session is expected to return an id beginning with "S".
        assertTrue(client.startSession("u-17", new FaceImageVerificationParameter(1)).startsWith("S"));
        client.sendImageToVerify("u-17", Arrays.asList(frame(0, jpeg), frame(0, jpeg)));
        FaceImageVerificationResult result = client.getVerificationResult();
        assertEquals(0, result.result);
        // Identical query and stored images are expected to score 100, within 0.01.
        assertEquals(100f, result.similarity, 0.01f);
        // Closes the session; the test only needs this not to throw.
        client.sendSessionResult();
    }

    @Test
    public void uploadWithoutFaceIsRefusedAndUnknownUserGetsNoSession() throws Exception {
        // The photo has no drawn face, so the upload is refused and the user is never stored.
        uploadPhoto("u-noface", false);
        try {
            client(ACCESS).startSession("u-noface", new FaceImageVerificationParameter(1));
            throw new AssertionError("session started");
        } catch (IllegalStateException e) {
            assertEquals("无法启动比对会话: 用户未注册", e.getMessage());
        }
        try {
            // Same app id but a different key, so the backend rejects the signature before looking
            // up "u-17".
            client(new AccessInfo("torderel-face", "ffeeddccbbaa99887766554433221100"))
                    .startSession("u-17", new FaceImageVerificationParameter(1));
            throw new AssertionError("session started");
        } catch (IllegalStateException e) {
            assertEquals("无法启动比对会话: 签名无效", e.getMessage());
        }
    }

    @Test
    public void photoModuleTakesPictureIntoCallback() {
        // setup() takes the activity through create, start and resume, giving the module a live
        // host.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoModule module = new PhotoModule();
        module.init(activity, new FrameLayout(activity));
        final List<CameraManager.CameraProxy> taken = new ArrayList<>();
        module.setShutterRawDataCallback((data, camera) -> taken.add(camera));
        // Before onStart and onResume the capture is refused and the callback list stays empty.
        assertEquals(false, module.captureWithCallBack());
        module.onStart();
        module.onResume();
        // Once resumed, capture succeeds, and the callback has already run when the call returns,
        // since the shadow shutter calls back synchronously.
        assertTrue(module.captureWithCallBack());
        assertEquals(1, taken.size());
        assertNotNull(taken.get(0).getCamera());
        module.onPause();
    }

    // ---------------------------------------------------------------------------------------

    private RecordingView runSession(int actions, int timeoutSeconds, boolean move) throws Exception {
        // Checks the manifest entry first, because getActivityInfo throws NameNotFoundException if
        // VerificationActivity is not declared.
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        app.getPackageManager().getActivityInfo(new android.content.ComponentName(app, VerificationActivity.class), 0); // declared
        VerificationActivity activity = Robolectric.buildActivity(VerificationActivity.class).setup().get();
        LivenessDetectionFragment fragment = new LivenessDetectionFragment();
        // commitNow attaches the headless fragment at once, before the manager is built around it.
        activity.getFragmentManager().beginTransaction().add(fragment, "liveness").commitNow();
        // Action types 1 and 3 are available, each verified by a new FacialActionDetector.
        FacialActionVerifierRegistry registry = new FacialActionVerifierRegistry(Arrays.asList(1, 3),
                FacialActionDetector::new);
        // The last two arguments carry the action count and the per-action timeout in seconds.
        VerificationManager manager = new VerificationManager(fragment, registry, null, false, 0, true, actions,
                timeoutSeconds);
        RecordingView view = new RecordingView();
        manager.setView(view);
        manager.setUserInfo(new UserInfo("u-17", "110101199001011234", "张三"));
        // Started before any frame is fed, so the first preview frame already belongs to a running
        // session.
        manager.start();
        // The shadowed camera's preview size is set to 64x48 to match the frame buffers built
        // below.
        final Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(64, 48);
        camera.setParameters(parameters);
        // Exposes only the camera and its parameters, which is all the manager is handed with each
        // frame.
        CameraManager.CameraProxy proxy = new CameraManager.CameraProxy() {
            public Camera getCamera() {
                return camera;
            }

            public Camera.Parameters getParameters() {
                return camera.getParameters();
            }
        };
        // Wall-clock cap of 15 seconds; the loop otherwise stops as soon as
        // onFacialVerificationFinish sets status.
        long end = System.currentTimeMillis() + 15000;
        for (int i = 0; view.status == null && System.currentTimeMillis() < end; i++) {
            // YUV 4:2:0 size: 64*48 = 3072 luma bytes plus 1536 chroma, 4608 in all; only the luma
            // plane is filled.
            byte[] frame = new byte[64 * 48 * 3 / 2];
            // With move set, brightness flips every four frames: i = 0..3 gives 30, i = 4..7 gives
            // 200, i = 5 gives 5/4 = 1, which is odd, so 200.
            Arrays.fill(frame, 0, 64 * 48, (byte) (move && (i / 4) % 2 == 1 ? 200 : 30));
            manager.onPreviewFrame(frame, proxy, 0);
            // Drains tasks the manager posted to the main thread, so view callbacks run before the
            // next frame.
            shadowOf(Looper.getMainLooper()).idle();
            // Lets real time pass between frames so the one- and ten-second action timers can
            // expire.
            Thread.sleep(15);
        }
        manager.release();
        // Fails here if the 15-second cap ran out without a finish call.
        assertNotNull("session ended", view.status);
        return view;
    }

    /** The upload fragment in its host: the shutter takes the photo, which is shown and uploaded. */
    private byte[] uploadPhoto(String user, boolean face) throws Exception {
        // A 600x600 white image; with face set, a skin-toned oval 300 wide and 360 tall is drawn
        // in the middle.
        Bitmap photo = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        if (face) {
            Paint paint = new Paint();
            paint.setColor(Color.rgb(200, 150, 120));
            new Canvas(photo).drawOval(150, 120, 450, 480, paint);
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The shadowed takePicture hands these bytes to the picture callback when the shutter is
        // clicked.
        PictureCamera.jpeg = jpeg.toByteArray();
        UploadHost host = Robolectric.buildActivity(UploadHost.class).setup().get();
        host.getFragmentManager().beginTransaction().add(android.R.id.content,
                DatabaseImageUploadFragment.newInstance(new UserInfo(user, "110101199001011234", "张三"))).commitNow();
        host.findViewById(com.imipay.hqk.R.id.yitu_face_takePictureButton).performClick();
        // The upload answer arrives through UploadHost's listener methods, so the test polls the
        // volatile result field.
        TestBackend.await(() -> host.result != null);
        assertEquals(face ? "success" : "refused", host.result);
        // The fragment is expected to show the hint that matches the outcome: OK for a face,
        // refused without one.
        int hint = face ? com.imipay.hqk.R.id.yitu_face_hintUploadResultOk : com.imipay.hqk.R.id.yitu_face_hintUploadResultRefused;
        assertEquals(View.VISIBLE, host.findViewById(hint).getVisibility());
        ImageView shown = host.findViewById(com.imipay.hqk.R.id.yitu_face_idcardPreviewImageView);
        // Quality 80 re-encode of the displayed bitmap, used as the query image for pair
        // verification.
        return ImageUtil.convertBitmapToJPEGByteArray(((BitmapDrawable) shown.getDrawable()).getBitmap(), 80);
    }

    /**
     * A fresh client per call, pointed at the start, verify and end-session URLs with the given
     * credentials.
     */
    private static FaceImageVerificationClientImpl client(AccessInfo access) {
        FaceImageVerificationClientImpl client = new FaceImageVerificationClientImpl();
        client.initClient(ServiceURLs.getStartSessionURL(), ServiceURLs.getVerifyURL(), ServiceURLs.getEndSessionURL(),
                access);
        return client;
    }

    /**
     * A frame recorded as a passed action of type 1, carrying the given JPEG.
     */
    private static DetectionFrame frame(int order, byte[] image) {
        DetectionFrame frame = new DetectionFrame();
        frame.actionOrder = order;
        frame.actionType = 1;
        frame.actionSucc = true;
        frame.image = image;
        return frame;
    }

    /**
     * result is volatile because TestBackend.await reads it while the listener may set it on
     * another thread.
     */
    public static class UploadHost extends Activity implements OnUploadResultListener {
        volatile String result;

        public void onUploadSuccess() {
            result = "success";
        }

        public void onUploadFail() {
            result = "fail";
        }

        public void onUploadRefused() {
            result = "refused";
        }

        public void onUploadCancel() {
            result = "cancel";
        }
    }

    /** The device's camera: its shutter gives the JPEG a test set. */
    @Implements(Camera.class)
    public static class PictureCamera extends ShadowCamera {
        /**
         * Static, since Robolectric creates the shadow itself; uploadPhoto sets it before each
         * shutter click.
         */
        static byte[] jpeg;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback picture) {
            // Only the JPEG callback is called, synchronously, with a null camera; the shutter and
            // raw callbacks are ignored.
            picture.onPictureTaken(jpeg, null);
        }
    }

    /**
     * successCode starts at -100 so an unset value differs from any code a finish call writes.
     */
    static class RecordingView implements VerificationView {
        final List<Integer> codes = new ArrayList<>();
        final List<Integer> audios = new ArrayList<>();
        volatile List<ActionResult> results;
        volatile int successCode = -100;
        volatile String status;

        /**
         * Synchronized, as the list is appended from the manager's callbacks while the test loop
         * runs.
         */
        public synchronized void playAudio(int audioId) {
            audios.add(audioId);
        }

        public void onPairVerificationImg(List<DetectionFrame> frames, String actionName) {
        }

        public void updateTimeOut(long remainingMillis) {
        }

        public void nextAction(int actionId, long remainingMillis) {
        }

        public void readyVideo(int actionId) {
        }

        /**
         * Records every code in order; tests read the tail or search for a value.
         */
        public synchronized void updateUI(int code, String actionResult, String nextAction) {
            codes.add(code);
        }

        public void updateProgress(int progress, ProgressState state) {
        }

        public void playSampleVideo(int actionId) {
        }

        public void stopSampleVideo() {
        }

        public void updateReadyNotification(boolean ready) {
        }

        public void popWaitToast(int seconds, String text) {
        }

        public void withDrawToast() {
        }

        /**
         * status is written last; being volatile, a thread that sees it non-null also sees results
         * and successCode.
         */
        public void onFacialVerificationFinish(int successCode, float similarity, String status,
                                               List<ActionResult> actionResults, UserInfo userInfo,
                                               FacePairVerifierClientIf client) {
            this.results = actionResults;
            this.successCode = successCode;
            this.status = status;
        }
    }
}
