// Stand-in for the host platform.
package kd.bos.servicehelper.operation;

import java.util.Optional;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

/**
 * 保存服务：同 id 的存储行取对象的值，否则新增一行
 */
public final class SaveServiceHelper {

    public static void save(DynamicObject[] objects) {
        for (DynamicObject object : objects) {
            QFilter sameId = new QFilter("id", "=", object.get("id"));
            Optional<DynamicObject> stored = QueryServiceHelper.matching(object.getEntityName(), new QFilter[]{sameId}).findFirst();
            if (stored.isPresent()) {
                // This stub merges the values into the stored in-memory row, where the platform
                // writes to the database.
                stored.get().getValues().putAll(object.getValues());
            } else {
                QueryServiceHelper.rows(object.getEntityName()).add(object);
            }
        }
    }
}
