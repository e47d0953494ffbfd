/*
 * Starts the chosen activity against the local server and prints a text dump of its screen once
 * that dump stops changing. start builds the Intent from the system properties and sets up the
 * activity through Robolectric. It then advances the main looper while taking repeated snapshots
 * with describe. describe walks the visible view tree and expands lists, sliders and maps into one
 * line per item; texts flattens a single item's views into one line.
 */
package com.prineria.mcity.tangerangselatan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.prineria.slider.library.SliderLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The start command (README): starts one activity of the app as Android would, in Robolectric,
 * with the stand-in server running, runs the main looper until the screen settles (its requests
 * answered), and prints what the screen shows. It is not part of the test run.
 * -Dactivity=name under com.prineria.mcity.tangerangselatan (default MainActivityNew),
 * -Dextras=key=value,... (whole numbers as int, decimals as double, else text).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        // The property value is appended to this class's package, so a name outside that package
        // or one that does not exist makes Class.forName throw ClassNotFoundException.
        Class<?> screenClass = Class.forName(getClass().getPackage().getName() + "." + System.getProperty("activity", "MainActivityNew"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screenClass);
        // An empty property splits into one empty string, which has no '=' and is skipped. For
        // example "id=5,lat=-6.3,name=Pamulang" gives int 5, double -6.3 and text "Pamulang".
        // Values such as "5." or "1e3" stay text, and an int value too large for Integer.parseInt
        // throws NumberFormatException.
        for (String extra : System.getProperty("extras", "").split(",")) {
            // The limit of 2 keeps any further '=' in the value, so "q=a=b" gives key "q" and
            // value "a=b".
            String[] pair = extra.split("=", 2);
            if (pair.length < 2) {
                continue;
            } else if (pair[1].matches("-?\\d+")) {
                intent.putExtra(pair[0], Integer.parseInt(pair[1]));
            } else if (pair[1].matches("-?\\d*\\.\\d+")) {
                intent.putExtra(pair[0], Double.parseDouble(pair[1]));
            } else {
                intent.putExtra(pair[0], pair[1]);
            }
        }
        // asSubclass throws ClassCastException if the named class is not an Activity; setup()
        // takes it through create, start and resume, so it is visible before polling begins.
        Activity activity = Robolectric.buildActivity(screenClass.asSubclass(Activity.class), intent).setup().get();
        String screen = "";
        // settled counts consecutive identical snapshots. The loop ends after 10 unchanged rounds
        // or 150 rounds, about 22 s of real sleeping. Because screen starts as "", the first
        // non-empty snapshot resets the count.
        for (int settled = 0, i = 0; settled < 10 && i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The looper only moves virtual time, so the real sleep gives replies from the server,
            // which come in on other threads, time to arrive.
            Thread.sleep(150);
            String now = describe(activity);
            settled = now.equals(screen) ? settled + 1 : 0;
            screen = now;
        }
        System.out.println("\n=== " + screenClass.getSimpleName() + " ===\n" + screen);
    }

    private static String describe(Activity activity) {
        StringBuilder out = new StringBuilder();
        describe(activity.getWindow().getDecorView(), out);
        // The toast count covers every toast since the start, so the latest one stays in every
        // later snapshot.
        if (ShadowToast.shownToastCount() > 0) {
            out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        // isShown also checks the ancestors, so a whole hidden subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        // Lists, sliders and maps are tested before the generic ViewGroup branch and are not
        // descended into. RecyclerView items are built by creating and binding a fresh holder per
        // position, so items off screen are listed too.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            RecyclerView.Adapter adapter = ((RecyclerView) view).getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(view.getContext()), adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                out.append("item: ").append(texts(holder.itemView, new StringBuilder())).append('\n');
            }
        } else if (view instanceof AbsListView && ((AbsListView) view).getAdapter() != null) {
            AbsListView list = (AbsListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                out.append("card: ").append(texts(list.getAdapter().getView(i, null, list), new StringBuilder())).append('\n');
            }
        } else if (view instanceof SliderLayout) {
            SliderLayout slider = (SliderLayout) view;
            // The slide count comes from the indicator's children, and each slide is selected in
            // turn, which leaves the slider on its last slide. The HTML description becomes plain
            // text, with line breaks joined by " / ".
            for (int i = 0; i < slider.getPagerIndicator().getChildCount(); i++) {
                slider.setCurrentPosition(i, false);
                out.append("slide: ").append(Html.fromHtml(slider.getCurrentSlider().getDescription()).toString().trim().replace("\n", " / ")).append('\n');
            }
        } else if (view instanceof MapView) {
            // A one-element array lets the lambda hand back the map. The callback is posted to the
            // main looper, and idle() runs it before the markers are read.
            GoogleMap[] map = new GoogleMap[1];
            ((MapView) view).getMapAsync(ready -> map[0] = ready);
            shadowOf(Looper.getMainLooper()).idle();
            for (Marker marker : map[0].getMarkers()) {
                // A marker without a title is printed as "cluster".
                out.append(marker.getTitle() == null ? "cluster" : "marker: " + marker.getTitle())
                        .append(" at ").append(marker.getPosition()).append('\n');
            }
        } else if (view instanceof TextView && !(view instanceof EditText)) {
            if (((TextView) view).getText().length() > 0) {
                out.append("text: ").append(((TextView) view).getText()).append('\n');
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Depth first, non-empty texts joined by " | ". Unlike describe, it ignores visibility and
     * includes EditText.
     */
    private static StringBuilder texts(View view, StringBuilder out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(out.length() > 0 ? " | " : "").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
