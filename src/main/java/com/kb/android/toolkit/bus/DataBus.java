/*
 * Holds one process-wide pair of LiveData values: appEvents carries the lifecycle strings set by
 * the initializer, and appsData the list parsed from the remote config JSON. Observers of appsData
 * rebuild a menu through showApps or a preference category from each new list.
 */
package com.kb.android.toolkit.bus;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import com.kb.android.toolkit.util.AppInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The toolkit's bus: app events ("start", "foreground", "background") and the list of other apps
 * from the remote config key "apps".
 */
public final class DataBus {
    /**
     * Created eagerly with the class, so getInstance needs no locking.
     */
    private static final DataBus INSTANCE = new DataBus();

    public final MutableLiveData<String> appEvents = new MutableLiveData<>();
    /**
     * Stays unset until the first loadApps that parses.
     */
    public final MutableLiveData<List<App>> appsData = new MutableLiveData<>();

    public static DataBus getInstance() {
        return INSTANCE;
    }

    /**
     * The listener gets the latest app event at once, then every later one.
     */
    public void register(Observer<String> listener) {
        // observeForever ignores lifecycles, so the listener stays registered until it is removed.
        appEvents.observeForever(listener);
    }

    /**
     * Parses a JSON list of {"name", "package"}; the apps list stays as it was when the JSON is
     * malformed.
     */
    public void loadApps(Context context, String json) {
        // Built apart and published only after the whole array parses, so a failing entry never
        // leaves a partial list.
        final List<App> apps = new ArrayList<>();
        try {
            final JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                final JSONObject app = array.getJSONObject(i);
                // getString throws when a key is missing, so a single entry without "name" or
                // "package" drops the whole update.
                apps.add(new App(app.getString("name"), app.getString("package")));
            }
        } catch (JSONException e) {
            return;
        }
        // An empty array "[]" still publishes, as an empty list.
        appsData.setValue(apps);
    }

    public static void showApps(Activity activity, MenuItem menuItem, List<App> apps) {
        final SubMenu subMenu = menuItem.getSubMenu();
        // Cleared first so repeated calls replace the entries instead of adding to them.
        subMenu.clear();
        for (final App app : apps) {
            // Each entry's listener captures its own app, so a click opens that app's page.
            subMenu.add(app.name).setOnMenuItemClickListener(item -> {
                AppInfo.openStorePage(activity, app.packageName);
                return true;
            });
        }
        // An empty list hides the whole item, submenu included.
        menuItem.setVisible(!apps.isEmpty());
    }

    public static final class App {
        public final String name;
        public final String packageName;

        App(String name, String packageName) {
            this.name = name;
            this.packageName = packageName;
        }
    }
}
