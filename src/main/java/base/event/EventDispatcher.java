package base.event;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus: the one that screens register with through EventBus.getDefault().
 */
public class EventDispatcher {

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
