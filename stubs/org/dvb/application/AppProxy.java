// Blu-ray player stand-in: the player's handle on one application.
package org.dvb.application;

public interface AppProxy {
    int STARTED = 0;
    int DESTROYED = 1;
    int NOT_LOADED = 2;
    int PAUSED = 3;
    int INVALID = 4;

    int getState();

    void start();
}
