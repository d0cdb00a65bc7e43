// Stand-in for the Hyphenate chat SDK (io.hyphenate:hyphenate-chat): the served SDK needs native libraries that cannot load here.
package com.hyphenate.chat;

public class EMTextMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
