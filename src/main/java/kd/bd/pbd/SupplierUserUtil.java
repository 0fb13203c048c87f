/*
 * Carries out the steps of disabling or removing supplier users, each taking the array of selected
 * user ids. Each step returns a map whose "success" is a Boolean and whose "msg" is present only
 * when a text is given. deleteSupPerson is the only step that can report false, which it does when
 * no pur_supuser row was deleted. updateSrmSupplierRegLinkmanAndPhone also takes the users'
 * partner rows and rewrites the registration linkmen that point at those users.
 */
package kd.bd.pbd;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.operation.DeleteServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;

/**
 * 供应商用户工具类：禁用、删除用户及其权限、账号与注册联系人
 */
public final class SupplierUserUtil {

    private SupplierUserUtil() {
    }

    /**
     * 禁用供应商用户
     */
    public static Map<String, Object> disableSrmUser(Object[] ids) {
        // Only id is queried; each found row gets enable "0" and is saved. Ids with no row are
        // skipped, and the result is still success.
        DynamicObjectCollection users = QueryServiceHelper.query("pur_supuser", "id", new QFilter[]{new QFilter("id", "in", ids)});
        for (DynamicObject user : users) {
            user.set("enable", "0");
        }
        SaveServiceHelper.save(users.toArray(new DynamicObject[0]));
        return result(true, null);
    }

    /**
     * 删除供应商用户
     */
    public static Map<String, Object> deleteSupPerson(Object[] ids) {
        // Fails only when none of the ids had a row; if at least one was deleted, it reports
        // success.
        if (DeleteServiceHelper.delete("pur_supuser", new QFilter[]{new QFilter("id", "in", ids)}) == 0) {
            return result(false, ResManager.loadKDString("供应商用户已被删除。",
                    "SupplierUserUtil_0", "bd-pbd-formplugin", new Object[0]));
        }
        return result(true, ResManager.loadKDString("删除成功。",
                "SupplierUserUtil_1", "bd-pbd-formplugin", new Object[0]));
    }

    /**
     * 清除用户的角色授权
     */
    public static Map<String, Object> clearUserPermission(Object[] ids) {
        DeleteServiceHelper.delete("perm_userrole", new QFilter[]{new QFilter("user", "in", ids)});
        return result(true, null);
    }

    /**
     * 只是供应商类型的用户账号删除；另有其他类型的去掉供应商类型并保持启用
     */
    public static Map<String, Object> deleteUserOrEnableUser(Object[] ids) {
        // Ids with no bos_user row are skipped.
        DynamicObjectCollection users = QueryServiceHelper.query("bos_user", "id,usertype", new QFilter[]{new QFilter("id", "in", ids)});
        for (DynamicObject user : users) {
            // Example: ",1,3," splits into "", "1" and "3"; dropping empties and "3" leaves "1",
            // which is saved as ",1," and enabled. ",3," leaves nothing, so that account is
            // deleted. A null usertype throws NullPointerException.
            String otherTypes = Arrays.stream(user.getString("usertype").split(","))
                    .filter(type -> !type.isEmpty() && !"3".equals(type)).collect(Collectors.joining(","));
            if (otherTypes.isEmpty()) {
                DeleteServiceHelper.delete("bos_user", new QFilter[]{new QFilter("id", "=", user.get("id"))});
            } else {
                user.set("usertype", "," + otherTypes + ",");
                user.set("enable", "1");
                SaveServiceHelper.save(new DynamicObject[]{user});
            }
        }
        return result(true, null);
    }

    /**
     * 商务伙伴注册信息的联系人是这些用户时，改为该伙伴其他启用的管理员，没有则清空
     */
    public static Map<String, Object> updateSrmSupplierRegLinkmanAndPhone(Object[] ids, DynamicObjectCollection bizpartners) {
        List<Object> idList = Arrays.asList(ids);
        for (DynamicObject bizpartner : bizpartners) {
            Object partnerId = bizpartner.get("bizpartner");
            // Picks the first enabled admin of the partner that is not among ids. The exclusion
            // uses equals, so ids must have the same type as the stored ids, which are Long in the
            // seed.
            DynamicObject admin = QueryServiceHelper.query("pur_supuser", "id,phone", new QFilter[]{new QFilter("bizpartner", "=", partnerId)
                    .and("isadmin", "=", "1").and("enable", "=", "1")}).stream()
                    .filter(user -> !idList.contains(user.get("id"))).findFirst().orElse(null);
            // Only registrations of this partner whose linkman is one of the ids are changed.
            DynamicObjectCollection regs = QueryServiceHelper.query("srm_supplierreg", "id",
                    new QFilter[]{new QFilter("bizpartner", "=", partnerId).and("linkman", "in", ids)});
            for (DynamicObject reg : regs) {
                // Example with ids 2 and 9: registration 50 of partner 100 gets admin 1 and phone
                // "p1". Registration 51 of partner 200 has no other admin, so its linkman becomes
                // 0 and its phone empty.
                reg.set("linkman", admin == null ? 0L : admin.get("id"));
                reg.set("phone", admin == null ? "" : admin.get("phone"));
            }
            SaveServiceHelper.save(regs.toArray(new DynamicObject[0]));
        }
        return result(true, null);
    }

    private static Map<String, Object> result(boolean success, String msg) {
        Map<String, Object> result = new HashMap<>();
        result.put("success", success);
        if (msg != null) {
            result.put("msg", msg);
        }
        return result;
    }
}
