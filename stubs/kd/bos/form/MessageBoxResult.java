// Stand-in for the host platform: a plain in-memory replacement that lets the plug-ins run here.
package kd.bos.form;

/**
 * 消息框应答
 */
public enum MessageBoxResult {
    Yes, No
}
