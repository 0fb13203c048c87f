// Stand-in for the host platform.
package kd.bos.dataentity.utils;

import java.util.Objects;

/**
 * 字符串工具
 */
public final class StringUtils {

    public static boolean equals(String a, String b) {
        return Objects.equals(a, b);
    }
}
