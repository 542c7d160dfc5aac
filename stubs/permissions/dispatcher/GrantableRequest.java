/*
 * Plain stand-in for permissionsdispatcher's GrantableRequest (not served here): the member the app calls.
 */
package permissions.dispatcher;

public interface GrantableRequest {
    void grant();
}
