// Stand-in for the host platform.
package kd.bos.dataentity.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * 动态实体数据：实体名与字段值
 */
public class DynamicObject {

    private final String entityName;
    private final Map<String, Object> values = new HashMap<>();

    public DynamicObject(String entityName) {
        this.entityName = entityName;
    }

    public String getEntityName() {
        return entityName;
    }

    public Map<String, Object> getValues() {
        return values;
    }

    public Object get(String name) {
        return values.get(name);
    }

    public long getLong(String name) {
        Object value = values.get(name);
        return value == null ? 0L : Long.parseLong(value.toString());
    }

    public String getString(String name) {
        Object value = values.get(name);
        return value == null ? null : value.toString();
    }

    public void set(String name, Object value) {
        values.put(name, value);
    }
}
