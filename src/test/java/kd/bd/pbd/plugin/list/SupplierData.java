/*
 * Shares HostExample's seed rows and a login setter with the plugin tests, and offers row lookups
 * by id and by filter.
 */
package kd.bd.pbd.plugin.list;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bd.pbd.example.HostExample;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

/**
 * 测试数据：示例的数据行与登录用户
 */
final class SupplierData {

    private SupplierData() {
    }

    /**
     * Reseeds before setting the login user, so each test starts from the same rows and login.
     */
    static void seed(long loginUserId) {
        HostExample.seedRows();
        RequestContext.get().setCurrUserId(loginUserId);
    }

    static DynamicObject row(String entity, long id) {
        // Scans every row of the entity; null means no row has that id, which the tests use to
        // check deletion.
        return QueryServiceHelper.rows(entity).stream().filter(r -> r.getLong("id") == id).findFirst().orElse(null);
    }

    /**
     * Returns a set, so the order and any duplicate rows do not affect the comparisons.
     */
    static Set<Long> ids(String entity, List<QFilter> filters) {
        return QueryServiceHelper.query(entity, "id", filters.toArray(new QFilter[0])).stream()
                .map(r -> r.getLong("id")).collect(Collectors.toSet());
    }
}
