/*
 * Turns a row key of any type into a Long through its text form; a null or non-integer key throws
 * NumberFormatException.
 */
package kd.bd.pbd;

/**
 * 单据辅助工具类
 */
public final class BillAssistUtil {

    private BillAssistUtil() {
    }

    /**
     * 供应商用户的主键即其用户的主键
     */
    public static Long convertUserId(Object pk) {
        return Long.valueOf(String.valueOf(pk));
    }
}
