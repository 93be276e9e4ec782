package com.solbelor.bannerad;

/**
 * Lets the game save its data before MsgDialog leaves for an upgrade.
 */
public interface SaveDataEvent {
    public void save();
}
