// Stand-in for the evranix framework's BridgeContextHandler: where a bridge handler runs.
package io.terminus.evranix.bridge;

import android.app.Activity;
import android.content.Context;

public interface BridgeContextHandler {

    Context getContext();

    Activity getActivity();
}
