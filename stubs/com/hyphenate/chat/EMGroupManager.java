// Stand-in for the Hyphenate chat SDK (io.hyphenate:hyphenate-chat): the served SDK needs native libraries that cannot load here.
package com.hyphenate.chat;

public class EMGroupManager {
    /** This stand-in has no groups, so there is nothing to load. */
    public void loadAllGroups() {
    }
}
