/* Stand-in for the host platform (not available here): a small working replacement with only the members this SDK calls. */
package kd.bos.servicehelper.user;

/** The signed-in user is not rebuilt: the id comes from the system property "kd.user.id" (default 1). */
public final class UserServiceHelper {
    private UserServiceHelper() {
    }

    public static long getCurrentUserId() {
        return Long.getLong("kd.user.id", 1L);
    }
}
