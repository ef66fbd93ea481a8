/*
 * Drives the bank list picker, the branch search and the bank-card scanner screens under
 * Robolectric, checking what each hands back to its caller as an activity result. The list and
 * branch cases log in first through TestLogin.openHome, then build the screen directly and poll
 * with TestBackend.await until the backend's answer reaches the adapter. The scanner case needs no
 * login: it uses a bare activity as the caller and files it creates in that activity's folders.
 * Before and after every case the tab singletons are cleared by borrowing MessagesJobsTest's
 * reset.
 */
package com.torderel.platform.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torderel.openmerchantsdk.TestBackend;
import com.torderel.platform.R;
import com.torderel.platform.TestLogin;
import com.torderel.platform.activity.bank.BankBranchActivity;
import com.torderel.platform.activity.bank.BankCardActivity;
import com.torderel.platform.activity.bank.H5BankCardActivity;
import com.torderel.platform.activity.bank.BankListActivity;
import com.torderel.platform.handlerstore.OcrBankDispatchHandler;
import com.torderel.platform.model.BankModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Banks: the A-Z bank list with its filter and cache, the branch search. */
@RunWith(RobolectricTestRunner.class)
public class BanksJobsTest {

    /**
     * Both annotations put the same method before and after each case, so the tabs are cleared
     * even when the previous case stopped midway.
     */
    @org.junit.Before
    @org.junit.After
    public void resetTabs() throws Exception {
        // A throwaway MessagesJobsTest instance exists only to reuse its reflective reset, which
        // nulls the three tab fragments' static instance fields and nothing else.
        new com.torderel.platform.activity.MessagesJobsTest().resetTabs();
    }

