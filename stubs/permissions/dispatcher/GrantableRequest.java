// Plain stand-in for PermissionsDispatcher's GrantableRequest (permissions.dispatcher), which is not served
// here: the deferred action run once the asked permissions are granted.
package permissions.dispatcher;

public interface GrantableRequest {
    void grant();
}
