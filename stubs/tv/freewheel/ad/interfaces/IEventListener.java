// Stand-in for the FreeWheel ad SDK: a listener added to an ad context for an event type.
package tv.freewheel.ad.interfaces;

public interface IEventListener {
    void run(IEvent event);
}
