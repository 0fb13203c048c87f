// Stand-in for the host platform.
package kd.bos.bill;

/**
 * 单据操作状态
 */
public enum BillOperationStatus {
    ADDNEW, EDIT, AUDIT
}
