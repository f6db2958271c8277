// Stand-in for the Hyphenate chat SDK's EMConnectionListener (in-memory chat, no server).
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
