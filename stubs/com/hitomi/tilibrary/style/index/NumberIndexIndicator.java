// Stand-in for the Transferee image viewer (com.github.Hitomis:transferee, not served on Maven Central).
package com.hitomi.tilibrary.style.index;

/** Marks that the viewer shows "position / count" over the image. */
public class NumberIndexIndicator {
}
