// Stand-in for the host platform.
package kd.bos.form;

/**
 * 界面关闭回调
 */
public class CloseCallBack {
}
