// Stand-in for the host platform.
package kd.bos.servicehelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;

/**
 * 查询服务：数据按实体名保存在内存中
 */
public final class QueryServiceHelper {

    /**
     * Rows live in one static in-memory map shared by every caller, where the platform queries the
     * database.
     */
    private static final Map<String, List<DynamicObject>> ROWS = new HashMap<>();

    /**
     * 实体的全部存储行
     */
    public static List<DynamicObject> rows(String entityName) {
        return ROWS.computeIfAbsent(entityName, name -> new ArrayList<>());
    }

    /**
     * 满足全部条件的存储行
     */
    public static Stream<DynamicObject> matching(String entityName, QFilter[] filters) {
        return rows(entityName).stream().filter(row -> Stream.of(filters).allMatch(filter -> filter.test(row)));
    }

    public static DynamicObjectCollection query(String entityName, String selectFields, QFilter[] filters) {
        DynamicObjectCollection result = new DynamicObjectCollection();
        result.addAll(matching(entityName, filters).map(row -> {
            DynamicObject copy = new DynamicObject(entityName);
            for (String field : selectFields.split(",")) {
                copy.set(field.trim(), row.get(field.trim()));
            }
            return copy;
        }).collect(Collectors.toList()));
        return result;
    }

    public static boolean exists(String entityName, QFilter[] filters) {
        return matching(entityName, filters).findAny().isPresent();
    }
}
