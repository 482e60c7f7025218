package unnamed;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;

import com.myphotokeyboard.theme_keyboard.newspark.activity.MainActivity;

import java.util.List;
import java.util.TimerTask;

/**
 * Polls which app is in front; once Settings is in front and this package's keyboard is enabled,
 * it reopens MainActivity and stops itself.
 */
public class SettingsWatcherTask extends TimerTask {

    Context                 context;

    ActivityManager activityManager;

    @SuppressLint("Instantiatable")
    public SettingsWatcherTask(Context context, boolean PermissionScreen) {
        this.context = context;
        activityManager = (ActivityManager) this.context.getSystemService("activity");
    }

    @Override
    public void run() {
        // Starts empty, so if both lookups below throw, the check does not treat
        // Settings as in front.
        String strProcess = "";
        try {
            List runningTasks = this.activityManager.getRunningTasks(1);
            if (!runningTasks.isEmpty()) {
                ActivityManager.RunningTaskInfo runningTaskInfo = (ActivityManager.RunningTaskInfo) runningTasks.get(0);
                // Result is not used
                runningTaskInfo.topActivity.getPackageName().equals(this.context.getPackageName());
            }
            // On API 21 alone the first running process name is used instead of the top task's
            // package.
            // Later versions list only this app's own processes.
            if (Build.VERSION.SDK_INT == 21) {
                strProcess = ((ActivityManager.RunningAppProcessInfo) this.activityManager.getRunningAppProcesses().get(0)).processName;
            } else {
                ActivityManager.RunningTaskInfo runningTaskInfo = (ActivityManager.RunningTaskInfo) this.activityManager.getRunningTasks(1).get(0);
                strProcess = runningTaskInfo.topActivity.getPackageName();
            }
        } catch (Exception e) {
            try {
                strProcess = ((ActivityManager.RunningTaskInfo) this.activityManager.getRunningTasks(1).get(0)).topActivity.getPackageName();
            } catch (Exception ignored) {
            }
        }
        if (strProcess.equals("com.android.settings")) {
            if (isKeyboardEnabled(this.context)) {
                Intent intent = new Intent(this.context, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                this.context.startActivity(intent);
                // Cancelling stops later runs, so MainActivity is launched at most once per
                // scheduling.
                this.cancel();
            }
        }
    }

    private boolean isKeyboardEnabled(Context context) {
        Context appContext = context;
        InputMethodManager inputMethodManager = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Matches a substring of the list's text, so any enabled input method whose text contains
        // this package name counts.
        if (inputMethodManager.getEnabledInputMethodList().toString().contains(appContext.getPackageName())) {
            return true;
        } else {
            return false;
        }
    }

}
