/*
 * Small working replacement for the outside library's save-folder choice (org.obvivex.lib): the
 * public folder a saved picture goes to.
 */
package org.obvivex.lib.bitmap.output.save;

public enum SaveDirectory {
    DCIM
}
