package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.myphotokeyboard.theme_keyboard.newspark.activity.MainActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsWatcherTaskTest {

    Application app = RuntimeEnvironment.getApplication();

    void device(String front, boolean enabled) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(front, "Top");
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Arrays.asList(task));
        // As from API 22, only this app's own process is listed.
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Arrays.asList(new ActivityManager
                .RunningAppProcessInfo(app.getPackageName(), 1, new String[] {app.getPackageName()})));
        shadowOf(app.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(enabled
                ? Arrays.asList(new InputMethodInfo(app.getPackageName(), "Ime", "Ime", null))
                : Collections.emptyList());
    }

    @Test
    public void startReopensMainActivityOnceFromSettings() throws Exception {
        device("com.android.settings", true);
        Robolectric.buildActivity(MainActivity.class).setup();
        Thread.sleep(1500);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void waitsWhileKeyboardDisabledOrAnotherAppInFront() {
        device("com.android.settings", false);
        new SettingsWatcherTask(app, true).run();
        device("com.android.chrome", true);
        new SettingsWatcherTask(app, true).run();
        // Neither lookup finds anything, so nothing tells which app is in front.
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.emptyList());
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.emptyList());
        new SettingsWatcherTask(app, true).run();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

}
