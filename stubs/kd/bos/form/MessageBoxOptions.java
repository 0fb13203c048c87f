// Stand-in for the host platform.
package kd.bos.form;

/**
 * 消息框按钮
 */
public enum MessageBoxOptions {
    YesNo
}
