/*
 * Scans a QR code either live from the camera or from a gallery image, and returns the decoded
 * text to the hosting activity as its result. Camera decoding starts in onCreateView and follows
 * the fragment's resume and pause. The menu's gallery entry checks storage permission and opens a
 * picker; the picked image is downsampled, read into pixels and decoded with ZXing. Both paths end
 * in onScanResult, where subclasses can veto or rewrite the text through two hooks before the
 * activity finishes.
 */
package com.torderel.platform.fragment.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.torderel.platform.R;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

import com.torderel.openmerchantsdk.base.BaseFragment;

import com.google.zxing.common.HybridBinarizer;

import app.log.LogUtil2;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import app.util.StorageUtils;

import java.util.Hashtable;
import java.util.List;

public class ProfileQRCodeScanBaseFragment extends BaseFragment {
    private static final String TAG = ProfileQRCodeScanBaseFragment.class.getSimpleName();

    @BindView(R.id.barcode_scanner)
    CompoundBarcodeView mBarcodeScanner;

    /**
     * Holds the binding made in onCreateView; onDestroyView releases it, after which
     * mBarcodeScanner is null.
     */
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        // The options menu shows unless the arguments set menu_visible to false; missing arguments
        // or a missing key both mean visible.
        if (bundle != null) {
            if (bundle.getBoolean("menu_visible", true)) {
                setHasOptionsMenu(true);
            } else {
                setHasOptionsMenu(false);
            }
        } else {
            setHasOptionsMenu(true);
        }

        getActivity().setTitle(R.string.scan);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_qr_code_scan, container, false);
        unbinder = ButterKnife.bind(this, view);

        mBarcodeScanner.setStatusText(getString(R.string.tip_take_qr_code_into_the_frame));
        // decodeSingle hands one decoded barcode to the callback, then stops decoding.
        mBarcodeScanner.decodeSingle(new BarcodeCallback() {
            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {

            }

            @Override
            public void barcodeResult(BarcodeResult result) {
                // A result with empty text is ignored, and the scanner is not paused.
                if (TextUtils.isEmpty(result.getText())) {
                    return;
                }

                // The camera is paused before onScanResult finishes the activity.
                mBarcodeScanner.pause();

                LogUtil2.debug(TAG, "get barcode result :" + result.getText());

                onScanResult(result.getText());
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }


    @Override
    public void onResume() {
        super.onResume();

        mBarcodeScanner.resume();
    }

    @Override
    public void onPause() {
        super.onPause();

        mBarcodeScanner.pause();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.action_menu, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        // The shared action menu's next item is retitled and reused as the gallery entry.
        MenuItem item = menu.findItem(R.id.menu_next);
        if (item != null) {
            item.setTitle(R.string.album);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                return true;
            case R.id.menu_next:
                decodeQRCodeFromGalleryPermission();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * EasyPermissions calls this method again once the user grants request 125, so this code and
     * the one in requestPermissions must stay equal. When the permission is already held, the
     * gallery opens at once.
     */
    @AfterPermissionGranted(125)
    private void decodeQRCodeFromGalleryPermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            openGallery();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission), 125, perms);
        }
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // setAction replaces ACTION_PICK, so the chooser is built for an ACTION_GET_CONTENT
        // request limited to images. onActivityResult matches its request code 1.
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.choose_qr_code)), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. A cancelled pick does nothing, and OK results with other
        // request codes go to the superclass.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 1:
                        handleGalleryResult(data);
                        break;
                    default:
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                }
                break;

        }
    }

    /**
     * Turns a content Uri into a file path through the media DATA column, and falls back to
     * StorageUtils when the row has no such column or value. A null cursor returns null without
     * trying the fallback, and the caller then shows the error dialog.
     */
    private String getPathFromUri(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};

        Cursor cursor = getActivity().getContentResolver().query(uri, projection, null, null, null);

        if (cursor == null) {
            return null;
        }

        String result = null;

        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (columnIndex >= 0) {
                result = cursor.getString(columnIndex);
            }
        }

        cursor.close();

        if (result == null) {
            result = StorageUtils.getFilePath(getActivity().getApplicationContext(), uri);
        }

        return result;
    }

    private void handleGalleryResult(Intent data) {
        if (data == null) {
            return;
        }

        Uri uri = data.getData();

        if (uri == null) {
            return;
        }

        String path = getPathFromUri(uri);

        if (path == null) {
            showDecodeErrorDialog();
            return;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        //设置属性为true，当decodeFile时，Bitmap返回为空，但是Options里的属性值都获取到了
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(path, options);

        options.inJustDecodeBounds = false;

        // Downsamples so the decoded height lands near 200 pixels. A 1000-pixel-tall image gives
        // 1000 / 200 = 5, which BitmapFactory rounds down to the power of two 4, giving a
        // 250-pixel height. An image under 200 pixels tall, or a file whose bounds could not be
        // read, gives 0 or less and falls back to 1, which means full size.
        int sample = (int) (options.outHeight / 200f);

        if (sample <= 0) {
            sample = 1;
        }

        options.inSampleSize = sample;

        Bitmap bitmap = BitmapFactory.decodeFile(path, options);

        if (bitmap == null) {
            showDecodeErrorDialog();
            return;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // The pixels are copied out row by row with a stride equal to the width, so the bitmap can
        // be recycled before decoding.
        int[] pixels = new int[width * height];

        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        bitmap.recycle();

        decodeBarcode(width, height, pixels);
    }

    private void decodeBarcode(int width, int height, int[] pixels) {
        // Text is decoded as UTF-8. With no format hint, MultiFormatReader tries its default set
        // of formats.
        Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();

        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));

        Result result = null;
        try {
            result = new MultiFormatReader().decode(bitmap1, hints);
        } catch (NotFoundException e) {
            Log.e("Exception", "error", e);
        }

        // Finding no code and finding a code with empty text both lead to the error dialog.
        if (result == null || TextUtils.isEmpty(result.getText())) {
            showDecodeErrorDialog();
        } else {
            this.onScanResult(result.getText());
            LogUtil2.debug(TAG, "get barcode result :" + result.getText());
        }
    }

    /**
     * Shared end of both scan paths. If shouldFinishOnResult returns true, the activity finishes
     * without setting a result. Otherwise the text, after transformResult, is returned under
     * bundle_scan_result with RESULT_OK.
     */
    private void onScanResult(String context) {

        if (shouldFinishOnResult(context)) {
            getActivity().finish();
            return;
        }

        String agentId = transformResult(context);

        Intent intent = new Intent();

        intent.putExtra("bundle_scan_result", agentId);

        getActivity().setResult(Activity.RESULT_OK, intent);

        getActivity().finish();
    }

    /**
     * 当扫描到条码时，是否退出
     *
     * @param context 扫描内容
     * @return 是否退出
     */
    protected boolean shouldFinishOnResult(String context) {
        return false;
    }

    /**
     * Hook for subclasses to rewrite the scanned text before it is returned; by default it passes
     * through unchanged.
     */
    protected String transformResult(String context) {
        return context;
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial only shows a short toast, and the gallery is not opened.
        Toast.makeText(getActivity(), R.string.string_permission_denied, Toast.LENGTH_SHORT).show();
    }

    private void showDecodeErrorDialog() {
        // Single-button dialog shown for every failure on the gallery path: no file path, an
        // unreadable image, or no code found.
        new MaterialDialog.Builder(getActivity())
                .content(R.string.error_qr_code_image)
                .positiveText(R.string.known)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
