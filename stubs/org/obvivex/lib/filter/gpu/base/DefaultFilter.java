/*
 * Plain stand-in (org.obvivex.lib): the pass-through filter at the head of a filter chain.
 */
package org.obvivex.lib.filter.gpu.base;

import org.obvivex.lib.filter.gpu.father.GPUImageFilter;

public class DefaultFilter extends GPUImageFilter {
}
