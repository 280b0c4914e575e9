/* Stand-in for the host platform (not available here): a small working replacement with only the members this SDK calls. */
package kd.bos.logging;

public interface Log {
    void info(String msg, Object... args);

    void warn(String msg, Object... args);

    void error(String msg, Object... args);

    void debug(String msg, Object... args);
}
