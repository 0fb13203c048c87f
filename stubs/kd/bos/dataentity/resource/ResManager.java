// Stand-in for the host platform.
package kd.bos.dataentity.resource;

/**
 * 多语言资源
 */
public final class ResManager {

    public static String loadKDString(String text, String resId, String project, Object... args) {
        return text;
    }
}
