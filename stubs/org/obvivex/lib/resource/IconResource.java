/*
 * Small working replacement (org.obvivex.lib): a resource shown by its icon.
 */
package org.obvivex.lib.resource;

public class IconResource extends BaseResource {
}
