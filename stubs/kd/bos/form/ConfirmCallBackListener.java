// Stand-in for the host platform.
package kd.bos.form;

import kd.bos.list.plugin.AbstractListPlugin;

/**
 * 确认框回调：回调标识与接收应答的插件
 */
public class ConfirmCallBackListener {

    private final String callBackId;
    private final AbstractListPlugin plugin;

    public ConfirmCallBackListener(String callBackId, AbstractListPlugin plugin) {
        this.callBackId = callBackId;
        this.plugin = plugin;
    }

    public String getCallBackId() {
        return callBackId;
    }

    public AbstractListPlugin getPlugin() {
        return plugin;
    }
}
