// Stand-in for the host platform: a plain in-memory replacement that lets the plug-ins run here.
package kd.bos.form;

/**
 * 界面打开方式
 */
public enum ShowType {
    MainNewTabPage, Modal
}
