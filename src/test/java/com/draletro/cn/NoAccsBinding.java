package com.draletro.cn;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part for the push SDK (taobao accs), registered for every run in
 * robolectric.properties: its services don't run here. The SDK binds them from its own threads at
 * any time; Robolectric would answer with a null component, which the SDK dereferences, and each
 * unbind calls it back, where it unbinds again. Here dispatching to them binds nothing.
 */
@Implements(className = "com.taobao.accs.a.a")
public class NoAccsBinding {
    @Implementation
    protected static void a(Context context, Intent intent, boolean bind) {
    }
}
