// Stand-in for the host platform.
package kd.bos.form.operate;

import kd.bos.dataentity.OperateOption;

/**
 * 界面操作：操作标识与选项
 */
public abstract class AbstractOperate {

    private final String operateKey;
    private final OperateOption option;

    protected AbstractOperate(String operateKey, OperateOption option) {
        this.operateKey = operateKey;
        this.option = option;
    }

    public String getOperateKey() {
        return operateKey;
    }

    public OperateOption getOption() {
        return option;
    }
}
