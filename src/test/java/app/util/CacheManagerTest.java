package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import utils.ACache;

// The app's own Application class is not in the build yet: a plain one gives the cache dir.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheManagerTest {

    @Test
    public void objectsAndJsonSurviveReopeningAndReadAsNullUnderTheOtherType() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CacheManager.getCache(app, "ServiceType").put("cacheServiceType", new ArrayList<>(Arrays.asList("a", "b")));
        CacheManager.getCache(app, "dynamic_update_time").put("13800000000", new JSONObject("{\"3\":\"2024-01-02\"}"));

        CacheManager services = CacheManager.getInstance(app, "ServiceType");
        assertEquals(Arrays.asList("a", "b"), services.get("cacheServiceType"));
        assertNull(services.getJSONObject("cacheServiceType"));
        assertNull(services.get("missing"));

        CacheManager times = CacheManager.get(app, "dynamic_update_time");
        assertEquals("2024-01-02", times.getJson("13800000000").getString("3"));
        assertNull(times.get("13800000000"));
        // Each name is its own folder.
        assertNull(services.getJson("13800000000"));
    }

    @Test
    public void h5StorageReadsBackTheJsonUntilRemoved() throws Exception {
        ACache cache = ACache.get(RuntimeEnvironment.getApplication());
        cache.put("user/prefs", new JSONObject("{\"theme\":\"dark\"}"));

        assertEquals("{\"theme\":\"dark\"}", cache.getAsString("user/prefs"));
        assertEquals("dark", ACache.get(RuntimeEnvironment.getApplication()).getAsObject("user/prefs").getString("theme"));

        cache.remove("user/prefs");
        assertNull(cache.getAsString("user/prefs"));
        assertNull(cache.getAsObject("user/prefs"));
    }
}
