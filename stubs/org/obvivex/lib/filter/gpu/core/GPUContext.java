/*
 * Plain stand-in for the outside library's GPU context type (org.obvivex.lib); the project only
 * declares a field of it.
 */
package org.obvivex.lib.filter.gpu.core;

public class GPUContext {
}
