// Stand-in for the host platform.
package kd.bos.servicehelper.operation;

import java.util.List;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

/**
 * 删除服务
 */
public final class DeleteServiceHelper {

    public static int delete(String entityName, QFilter[] filters) {
        List<DynamicObject> found = QueryServiceHelper.matching(entityName, filters).collect(Collectors.toList());
        // This stub removes rows from the in-memory store, not from a database.
        QueryServiceHelper.rows(entityName).removeAll(found);
        return found.size();
    }
}
