/* Stand-in for the host platform (not available here): a small working replacement with only the members this SDK calls. */
package kd.bos.logging;

import java.util.Arrays;

/** Writes to standard error, filling "{}" placeholders in order. */
public final class LogFactory {
    /**
     * A trailing Throwable that no "{}" placeholder used also has its stack trace printed after
     * the log line.
     */
    private LogFactory() {
    }

    public static Log getLog(Class<?> type) {
        String name = type.getSimpleName();
        return new Log() {
            public void info(String msg, Object... args) {
                write("INFO", msg, args);
            }

            public void warn(String msg, Object... args) {
                write("WARN", msg, args);
            }

            public void error(String msg, Object... args) {
                write("ERROR", msg, args);
            }

            public void debug(String msg, Object... args) {
                write("DEBUG", msg, args);
            }

            private void write(String level, String msg, Object... args) {
                StringBuilder text = new StringBuilder(String.valueOf(msg));
                int i = 0;
                for (int at = text.indexOf("{}"); at >= 0 && i < args.length; at = text.indexOf("{}", at)) {
                    String value = args[i] instanceof Object[] ? Arrays.toString((Object[]) args[i]) : String.valueOf(args[i]);
                    text.replace(at, at + 2, value);
                    at += value.length();
                    i++;
                }
                System.err.println(level + " " + name + " - " + text);
                if (i < args.length && args[args.length - 1] instanceof Throwable) {
                    ((Throwable) args[args.length - 1]).printStackTrace();
                }
            }
        };
    }
}
