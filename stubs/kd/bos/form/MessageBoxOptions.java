// Stand-in for the host platform: a plain in-memory replacement that lets the plug-ins run here.
package kd.bos.form;

/**
 * 消息框按钮
 */
public enum MessageBoxOptions {
    YesNo
}
