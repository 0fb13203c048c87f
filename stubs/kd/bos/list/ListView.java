// Stand-in for the host platform.
package kd.bos.list;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kd.bos.dataentity.OperateOption;
import kd.bos.form.ConfirmCallBackListener;
import kd.bos.form.FormShowParameter;
import kd.bos.form.MessageBoxOptions;
import kd.bos.form.MessageBoxResult;
import kd.bos.form.control.events.BeforeItemClickEvent;
import kd.bos.form.control.events.ItemClickEvent;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.events.MessageBoxClosedEvent;
import kd.bos.form.operate.AbstractOperate;
import kd.bos.list.plugin.AbstractListPlugin;

/**
 * 一个插件的列表视图：记录显示的内容，并像宿主一样把点击、操作与确认应答交给插件
 */
public class ListView implements IListView, ITreeListView {

    public final List<String> messages = new ArrayList<>();
    public final List<String> tips = new ArrayList<>();
    public final List<String> successes = new ArrayList<>();
    public final List<FormShowParameter> forms = new ArrayList<>();
    public final Set<String> hidden = new HashSet<>();
    public final List<String> operations = new ArrayList<>();
    public String confirm;
    private ConfirmCallBackListener confirmListener;
    private final AbstractListPlugin plugin;
    private final BillList billList = new BillList();
    private final TreeModel treeModel = new TreeModel("root");

    public ListView(AbstractListPlugin plugin) {
        this.plugin = plugin;
        plugin.setView(this);
    }

    /**
     * 点击工具栏按钮：未被取消时执行 itemClick，返回是否执行
     */
    public boolean click(String itemKey) {
        BeforeItemClickEvent before = new BeforeItemClickEvent(this, itemKey);
        plugin.beforeItemClick(before);
        if (!before.isCancel()) {
            plugin.itemClick(new ItemClickEvent(this, itemKey));
        }
        return !before.isCancel();
    }

    /**
     * 应答打开的确认框
     */
    public void answer(MessageBoxResult result) {
        ConfirmCallBackListener listener = confirmListener;
        confirm = null;
        confirmListener = null;
        listener.getPlugin().confirmCallBack(new MessageBoxClosedEvent(this, listener.getCallBackId(), result));
    }

    public BillList getBillList() {
        return billList;
    }

    @Override
    public TreeModel getTreeModel() {
        return treeModel;
    }

    @Override
    public ITreeListView getTreeListView() {
        return this;
    }

    @Override
    public Object getControl(String key) {
        // Only the key billlistap returns a control in this stub; any other key returns null,
        // where the platform looks up the control with that key.
        return "billlistap".equals(key) ? billList : null;
    }

    @Override
    public void showMessage(String message) {
        messages.add(message);
    }

    @Override
    public void showTipNotification(String message) {
        tips.add(message);
    }

    @Override
    public void showTipNotification(String message, int millis) {
        // This stub ignores the duration argument; the platform shows the tip for that long.
        tips.add(message);
    }

    @Override
    public void showSuccessNotification(String message, int millis) {
        successes.add(message);
    }

    @Override
    public void showConfirm(String message, MessageBoxOptions options, ConfirmCallBackListener listener) {
        confirm = message;
        confirmListener = listener;
    }

    @Override
    public void showForm(FormShowParameter parameter) {
        forms.add(parameter);
    }

    @Override
    public void setVisible(Boolean visible, String... keys) {
        // This stub only records keys in hidden; no control is shown or hidden.
        for (String key : keys) {
            if (visible) {
                hidden.remove(key);
            } else {
                hidden.add(key);
            }
        }
    }

    @Override
    public void invokeOperation(String operateKey) {
        invokeOperation(operateKey, OperateOption.create());
    }

    @Override
    public void invokeOperation(String operateKey, OperateOption option) {
        operations.add(operateKey);
        // This stub runs only the plugin's before and after events; the platform's operation
        // service, with its validation and saving, does not run.
        AbstractOperate operate = new AbstractOperate(operateKey, option) {
        };
        BeforeDoOperationEventArgs before = new BeforeDoOperationEventArgs(operate);
        plugin.beforeDoOperation(before);
        if (!before.isCancel()) {
            plugin.afterDoOperation(new AfterDoOperationEventArgs(operate));
        }
    }
}
