package kd.bd.pbd.plugin.list;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.operation.DeleteServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;

/**
 * 测试数据：商务伙伴 100 的用户 1（管理员）、2、3，伙伴 200 的管理员 9，非供应商用户 5
 */
final class SupplierData {

    private SupplierData() {
    }

    static void seed(long loginUserId) {
        for (String entity : new String[]{"pur_supuser", "bos_user", "perm_userrole", "srm_supplierreg"}) {
            DeleteServiceHelper.delete(entity, new QFilter[0]);
        }
        RequestContext.get().setCurrUserId(loginUserId);
        supUser(1L, 100L, ",3,", "1");
        supUser(2L, 100L, ",1,3,", "0");
        supUser(3L, 100L, ",3,", "0");
        supUser(9L, 200L, ",3,", "1");
        supUser(5L, 100L, ",1,", "0");
        put("bos_user", "id", 2L, "usertype", ",1,3,", "enable", "0");
        put("bos_user", "id", 3L, "usertype", ",3,", "enable", "1");
        put("perm_userrole", "id", 70L, "user", 2L, "role", "r1");
        put("perm_userrole", "id", 71L, "user", 7L, "role", "r1");
        put("srm_supplierreg", "id", 50L, "bizpartner", 100L, "linkman", 2L, "phone", "p2");
        put("srm_supplierreg", "id", 51L, "bizpartner", 200L, "linkman", 9L, "phone", "p9");
    }

    private static void supUser(long id, long bizpartner, String usertype, String isadmin) {
        put("pur_supuser", "id", id, "name", "u" + id, "phone", "p" + id, "bizpartner", bizpartner,
                "usertype", usertype, "isadmin", isadmin, "enable", "1");
    }

    static void put(String entity, Object... fieldValues) {
        DynamicObject row = new DynamicObject(entity);
        for (int i = 0; i < fieldValues.length; i += 2) {
            row.set((String) fieldValues[i], fieldValues[i + 1]);
        }
        SaveServiceHelper.save(new DynamicObject[]{row});
    }

    static DynamicObject row(String entity, long id) {
        return QueryServiceHelper.rows(entity).stream().filter(r -> r.getLong("id") == id).findFirst().orElse(null);
    }

    static Set<Long> ids(String entity, List<QFilter> filters) {
        return QueryServiceHelper.query(entity, "id", filters.toArray(new QFilter[0])).stream()
                .map(r -> r.getLong("id")).collect(Collectors.toSet());
    }
}
