// Stand-in for the host platform.
package kd.bos.list;

import kd.bos.dataentity.OperateOption;
import kd.bos.form.ConfirmCallBackListener;
import kd.bos.form.FormShowParameter;
import kd.bos.form.MessageBoxOptions;

/**
 * 列表视图
 */
public interface IListView {

    ITreeListView getTreeListView();

    Object getControl(String key);

    void showMessage(String message);

    void showTipNotification(String message);

    void showTipNotification(String message, int millis);

    void showSuccessNotification(String message, int millis);

    void showConfirm(String message, MessageBoxOptions options, ConfirmCallBackListener listener);

    void showForm(FormShowParameter parameter);

    void setVisible(Boolean visible, String... keys);

    void invokeOperation(String operateKey);

    void invokeOperation(String operateKey, OperateOption option);
}
