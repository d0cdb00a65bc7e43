// Stand-in for NiceDialog (com.othershe.nicedialog; not served on Maven Central).
package com.othershe.nicedialog;

/** Wires up the views of the dialog's layout once it is inflated. */
public interface ViewConvertListener {
    void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
