import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * The start example: launches the app through its launcher intent and plays the Dart side from
 * the script named by -Dscript (see README.md), printing what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Declares picture-in-picture support before the activity starts, so code that checks the
        // feature during startup sees it.
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        // Needs a launcher activity for this package; without one the intent is null and the next
        // line throws.
        Intent launch = pm.getLaunchIntentForPackage("com.dream.sunshine");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so the Flutter engine
        // exists by the next line.
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        // The launcher activity must be a FlutterActivity, or this cast throws ClassCastException.
        FlutterEngine engine = ((FlutterActivity) activity).getFlutterEngine();
        System.out.println(type.getSimpleName() + " started");
        System.out.println("channels: " + engine.getDartExecutor().getChannels());
        System.out.println("view types: " + new TreeSet<>(engine.getPlatformViewsController().getViewTypes()));
        // Every call the platform side sends to Dart is printed with a leading "<".
        engine.getDartExecutor().setDartReceiver((channel, call, reply) ->
                System.out.println("< " + channel + " " + call.method + " " + text(call.arguments)));

        // With no -Dscript the list stays empty and only the startup lines print.
        String script = System.getProperty("script", "");
        List<String> lines = script.isEmpty() ? new ArrayList<>() : Files.readAllLines(Paths.get(script));
        for (String line : lines) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped and not echoed.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println(line);
            // At most three parts, so JSON with spaces stays whole. For example, "org.obnevia.pip
            // setup {"seekSeconds": 10}" gives channel, method and JSON.
            String[] parts = line.split("\\s+", 3);
            switch (parts[0]) {
                case "view":
                    // A view line splits into four parts instead: type, id, then optional JSON
                    // params.
                    String[] view = line.split("\\s+", 4);
                    engine.getPlatformViewsController().createView(view[1], Integer.parseInt(view[2]),
                            json(view.length > 3 ? view[3] : null));
                    break;
                case "dispose":
                    engine.getPlatformViewsController().disposeView(Integer.parseInt(parts[1]));
                    break;
                case "broadcast":
                    // The package is set so the broadcast reaches receivers registered as not
                    // exported.
                    activity.sendBroadcast(new Intent(line.substring("broadcast ".length())).setPackage(activity.getPackageName()));
                    break;
                case "click":
                    click(activity, line.substring("click ".length()));
                    break;
                default:
                    // Any other first word is a channel; a one-word line has no parts[1] and
                    // throws.
                    call(engine, parts[0], parts[1], json(parts.length > 2 ? parts[2] : null));
            }
            // Advances the main looper 100 ms so replies and posted tasks run before the next
            // line.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Replies print with a leading ">" and the channel and method they answer.
     */
    private static void call(FlutterEngine engine, String channel, String method, Object args) {
        String prefix = "> " + channel + " " + method + " -> ";
        engine.getDartExecutor().call(channel, new MethodCall(method, args), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                System.out.println(prefix + text(result));
            }

            @Override
            public void error(String code, String message, Object details) {
                System.out.println(prefix + "error " + code + ": " + message);
            }

            @Override
            public void notImplemented() {
                System.out.println(prefix + "not implemented");
            }
        });
    }

    private static void click(Activity activity, String description) {
        ArrayList<View> found = new ArrayList<>();
        // Content descriptions are matched ignoring case and by containment; only the first match
        // is clicked.
        activity.getWindow().getDecorView().findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        if (found.isEmpty()) {
            System.out.println("  no view shows " + description);
        } else {
            found.get(0).performClick();
        }
    }

    private static Object json(String text) throws Exception {
        // A null text means no argument. Text after the first JSON value is ignored.
        return text == null ? null : plain(new JSONTokener(text).nextValue());
    }

    /**
     * Turns org.json values into Map and List for the channel; TreeMap sorts keys, and
     * JSONObject.NULL becomes null.
     */
    private static Object plain(Object value) throws Exception {
        if (value instanceof JSONObject) {
            Map<String, Object> map = new TreeMap<>();
            JSONObject object = (JSONObject) value;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                list.add(plain(((JSONArray) value).get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }

    private static String text(Object value) {
        // Maps print through a TreeMap, so the key order stays the same from run to run.
        return value instanceof Map ? new TreeMap<>((Map<?, ?>) value).toString() : String.valueOf(value);
    }
}
