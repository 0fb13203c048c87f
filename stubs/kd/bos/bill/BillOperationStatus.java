// Stand-in for the host platform: a plain in-memory replacement that lets the plug-ins run here.
package kd.bos.bill;

/**
 * 单据操作状态
 */
public enum BillOperationStatus {
    ADDNEW, EDIT, AUDIT
}
