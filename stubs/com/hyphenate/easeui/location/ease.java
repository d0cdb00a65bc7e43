// Stand-in for the app's customised EaseUI module (not served; its chat SDK needs native libraries that cannot load here).
package com.hyphenate.easeui.location;

public class ease {
    /** The chat id of the signed-in user, set by the screens that load the user's profile. */
    public static String hx_id;
}
