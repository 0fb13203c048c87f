// Stand-in for the host platform: a plain in-memory replacement that lets the plug-ins run here.
package kd.bos.dataentity.resource;

/**
 * 多语言资源
 */
public final class ResManager {

    public static String loadKDString(String text, String resId, String project, Object... args) {
        return text;
    }
}
