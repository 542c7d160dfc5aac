/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.video.light.best.callflash.functions.main;

class EmptyHolder {
}
