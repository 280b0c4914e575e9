/* Stand-in for the host platform (not available here): a small working replacement with only the members this SDK calls. */
package kd.bos.dataentity.resource;

public final class ResManager {
    private ResManager() {
    }

    /** Gives back the text it is given; the host would look up a translation by resource id. */
    public static String loadKDString(String text, String resourceId, String project, Object... args) {
        return text;
    }
}
