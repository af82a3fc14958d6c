package app.event;

/**
 * Posted on the EventBus to close the inspection screens registered for it.
 */
public class CloseEvent {
}
