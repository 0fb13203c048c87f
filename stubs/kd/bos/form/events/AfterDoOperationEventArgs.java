// Stand-in for the host platform.
package kd.bos.form.events;

import java.util.EventObject;

import kd.bos.form.operate.AbstractOperate;

/**
 * 操作执行后事件
 */
public class AfterDoOperationEventArgs extends EventObject {

    public AfterDoOperationEventArgs(AbstractOperate source) {
        super(source);
    }
}
