package com.torderel.platform;

import android.Manifest;

import com.torderel.openmerchantsdk.TestBackend;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The account tests' rule: the permissions the app asks for at start, the backend's console, where it prints the SMS codes it issues (the user's phone), and fresh tabs after each test. */
public class SmsConsole extends ExternalResource {
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private PrintStream out;

    @Override
    protected void before() {
        TestBackend.url();
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                console.write(b);
                out.write(b);
            }
        }, true));
    }

    @Override
    protected void after() {
        System.setOut(out);
        TestLogin.freshTabs();
    }

    /** The last code the backend has sent to the mobile since the last one read. */
    public String awaitCode(String mobile) throws Exception {
        Pattern p = Pattern.compile("SMS code (\\d+) to " + mobile);
        TestBackend.await(() -> p.matcher(console.toString("UTF-8")).find());
        Matcher m = p.matcher(console.toString("UTF-8"));
        String code = null;
        while (m.find()) code = m.group(1);
        console.reset();
        return code;
    }
}
