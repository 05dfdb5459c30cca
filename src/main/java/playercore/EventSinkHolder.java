package playercore;

import app.bridge.EventSinkWrapper;
import app.bridge.PlaybackEvent;

import java.util.ArrayDeque;

// Events sent while no sink is set wait here; update() sends them once one is.
public final class EventSinkHolder {
    private final ArrayDeque<PlaybackEvent> pending = new ArrayDeque<>();
    private EventSinkWrapper sink;

    public EventSinkWrapper getSink() {
        return sink;
    }

    public void setSink(EventSinkWrapper sink) {
        // Setting a sink does not flush pending events; call update() afterwards. A null sink
        // makes later events wait.
        this.sink = sink;
    }

    public void send(PlaybackEvent event) {
        // Queued first, so events leave in send order even when earlier ones are still waiting.
        pending.add(event);
        update();
    }

    public void update() {
        // Without a sink, events pile up with no limit.
        while (sink != null && !pending.isEmpty()) {
            sink.success(pending.poll());
        }
    }
}
