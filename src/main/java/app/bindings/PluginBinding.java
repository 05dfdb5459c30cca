package app.bindings;

// Carries the plugin that PipController sends its state events through.
public final class PluginBinding {
    /**
     * Held as Object; PipPlugin passes itself here.
     */
    public final Object plugin;

    public PluginBinding(Object plugin) {
        this.plugin = plugin;
    }
}
