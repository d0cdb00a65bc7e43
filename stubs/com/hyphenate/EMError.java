// Stand-in for the Hyphenate chat SDK (io.hyphenate:hyphenate-chat): the served SDK needs native libraries that cannot load here.
package com.hyphenate;

/** Error codes that HyphenateException carries. */
public class EMError {
    public static final int USER_ALREADY_EXIST = 203;
}
