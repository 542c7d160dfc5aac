/*
 * Small working replacement (org.obvivex.lib): one entry of the camera's ratio strip.
 */
package org.obvivex.lib.resource;

public class RadioItem extends IconResource {
}
