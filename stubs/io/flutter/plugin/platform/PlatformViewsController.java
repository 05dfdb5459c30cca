// Stand-in for the Flutter embedding's PlatformViewsController: keeps the registered factories and
// puts each view that Dart creates into the activity's content.
package io.flutter.plugin.platform;

import android.content.Context;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PlatformViewsController implements PlatformViewRegistry {
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();
    private final Map<Integer, PlatformView> views = new HashMap<>();
    private ViewGroup container;

    @Override
    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        return factories.putIfAbsent(viewTypeId, factory) == null;
    }

    public Set<String> getViewTypes() {
        return factories.keySet();
    }

    public void attach(ViewGroup container) {
        this.container = container;
    }

    public void detach() {
        for (Integer id : views.keySet().toArray(new Integer[0])) {
            disposeView(id);
        }
        container = null;
    }

    public PlatformView createView(String viewType, int id, Object args) {
        PlatformViewFactory factory = factories.get(viewType);
        if (factory == null || container == null) {
            throw new IllegalStateException("cannot create a view of type " + viewType);
        }
        Context context = container.getContext();
        PlatformView view = factory.create(context, id, args);
        views.put(id, view);
        container.addView(view.getView());
        return view;
    }

    public void disposeView(int id) {
        PlatformView view = views.remove(id);
        if (view == null) {
            return;
        }
        if (view.getView() != null && view.getView().getParent() == container) {
            container.removeView(view.getView());
        }
        view.dispose();
    }
}
