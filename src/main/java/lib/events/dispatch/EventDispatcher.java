package lib.events.dispatch;

import org.greenrobot.eventbus.EventBus;

/**
 * Entry point the push receiver posts its events through. The screens that react to them (badge
 * counts, list refreshes) register on EventBus's default bus, so this hands out that same bus.
 */
public class EventDispatcher {

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
