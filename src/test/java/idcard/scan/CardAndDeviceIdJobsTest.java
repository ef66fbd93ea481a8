/*
 * Runs the card scanners' key and licence set-up tasks directly on the test thread and collects
 * the error codes their listeners report. KeyedScanTask and ApiKeyInitTask are fed first an empty
 * key and secret, then a missing licence path and, for ID cards, an empty temporary file. Each
 * case is expected to report a distinct ResultCode in that order. Device id generation is checked
 * for a 64-character UDID that is stored and returned unchanged on the next request.
 */
package idcard.scan;

import static org.junit.Assert.assertEquals;

import com.sensetime.senseid.sdk.ocr.bank.BankCardInfo;
import com.sensetime.senseid.sdk.ocr.bank.OnBankCardScanListener;
import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;
import com.sensetime.senseid.sdk.ocr.id.IdCardInfo;
import com.sensetime.senseid.sdk.ocr.id.OnIdCardScanListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import deviceid.DeviceIdManager;
import deviceinfo.DeviceId;
import deviceinfo.DeviceIdType;
import storage.StoreManager;

import bankcard.ApiKeyInitTask;
import bankcard.ScannerHolder;

/**
 * The ID-card and bank-card scanners' tasks, driven as their engine posts them: keys checked, and
 * every licence refused (no licence can be had here); and a device id made once and kept.
 */
@RunWith(RobolectricTestRunner.class)
public class CardAndDeviceIdJobsTest {
    /**
     * Shared by both listeners; JUnit builds a new test instance per method, so indices start at 0
     * in each test.
     */
    private final List<ResultCode> errors = new ArrayList<>();

    @Test
    public void idCardScanChecksKeysAndRefusesEveryLicence() throws Exception {
        // A singleton whose listener is set directly, so the tasks report errors into this test's
        // list.
        OcrEngine engine = OcrEngine.getInstance();
        engine.listener = new IdListener();
        // Empty key and secret are rejected first, before the licence path is looked at.
        new KeyedScanTask(engine, "/none.lic", "model", "", "").run();
        // Valid-looking keys move the check on to the licence, and "/none.lic" does not exist.
        new KeyedScanTask(engine, "/none.lic", "model", "key", "secret").run();
        // createTempFile yields an existing but empty file, which is expected to fail as an
        // invalid licence.
        File licence = File.createTempFile("idcard", ".lic");
        new KeyedScanTask(engine, licence.getPath(), "model", "key", "secret").run();
        assertEquals(ResultCode.STID_E_API_KEY_INVALID, errors.get(0));
        assertEquals(ResultCode.STID_E_LICENSE_FILE_NOT_FOUND, errors.get(1));
        assertEquals(ResultCode.STID_E_LICENSE_INVALID, errors.get(2));
    }

    @Test
    public void bankCardScanChecksKeysAndLicence() {
        ScannerHolder holder = ScannerHolder.getInstance();
        holder.listener = new BankListener();
        // Same two checks as the ID-card task: empty credentials, then a missing licence file.
        new ApiKeyInitTask(holder, "/none.lic", "key", "", "").run();
        new ApiKeyInitTask(holder, "/none.lic", "key", "apiKey", "apiSecret").run();
        assertEquals(ResultCode.STID_E_API_KEY_INVALID, errors.get(0));
        assertEquals(ResultCode.STID_E_LICENSE_FILE_NOT_FOUND, errors.get(1));
    }

    @Test
    public void deviceIdMadeOnceAndKept() {
        DeviceIdManager manager = DeviceIdManager.getInstance();
        // The context is set before obtainDeviceId, which stores what it makes.
        manager.setContext(RuntimeEnvironment.getApplication());
        DeviceId first = manager.obtainDeviceId("appKey", "appSecret");
        assertEquals(DeviceIdType.UDID, first.getType());
        // A new device id is a 64-character UDID.
        assertEquals(64, first.getValue().length());
        assertEquals(first.getValue(), StoreManager.getInstance().getDeviceIdStore().getUdid());
        // The second call returns the stored value instead of making a new one.
        assertEquals(first.getValue(), manager.obtainDeviceId("appKey", "appSecret").getValue());
    }

    /**
     * Inner, not static, so it appends to the errors list of the running test instance.
     */
    class IdListener implements OnIdCardScanListener {
        public void onSuccess(String requestId, IdCardInfo info) {
        }

        public void onOnlineCheckBegin() {
        }

        public void onError(String requestId, ResultCode code) {
            errors.add(code);
        }
    }

    class BankListener implements OnBankCardScanListener {
        public void onSuccess(String requestId, BankCardInfo info) {
        }

        public void onOnlineCheckBegin() {
        }

        public void onError(String requestId, ResultCode code) {
            errors.add(code);
        }
    }
}
