/* Stand-in for the host platform (not available here): a small working replacement with only the members this SDK calls. */
package kd.bos.orm.query;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;

/** A condition on one property ("=", "!=", ">", "<", ">=", "<=", "in", "not in", "like"), and-joined with others. */
public class QFilter implements Serializable {
    /**
     * Matches filters in memory rather than building a query: isMatch gathers every value the
     * property path reaches, descending into entry rows, and passes if any value meets the
     * operator; for "!=", "<>" and "not in" it passes only if no value meets the positive form.
     * Every filter joined by and must match as well.
     */
    private final String property;
    private final String cp;
    private final Object value;
    private final List<QFilter> nests = new ArrayList<>();

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp.trim().toLowerCase();
        this.value = value;
    }

    public QFilter and(String property, String cp, Object value) {
        return and(new QFilter(property, cp, value));
    }

    public QFilter and(QFilter filter) {
        nests.add(filter);
        return this;
    }

    public QFilter[] toArray() {
        return new QFilter[] {this};
    }

    public String getProperty() {
        return property;
    }

    public String getCP() {
        return cp;
    }

    public Object getValue() {
        return value;
    }

    /** Whether the object meets this filter and every one joined to it. */
    public boolean isMatch(DynamicObject object) {
        List<Object> found = new ArrayList<>();
        collect(object, property, found);
        boolean match = "not in".equals(cp) || "!=".equals(cp) || "<>".equals(cp)
            ? found.stream().noneMatch(v -> test(v, "not in".equals(cp) ? "in" : "="))
            : found.stream().anyMatch(v -> test(v, cp));
        return match && nests.stream().allMatch(filter -> filter.isMatch(object));
    }

    private static void collect(Object current, String path, List<Object> found) {
        if (current instanceof DynamicObjectCollection) {
            ((DynamicObjectCollection) current).forEach(row -> collect(row, path, found));
        } else if (current instanceof DynamicObject) {
            DynamicObject object = (DynamicObject) current;
            int dot = path.indexOf('.');
            Object head = dot < 0 ? null : object.getValues().get(path.substring(0, dot));
            if (head instanceof DynamicObjectCollection) {
                collect(head, path.substring(dot + 1), found);
            } else {
                found.add(object.get(path));
            }
        }
    }

    private boolean test(Object actual, String op) {
        if (actual instanceof DynamicObject) {
            actual = ((DynamicObject) actual).getPkValue();
        }
        switch (op) {
            case "=":
                return same(actual, value);
            case "in":
                Collection<?> options = value instanceof Collection ? (Collection<?>) value
                    : value instanceof Object[] ? Arrays.asList((Object[]) value) : List.of(value);
                Object candidate = actual;
                return options.stream().anyMatch(option -> same(candidate, option));
            case "like":
                String regex = Pattern.quote(String.valueOf(value)).replace("%", "\\E.*\\Q").replace("_", "\\E.\\Q");
                return actual != null && String.valueOf(actual).matches(regex);
            case ">":
            case "<":
            case ">=":
            case "<=":
                if (actual == null || value == null) {
                    return false;
                }
                int order = actual instanceof Comparable && actual.getClass() == value.getClass()
                    ? ((Comparable) actual).compareTo(value)
                    : new BigDecimal(actual.toString()).compareTo(new BigDecimal(value.toString()));
                return op.startsWith(">") ? order > 0 || op.endsWith("=") && order == 0
                    : order < 0 || op.endsWith("=") && order == 0;
            default:
                throw new IllegalArgumentException("Unsupported compare type: " + op);
        }
    }

    private static boolean same(Object left, Object right) {
        if (left instanceof Number && right instanceof Number) {
            return new BigDecimal(left.toString()).compareTo(new BigDecimal(right.toString())) == 0;
        }
        if (left instanceof Boolean || right instanceof Boolean) {
            return truth(left) == truth(right);
        }
        return left == null ? right == null : right != null && left.toString().equals(right.toString());
    }

    private static boolean truth(Object value) {
        return Boolean.TRUE.equals(value) || "1".equals(String.valueOf(value)) || "true".equals(String.valueOf(value));
    }

    @Override
    public String toString() {
        return property + " " + cp + " " + value + (nests.isEmpty() ? "" : " and " + nests);
    }
}
