// Stand-in for the host platform.
package kd.bos.orm.query;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * 查询条件："="、"in"、"match"，以 and 连接
 */
public class QFilter {

    private final List<Object[]> conditions = new ArrayList<>();

    public QFilter(String property, String cp, Object value) {
        and(property, cp, value);
    }

    public QFilter and(String property, String cp, Object value) {
        conditions.add(new Object[]{property, cp, value});
        return this;
    }

    /**
     * 行是否满足全部条件
     */
    public boolean test(DynamicObject row) {
        for (Object[] condition : conditions) {
            Object actual = row.get((String) condition[0]);
            Object value = condition[2];
            boolean ok;
            switch ((String) condition[1]) {
                case "=":
                    ok = same(actual, value);
                    break;
                case "in":
                    Collection<?> items = value instanceof Collection ? (Collection<?>) value : Arrays.asList((Object[]) value);
                    ok = items.stream().anyMatch(item -> same(actual, item));
                    break;
                case "match":
                    ok = actual != null && ("," + actual + ",").contains("," + value + ",");
                    break;
                default:
                    // This stub supports only these three compare types and throws on any other;
                    // the platform's QFilter also supports others, such as greater-than and like.
                    throw new IllegalArgumentException("unsupported compare: " + condition[1]);
            }
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    private static boolean same(Object actual, Object value) {
        return actual != null && value != null && actual.toString().equals(value.toString());
    }
}