    /**
     * Types into the filter box and lets the screen react before the caller starts polling the
     * adapter count.
     */
    private static void filter(EditText et, String text) throws Exception {
        et.setText(text);
        // A real 200 ms wall-clock wait, so time-based work started by the text change is due
        // before the looper is drained.
        Thread.sleep(200);
        // The two drains run main-thread tasks queued by the text change, including any posted
        // while the first drain was running.
        ShadowLooper.idleMainLooper();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bankListLoadsFiltersAndPicksThenComesFromCache() throws Exception {
        TestLogin.openHome("agent01", "abc12345");
        BankListActivity banks = Robolectric.buildActivity(BankListActivity.class, new Intent()).setup().get();
        ListView list = banks.findViewById(R.id.listview);
        // The adapter is set only after the request returns, so the poll checks for null first and
        // then for the two banks the backend lists.
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        EditText et = banks.findViewById(R.id.edittext);
        filter(et, "农业"); // no such bank
        TestBackend.await(() -> list.getAdapter().getCount() == 0);
        filter(et, "建设");
        TestBackend.await(() -> list.getAdapter().getCount() == 1);
        // Picking the one row left by the filter finishes the picker with RESULT_OK and the chosen
        // BankModel serialized under extraBankModel.
        shadowOf(list).performItemClick(0);
        assertEquals(Activity.RESULT_OK, shadowOf(banks).getResultCode());
        BankModel picked = (BankModel) shadowOf(banks).getResultIntent().getSerializableExtra("extraBankModel");
        assertEquals("105", picked.getBankCode());

        // the second time the list comes from the cache at once
        BankListActivity again = Robolectric.buildActivity(BankListActivity.class, new Intent()).setup().get();
        // There is no await here: the count is read straight after setup, so this passes only if
        // the second screen fills its list without waiting for a request.
        assertEquals(2, ((ListView) again.findViewById(R.id.listview)).getAdapter().getCount());
    }

    @Test
    public void branchSearchInTheChosenBankAndRegion() throws Exception {
        TestLogin.openHome("agent01", "abc12345");
        // The region and bank codes are what a caller of the branch picker passes; the keyword
        // typed below is searched within them.
        Intent in = new Intent().putExtra("extraBankPcc", "310115").putExtra("extraBankCode", "102");
        BankBranchActivity act = Robolectric.buildActivity(BankBranchActivity.class, in).setup().get();
        ListView lv = act.findViewById(R.id.lv_bank_branch);
        // an empty keyword sends nothing
        act.findViewById(R.id.btn_search).performClick();
        // The check runs synchronously after the click; a null adapter shows no result list was
        // built for the empty keyword.
        assertNull(lv.getAdapter());
        ((TextView) act.findViewById(R.id.et_search)).setText("浦东");
        act.findViewById(R.id.btn_search).performClick();
        TestBackend.await(() -> lv.getAdapter() != null);
        assertEquals(2, lv.getAdapter().getCount()); // the branch and the "no branch found" row
        // Row 0 is the branch itself; picking it returns RESULT_OK with the branch's union name
        // and number in extraBankModel.
        shadowOf(lv).performItemClick(0);
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        BankModel b = (BankModel) shadowOf(act).getResultIntent().getSerializableExtra("extraBankModel");
        assertTrue(b.getUnionName().contains("浦东"));
        assertEquals("102290000101", b.getUnionNo());
    }

    @Test
    public void bankCardScanRefusesEveryLicence() throws Exception {
        // A bare activity acts as the caller here: it supplies the Context for both initIntent
        // calls and the cache and files folders the scanners look in.
        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the path is passed on; no photo is ever written there.
        String photo = new File(web.getExternalCacheDir(), "bank.jpg").getAbsolutePath();
        // no licence on the device: the web bridge's scan ends at once with the SDK's code for it
        H5BankCardActivity h5 = Robolectric.buildActivity(H5BankCardActivity.class,
                H5BankCardActivity.initIntent(web, photo, true)).setup().get();
        // isFinishing right after setup shows the screen ended during its own start-up.
        assertTrue(h5.isFinishing());
        assertEquals(4, shadowOf(h5).getResultCode());

        // a licence file on the device is refused as invalid: the scanner ends at once, its choices not offered,
        // and the onboarding step that opened it shows the licence error
        shadowOf(web.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // Registers one camera with id 0, so the scanner finds a camera once the permission is
        // granted.
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, new android.hardware.Camera.CameraInfo());
        // Both files are created empty, so a licence and a model exist on the device but hold no
        // content.
        new File(web.getFilesDir(), "SenseID_OCR.lic").createNewFile();
        new File(web.getFilesDir(), "SenseID_Ocr_Bankcard.model").createNewFile();
        BankCardActivity s = Robolectric.buildActivity(BankCardActivity.class,
                BankCardActivity.initIntent(web, photo, true, BankCardActivity.NAVIGATE_INDEX_OPEN_MERCHANT)).setup().get();
        assertTrue(s.isFinishing());
        // The dispatch handler is what receives the scanner's result for the route that asked for
        // it.
        OcrBankDispatchHandler handler = new OcrBankDispatchHandler(web.getApplication());
        // A one-element array, because the anonymous callback can capture only effectively final
        // locals; onFailed writes into its slot.
        com.torderel.wallet.kits.core.exception.BaseException[] failed = {null};
        // The handler's responseCallback field is set by reflection so its failure report can be
        // captured; onSuccess ignores its result.
        org.robolectric.util.ReflectionHelpers.setField(handler, "responseCallback", new com.torderel.wallet.kits.core.modules.UriResponseCallback() {
            @Override
            public void onSuccess(org.json.JSONObject result) {
            }

            @Override
            public void onFailed(com.torderel.wallet.kits.core.exception.BaseException e) {
                failed[0] = e;
            }
        });
        // The finished scanner's own result code is passed with request code 1 and no data, so the
        // handler reacts exactly to what the scanner reported.
        handler.onActivityResult(1, shadowOf(s).getResultCode(), null);
        assertEquals("授权文件无效", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString());
        // and the route that asked for the scan is told it failed, with the scanner's code
        assertEquals("8", failed[0].getCode());
    }
}
