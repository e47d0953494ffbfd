/*
 * Keeps at most one dialog per activity in a weak map, so repeated show calls reuse it instead of
 * stacking dialogs, and hide on an activity without one does nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * One progress dialog per activity: show opens it (or keeps the open one), hide dismisses it.
 */
public class ProgressHelper {
    private static final Map<Activity, ProgressDialog> dialogs = new WeakHashMap<>();

    public static void show(Activity activity) {
        ProgressDialog dialog = dialogs.get(activity);
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
            // Not cancelable, so only hide closes it.
            dialog.setCancelable(false);
            dialog.setMessage("Loading..");
            dialogs.put(activity, dialog);
        }
        // A finishing activity keeps its dialog in the map, but the dialog is not shown.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    public static void hide(Activity activity) {
        ProgressDialog dialog = dialogs.get(activity);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
