// Stand-in for the host platform.
package kd.bos.form;

/**
 * 界面打开方式
 */
public enum ShowType {
    MainNewTabPage, Modal
}
