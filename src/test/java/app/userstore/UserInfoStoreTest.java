/*
 * Robolectric tests that save, update and read users through UserInfoStore. They are backed by
 * MarketBoxContentProvider, which is registered under its authority before each test. One test
 * checks that every saved field comes back when the user is queried by the system id as text, that
 * unset fields read as null, and that an unknown id gives null. The other test checks that an
 * update and a second save for the same system id leave one row holding the latest token.
 */
package app.userstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;

import com.torderel.platform.db.provider.impl.MarketBoxContentProvider;
import com.torderel.platform.model.UserModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import providerutil.ProviderUris;
import tables.UserTable;

// The app's own Application class is not in the build yet: a plain one hosts the provider.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserInfoStoreTest {
    /**
     * Both tests use the store from getInstance(), while the provider is built again before each
     * test.
     */
    private final UserInfoStore store = UserInfoStore.getInstance();
    private Context context;

    @Before
    public void registerProvider() {
        // Registers the provider under this authority so that content resolver calls for its URIs
        // reach it.
        Robolectric.buildContentProvider(MarketBoxContentProvider.class).create("com.imipay.hqk.marketBox");
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Fills most fields but leaves cardId unset, which the read-back test relies on.
     */
    private static UserModel user(int systemId, String token) {
        UserModel model = new UserModel();
        model.setSystemId(systemId);
        model.setSystemName("测试机构");
        model.setUserName("agent01");
        model.setProxyId(7001L);
        model.setMobile("13812345678");
        model.setAuthStatus("2");
        model.setUserStatus(1);
        model.setProxyLevel(3);
        model.setAccessToken(token);
        model.setSystemType(2);
        return model;
    }

    private int storedRows() {
        // Counts every row in the user table with no selection, so any duplicate row for a system
        // id would be counted.
        Cursor cursor = context.getContentResolver().query(
                ProviderUris.getUri(MarketBoxContentProvider.class, UserTable.class), UserTable.projection, null, null, null);
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    @Test
    public void savedUserReadsBackThroughTheProviderByItsTextSystemId() {
        store.saveUser(context, user(42, "token-a"));

        UserModel read = store.queryUser(context, "42");
        assertEquals(42, read.getSystemId());
        assertEquals("测试机构", read.getSystemName());
        assertEquals("agent01", read.getUserName());
        assertEquals(7001L, read.getProxyId());
        assertEquals("13812345678", read.getMobile());
        assertEquals("2", read.getAuthStatus());
        assertEquals(1, read.getUserStatus());
        assertEquals(3, read.getProxyLevel());
        assertEquals("token-a", read.getAccessToken());
        assertEquals(2, read.getSystemType());
        assertNull(read.getCardId());
        // No user was saved with system id 43, so the query finds nothing.
        assertNull(store.queryUser(context, "43"));
    }

    @Test
    public void updateAndASecondLoginOverwriteTheOneRowOfTheSystemId() {
        store.saveUser(context, user(42, "token-a"));
        store.updateUser(context, user(42, "token-b"));
        assertEquals("token-b", store.queryUser(context, "42").getAccessToken());

        store.saveUser(context, user(42, "token-c"));
        assertEquals("token-c", store.queryUser(context, "42").getAccessToken());
        // One row remains because the systemId column replaces on conflict instead of adding a
        // row.
        assertEquals(1, storedRows());
    }
}
