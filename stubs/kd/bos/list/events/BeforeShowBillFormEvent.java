// Stand-in for the host platform.
package kd.bos.list.events;

import java.util.EventObject;

import kd.bos.bill.BillOperationStatus;

/**
 * 打开单据前事件，可取消；参数含单据状态与主键
 */
public class BeforeShowBillFormEvent extends EventObject {

    private final Parameter parameter;
    private boolean cancel;

    public BeforeShowBillFormEvent(Object source, BillOperationStatus billStatus, Object pkId) {
        super(source);
        this.parameter = new Parameter(billStatus, pkId);
    }

    public Parameter getParameter() {
        return parameter;
    }

    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    /**
     * 单据显示参数
     */
    public static class Parameter {

        private final BillOperationStatus billStatus;
        private final Object pkId;

        Parameter(BillOperationStatus billStatus, Object pkId) {
            this.billStatus = billStatus;
            this.pkId = pkId;
        }

        public BillOperationStatus getBillStatus() {
            return billStatus;
        }

        public Object getPkId() {
            return pkId;
        }
    }
}
