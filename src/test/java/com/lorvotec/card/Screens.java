package com.lorvotec.card;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.WordServer;

/**
 * Drives the app as its host does: the launcher activity from the manifest, the activities that
 * screens start, and what their lists show.
 */
final class Screens {
    private Screens() {
    }

    /**
     * Opens the manifest's MAIN/LAUNCHER activity and runs the main looper until it finishes.
     */
    static Activity launch() throws Exception {
        WordServer.start();
        Context application = RuntimeEnvironment.getApplication();
        Activity welcome = open(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
        idleUntil(welcome::isFinishing, 20_000);
        return welcome;
    }

    /**
     * Runs the main looper until done holds or the given milliseconds have passed.
     */
    static void idleUntil(BooleanSupplier done, long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /**
     * Each row of the screen's list below its headers: a section's name, or a lexicon's title and
     * age text as "title|age".
     */
    static List<String> rows(Activity screen) {
        ListView listView = screen.findViewById(R.id.listView);
        ListAdapter adapter = listView.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = listView.getHeaderViewsCount(); i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, listView);
            rows.add(row instanceof TextView ? ((TextView) row).getText().toString()
                    : text(row, R.id.textView_title) + "|" + text(row, R.id.textView_age));
        }
        return rows;
    }

    /**
     * The names in the main screen's header grid.
     */
    static List<String> grid(Activity screen) {
        ListView listView = screen.findViewById(R.id.listView);
        GridView grid = (GridView) listView.getAdapter().getView(0, null, listView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(text(grid.getAdapter().getView(i, null, grid), R.id.textView));
        }
        return names;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
