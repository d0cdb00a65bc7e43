// Stand-in for the Transferee image viewer (com.github.Hitomis:transferee, not served on Maven Central).
package com.hitomi.tilibrary.style.progress;

/** Marks that the viewer shows a progress bar while an image loads. */
public class ProgressBarIndicator {
}
