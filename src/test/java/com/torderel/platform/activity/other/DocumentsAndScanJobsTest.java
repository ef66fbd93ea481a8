/*
 * Checks the course PDF viewers, the waybill and QR scan screens, and the app's content provider
 * for messages, under Robolectric with native graphics so bitmaps hold real pixels that can be
 * encoded to and decoded from PNG. The scan screens are driven without a camera: scanner pulls out
 * the callback a screen gave its barcode view, and frame builds the decode results fed to it.
 * Images picked from the album pass through the Album provider, registered under the media
 * authority, which answers with the path pickFromAlbum set. PDFs come from the test backend; the
 * provider case reads and writes the message table only through the content resolver.
 */
package com.torderel.platform.activity.other;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.torderel.openmerchantsdk.TestBackend;
import com.torderel.platform.R;
import com.torderel.platform.db.provider.impl.MarketBoxContentProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;

import m4.MessageTable;
import providerutil.ProviderUris;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Course PDFs (online and downloaded), the waybill and QR scan screens, and the app's content provider. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentsAndScanJobsTest {

    @Test
    public void coursePdfIsDownloadedFromTheBackendAndReloadedAfterANetworkError() throws Exception {
        // a page's openPdf for a course the user has not downloaded opens it online
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // handle reads pdfUrl and seriesId from the JSON; the URL points at a course PDF the test
        // backend serves.
        new app.idcard.ShowPdfHandler(page, null).handle(new org.json.JSONObject()
                .put("pdfUrl", TestBackend.url() + "/static/study/course-7.pdf").put("seriesId", "s7"));
        // The viewer may be started later, so the page's started intents are polled with peek,
        // which leaves the intent for the get below.
        TestBackend.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        ShowPDFActivity pdf = Robolectric.buildActivity(ShowPDFActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        // The success toast marks the end of the download; the saved file is checked only after
        // it.
        TestBackend.await(() -> "文件加载成功".equals(ShadowToast.getTextOfLatestToast()));
        // the document the backend made is what the view was given (PdfRenderer has no pages off a phone)
        assertTrue(new String(Files.readAllBytes(new File(pdf.getCacheDir(), "torderel.pdf").toPath()), "ISO-8859-1")
                .matches("(?s)%PDF-1\\.4.*\\(course-7\\.pdf\\) Tj.*%%EOF\n"));
        // Once loaded, the progress panel is hidden.
        assertEquals(View.GONE, pdf.findViewById(R.id.ll_progress_show).getVisibility());

        // the server cannot be reached: the error panel offers a reload, which downloads again
        ShowPDFActivity down = Robolectric.buildActivity(ShowPDFActivity.class, new Intent()
                .putExtra("string_pdf_file_url", "http://127.0.0.1:1/static/study/course-7.pdf")).setup().get();
        // Loopback port 1 normally has nothing listening, so the connection is refused and the
        // download fails at once.
        View error = down.findViewById(R.id.ll_error);
        TestBackend.await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("文件加载失败", ((android.widget.TextView) down.findViewById(R.id.tv_error_msg)).getText().toString());
        // The reload click hides the error and shows progress synchronously, which is checked
        // before the new attempt fails again.
        down.findViewById(R.id.tv_reloading).performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, down.findViewById(R.id.ll_progress_show).getVisibility());
        // The new attempt goes to the same unreachable address and ends in the same error panel.
        TestBackend.await(() -> error.getVisibility() == View.VISIBLE);

        // no address at all closes the screen
        assertTrue(Robolectric.buildActivity(ShowPDFActivity.class, new Intent()).setup().get().isFinishing());
    }

    @Test
    public void downloadedCoursePdfOpensFromItsFile() throws Exception {
        // A real HTTP read from the backend into the app's files folder, so the viewer opens a
        // complete local copy.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "c.pdf");
        try (InputStream in = new URL(TestBackend.url() + "/static/study/c.pdf").openStream()) {
            Files.write(file.toPath(), in.readAllBytes());
        }
        ShowLocalPDFActivity local = Robolectric.buildActivity(ShowLocalPDFActivity.class, new Intent()
                .putExtra("file_path", file.getPath()).putExtra("file_name", "c.pdf")).setup().get();
        // The screen's title is taken from file_name.
        assertEquals("c.pdf", local.getTitle().toString());
        // With the file present, no toast is shown.
        assertNull(ShadowToast.getLatestToast());

        // the file was deleted since the download table recorded it
        file.delete();
        // Only file_path is given this time; the toast below reports the missing file.
        Robolectric.buildActivity(ShowLocalPDFActivity.class, new Intent().putExtra("file_path", file.getPath())).setup();
        android.view.View toast = ShadowToast.getLatestToast().getView();
        assertEquals("文件已经被删除", ((android.widget.TextView) toast.findViewById(R.id.tv_content)).getText().toString());
    }

    /** The callback the screen handed to the camera view: what the camera calls with each decoded frame. */
    private static BarcodeCallback scanner(CompoundBarcodeView view) throws Exception {
        // getDeclaredField searches only the barcode view's runtime class, not its superclasses; a
        // null value means the screen never started decoding.
        Field f = view.getBarcodeView().getClass().getDeclaredField("callback");
        f.setAccessible(true);
        return (BarcodeCallback) f.get(view.getBarcodeView());
    }

    /**
     * A decode result carrying only text and a CODE_128 format: no raw bytes, no result points and
     * no source image.
     */
    private static BarcodeResult frame(String text) {
        return new BarcodeResult(new Result(text, null, null, BarcodeFormat.CODE_128), null);
    }

    @Test
    public void waybillScanReturnsTheCodeOnlyWithPermissionsAndText() throws Exception {
        // without the camera the scan is not started and the permission is asked for
        SNScanActivity refused = Robolectric.buildActivity(SNScanActivity.class).setup().get();
        // A null callback shows the screen never started decoding without the camera permission.
        assertNull(scanner(refused.findViewById(R.id.barcode_scanner)));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SNScanActivity sn = Robolectric.buildActivity(SNScanActivity.class).setup().get();
        // The waybill screen takes its title from the scan_waybill_num string.
        assertEquals(sn.getString(R.string.scan_waybill_num), sn.getTitle().toString());
        BarcodeCallback camera = scanner(sn.findViewById(R.id.barcode_scanner));
        camera.barcodeResult(frame(null)); // a frame without text keeps the screen open
        assertFalse(sn.isFinishing());
        camera.barcodeResult(frame("YT1234567890"));
        assertTrue(sn.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sn).getResultCode());
        // The code is returned under sncode together with RESULT_OK.
        assertEquals("YT1234567890", shadowOf(sn).getResultIntent().getStringExtra("sncode"));
    }

    /** The phone's media store as the album answers: the picked image's file. */
    public static class Album extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; pickFromAlbum writes
         * the path before each pick, and every query returns it.
         */
        static String path;
        @Override public boolean onCreate() { return true; }
        /**
         * Projection, selection and sort order are ignored: any query gets one row whose DATA
         * column holds path.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{path});
            return c;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        /**
         * Only query returns data; insert, delete and update change nothing.
         */
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Sets the image path, opens the QR screen and walks the album pick through to the result,
     * returning the screen for the caller's checks.
     */
    private static OpenMerchantQrScanActivity pickFromAlbum(String path) {
        Album.path = path;
        OpenMerchantQrScanActivity qr = Robolectric.buildActivity(OpenMerchantQrScanActivity.class,
                new Intent().putExtra("key_title_text", "扫描设备SN")).setup().get();
        assertEquals("扫描设备SN", qr.getTitle().toString());
        Fragment scan = qr.getSupportFragmentManager().findFragmentById(R.id.fl_qr_code_scan);
        // The scan fragment's next menu item starts a chooser for a result, taken from the
        // activity's shadow below.
        scan.onOptionsItemSelected(new RoboMenuItem(R.id.menu_next));
        // The casts pick the shadowOf overload for each activity type.
        ShadowActivity.IntentForResult chooser = shadowOf((FragmentActivity) qr).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        shadowOf((Activity) qr).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        return qr;
    }

    @Test
    public void qrScanScreenReadsTheCameraAndAnAlbumImage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildContentProvider(Album.class).create("media");
        // the camera reads a code
        OpenMerchantQrScanActivity camera = Robolectric.buildActivity(OpenMerchantQrScanActivity.class,
                new Intent().putExtra("key_title_text", "扫描设备SN")).setup().get();
        scanner(camera.findViewById(R.id.barcode_scanner)).barcodeResult(frame("SN00000003"));
        // Only the result extra is checked for the camera path.
        assertEquals("SN00000003", shadowOf(camera).getResultIntent().getStringExtra("bundle_scan_result"));

        // a QR code image picked from the album is decoded
        BitMatrix m = new QRCodeWriter().encode("SN00000009", BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bmp = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++)
            for (int y = 0; y < 300; y++) bmp.setPixel(x, y, m.get(x, y) ? 0xff000000 : 0xffffffff);
        File code = new File(RuntimeEnvironment.getApplication().getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(code)) {
            // PNG is lossless, so the quality argument has no effect and each module survives
            // exactly.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        OpenMerchantQrScanActivity album = pickFromAlbum(code.getPath());
        assertTrue(album.isFinishing());
        assertEquals("SN00000009", shadowOf(album).getResultIntent().getStringExtra("bundle_scan_result"));

        // a picture without a code: the screen says so and stays
        Bitmap blank = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        blank.eraseColor(0xffffffff);
        // Overwrites the same file, so the second pick reads the blank image.
        try (FileOutputStream out = new FileOutputStream(code)) {
            blank.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        OpenMerchantQrScanActivity none = pickFromAlbum(code.getPath());
        assertFalse(none.isFinishing());
        // The screen reports the missing code in a dialog instead of finishing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void marketBoxProviderStoresMessagesThroughItsUris() throws Exception {
        android.content.ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
        // Builds the content URI of the message table as served by the app's provider.
        Uri uri = ProviderUris.getUri(MarketBoxContentProvider.class, MessageTable.class);
        ContentValues v = new ContentValues();
        v.put("systemId", 7);
        v.put("msgId", "m1");
        Uri row = cr.insert(uri, v);
        // Each case starts with an empty database, so the first row id is 1 and the returned URI
        // is the table URI plus /1.
        assertEquals(uri + "/1", row.toString());
        // the same message of the same system again is refused by the unique index
        assertEquals(uri, cr.insert(uri, v));
        v.put("msgId", "m2");
        // Renames m1 to m2; exactly one row matches the selection.
        assertEquals(1, cr.update(uri, v, "msgId = ?", new String[]{"m1"}));
        try (Cursor c = cr.query(uri, new String[]{"msgId"}, "systemId = ?", new String[]{"7"}, null)) {
            assertNotNull(c);
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("m2", c.getString(0));
        }
        assertEquals(1, cr.delete(uri, "systemId = ?", new String[]{"7"}));
        // After the delete, an unfiltered query finds no rows left.
        try (Cursor c = cr.query(uri, null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
    }
}
