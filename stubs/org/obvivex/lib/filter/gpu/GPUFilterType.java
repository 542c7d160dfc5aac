/*
 * Plain stand-in (org.obvivex.lib): the filter types the camera names.
 */
package org.obvivex.lib.filter.gpu;

public enum GPUFilterType {
    NOFILTER, SURI, TAYLOR, MONROE, SHIRLEY, HEPBURN, LILIANE, ALSA, GARBO, INGRID, MIHO, BETTY,
    SOPHIA, CLARENDON, DOGPATCH, VIVIEN, AUDREY
}
