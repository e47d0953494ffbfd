package unnamed;

/**
 * Stand-in for the analytics service, which can't be had here: it logs each event.
 */
public class Analytics {
    public static void trackEvent(String category, String action, String label) {
        AppUtils.log("Analytics", category + " / " + action + " / " + label);
    }
}
