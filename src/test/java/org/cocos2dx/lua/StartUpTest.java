package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.veltevio.sdk.config.Config;
import com.veltevio.sdk.main.ThirdSdkApplication;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start: the host creates ThirdSdkApplication from the manifest, then launches AppActivity.
 * The only test in its class, so that it sees the first start of its JVM (surefire forks one a class).
 */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    public static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void applicationReadsManifestIntoConfigAndRunsItsHelpers() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ThirdSdkApplication);
        // Set after the apk-protect library loaded and took the context.
        assertEquals("12345", Config.CP_APP_ID);
        assertEquals("placeholder-app-key", Config.CP_APP_KEY);
        assertEquals(List.of("delegates initialized"), logs("DelegateManager"));
        assertEquals(List.of("hidden api exemptions set"), logs("Reflection"));

        Robolectric.buildActivity(AppActivity.class).setup();
        assertEquals(List.of("AppActivity onCreate", "AppActivity onStart", "AppActivity onResume"),
                logs("ActivityLifeCycleHelper"));
    }
}
