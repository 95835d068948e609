// Stand-in for the FreeWheel ad SDK: an event an ad context dispatches, with its data.
package tv.freewheel.ad.interfaces;

import java.util.Map;

public interface IEvent {
    Map<String, Object> getData();
}
