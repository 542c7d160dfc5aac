/*
 * Small working replacement (org.obvivex.lib): a list of resources read by index.
 */
package org.obvivex.lib.resource.manager;

import org.obvivex.lib.resource.BaseResource;

public interface ResourceManager {

    int getCount();

    BaseResource getRes(int index);
}
