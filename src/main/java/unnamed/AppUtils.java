/*
 * Static helpers that need init to run first: it stores the application context, which preferences
 * falls back to when a caller passes null, and loads the shipped defaults. Settings are read as
 * strings that are null when absent and written through String.valueOf. applyLanguage changes the
 * default locale that formatDate later uses.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.prineria.mcity.tangerangselatan.R;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Settings, logging, toasts, network state and formatting shared by the screens. Settings are
 * strings in the default SharedPreferences; their defaults ship in res/xml/default_settings.xml.
 */
public class AppUtils {
    /**
     * Application context only, so holding it statically keeps no activity alive; null until init
     * runs.
     */
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        // With readAgain false the XML defaults are applied only the first time, so later calls
        // keep values the user has changed.
        PreferenceManager.setDefaultValues(appContext, R.xml.default_settings, false);
    }

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context != null ? context : appContext);
    }

    public static String getPreference(Context context, String key) {
        // Null when the key was never stored and has no default in default_settings.xml.
        return preferences(context).getString(key, null);
    }

    public static String getSetting(Context context, String key) {
        return getPreference(context, key);
    }

    public static void setSetting(Context context, String key, Object value) {
        // Every value is stored as text: 5 becomes "5" and null becomes "null"; apply writes in
        // the background.
        preferences(context).edit().putString(key, String.valueOf(value)).apply();
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showInfo(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showError(Context context, Exception error) {
        showToast(context, "Gagal memuat data: " + error);
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, which counts as offline.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isOnline(context);
    }

    /** Applies the language code (for example "id" or "en") to the activity's resources. */
    public static void applyLanguage(Activity activity, String language) {
        // A null code leaves the current locale untouched.
        if (language == null) {
            return;
        }
        Locale locale = new Locale(language);
        // Also changes the JVM default, so formatDate and other default-locale formatting follow
        // the chosen language.
        Locale.setDefault(locale);
        Configuration config = activity.getResources().getConfiguration();
        config.setLocale(locale);
        activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
    }

    public static String getDensityName(Context context) {
        int dpi = context.getResources().getDisplayMetrics().densityDpi;
        // Thresholds run from highest down and the first match wins: a 420 dpi screen fails the
        // 640 and 480 checks and passes 320, so it reports "xhdpi".
        if (dpi >= DisplayMetrics.DENSITY_XXXHIGH) {
            return "xxxhdpi";
        } else if (dpi >= DisplayMetrics.DENSITY_XXHIGH) {
            return "xxhdpi";
        } else if (dpi >= DisplayMetrics.DENSITY_XHIGH) {
            return "xhdpi";
        } else if (dpi >= DisplayMetrics.DENSITY_HIGH) {
            return "hdpi";
        } else if (dpi >= DisplayMetrics.DENSITY_MEDIUM) {
            return "mdpi";
        }
        return "ldpi";
    }

    public static String getDensityCategory(Context context) {
        return getDensityName(context);
    }

    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** Rupiah, for example 12000 gives "Rp12.000,00". */
    public static String formatCurrency(double amount) {
        return NumberFormat.getCurrencyInstance(new Locale("in", "ID")).format(amount);
    }

    /** Size of the change from previous to current in percent: 10000 to 12000 gives 20.0. */
    public static double percentChange(double previous, double current) {
        // Absolute, so a fall from 12000 to 10000 gives 16.67 rather than a negative value; with
        // previous 0 the result is Infinity, or NaN when current is also 0.
        return Math.abs(current - previous) * 100.0 / previous;
    }

    public static Bitmap createBitmapFromView(Context context, View view) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Measured with the screen size as an upper bound, then laid out at the measured size,
        // because draw paints within the bounds that layout sets.
        view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // At least 1 pixel each way, because createBitmap rejects a zero width or height, which an
        // empty view measures to.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()),
                Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
