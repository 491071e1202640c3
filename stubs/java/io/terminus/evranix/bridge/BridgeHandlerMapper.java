// Stand-in for the evranix framework's BridgeHandlerMapper: a web view host's handlers by id.
package io.terminus.evranix.bridge;

import java.util.Map;

public interface BridgeHandlerMapper {

    Map<Integer, AbstractBridgeHandler> getBridgeHandlerMap();
}
