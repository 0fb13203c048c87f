/*
 * Answers partner questions about the login user from pur_supuser rows, using the user id held in
 * RequestContext; an admin is a row whose isadmin is the string "1".
 */
package kd.bd.pbd;

import java.util.HashSet;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

/**
 * 商务伙伴工具类：当前登录用户所属的商务伙伴及其管理员身份
 */
public final class BizPartnerUtil {

    private BizPartnerUtil() {
    }

    /**
     * 当前登录用户的商务伙伴
     */
    public static HashSet<Long> getBizPartnerId() {
        return partnersOf(RequestContext.get().getCurrUserId());
    }

    /**
     * 当前登录用户是其商务伙伴的管理员
     */
    public static boolean bizPartnerIsAdmin() {
        // Checks only the login user's own row; the partner plays no part.
        return QueryServiceHelper.exists("pur_supuser", new QFilter[]{currAdmin()});
    }

    /**
     * 当前登录用户是用户 pkId 所属商务伙伴的管理员
     */
    public static boolean bizPartnerIsAdmin(Object pkId) {
        // With the seed, login 1 (admin of partner 100) gets true for user 2 of partner 100 and
        // false for user 9 of partner 200.
        return QueryServiceHelper.exists("pur_supuser", new QFilter[]{currAdmin().and("bizpartner", "in", partnersOf(pkId))});
    }

    private static QFilter currAdmin() {
        return new QFilter("id", "=", RequestContext.get().getCurrUserId()).and("isadmin", "=", "1");
    }

    /**
     * A user id with no pur_supuser row gives an empty set.
     */
    private static HashSet<Long> partnersOf(Object userId) {
        HashSet<Long> ids = new HashSet<>();
        for (DynamicObject row : QueryServiceHelper.query("pur_supuser", "bizpartner", new QFilter[]{new QFilter("id", "=", userId)})) {
            ids.add(row.getLong("bizpartner"));
        }
        return ids;
    }
}
