// Stand-in for the evranix framework's BaseEnv: an environment the app can run against.
package io.terminus.evranix.env;

public interface BaseEnv {

    EnvEnum baseEnvEnum();
}
