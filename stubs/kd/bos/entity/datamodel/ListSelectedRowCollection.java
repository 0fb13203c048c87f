// Stand-in for the host platform.
package kd.bos.entity.datamodel;

/**
 * 列表选中行集合
 */
public class ListSelectedRowCollection {

    private final Object[] primaryKeyValues;

    public ListSelectedRowCollection(Object... primaryKeyValues) {
        this.primaryKeyValues = primaryKeyValues;
    }

    public Object[] getPrimaryKeyValues() {
        return primaryKeyValues;
    }
}
