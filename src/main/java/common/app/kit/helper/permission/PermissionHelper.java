package common.app.kit.helper.permission;

import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runtime permissions: calls back at once when every permission is already granted, otherwise
 * shows the reason and asks Android for them, then calls back with the user's answer.
 */
public class PermissionHelper {

    public interface PermissionCallback {
        void onDenied();

        void onGranted();
    }

    /**
     * Each registration gets its own key, so a request made while another is still pending gets
     * its own launcher and its own callback.
     */
    private static final AtomicInteger nextKey = new AtomicInteger();

    public static void request(ComponentActivity activity, String reason, PermissionCallback callback,
                               String... permissions) {
        // Granted only when every permission is; an empty permission list counts as granted and
        // calls back at once.
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            callback.onGranted();
            return;
        }
        Toast.makeText(activity, reason, Toast.LENGTH_LONG).show();
        // Registered without a lifecycle so it can be made after onStart; it is dropped once the
        // answer has come.
        AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
        launcher.set(activity.getActivityResultRegistry().register(
                "permission_helper_" + nextKey.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    // The launcher is dropped before the callback runs, so each registration
                    // answers once and does not stay in the registry.
                    launcher.get().unregister();
                    // An empty result means the request was cancelled, which counts as denied.
                    if (!result.isEmpty() && !result.containsValue(false)) {
                        callback.onGranted();
                    } else {
                        callback.onDenied();
                    }
                }));
        // launcher.get() is already set here; the result lambda runs only after launch, so it sees
        // the same launcher.
        launcher.get().launch(permissions);
    }
}
