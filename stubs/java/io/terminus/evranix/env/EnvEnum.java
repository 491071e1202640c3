// Stand-in for the evranix framework's EnvEnum.
package io.terminus.evranix.env;

public enum EnvEnum {
    Release,
    Test
}
