// Stand-in for the host platform.
package kd.bos.form;

/**
 * 消息框应答
 */
public enum MessageBoxResult {
    Yes, No
}
