// Stand-in for AndroidEventBus 1.0.5 (org.simple.eventbus): the thread a subscriber runs on.
package org.simple.eventbus;

public enum ThreadMode {
    MAIN
}
