// Stand-in for the host platform.
package kd.bos.list.plugin;

import java.util.EventObject;

import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.form.control.events.BeforeItemClickEvent;
import kd.bos.form.control.events.ItemClickEvent;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.events.MessageBoxClosedEvent;
import kd.bos.form.events.SetFilterEvent;
import kd.bos.list.BillList;
import kd.bos.list.IListView;
import kd.bos.list.events.BeforeShowBillFormEvent;

/**
 * 列表插件基类：宿主调用的空事件
 */
public abstract class AbstractListPlugin {

    private IListView view;

    public IListView getView() {
        return view;
    }

    public void setView(IListView view) {
        this.view = view;
    }

    public ListSelectedRowCollection getSelectedRows() {
        return ((BillList) view.getControl("billlistap")).getSelectedRows();
    }

    /**
     * This stub's body is empty, so no listener is registered; the platform adds item click
     * listeners to the named controls.
     */
    public void addItemClickListeners(String... keys) {
    }

    public void initialize() {
    }

    public void registerListener(EventObject e) {
    }

    public void afterCreateNewData(EventObject e) {
    }

    public void setFilter(SetFilterEvent e) {
    }

    public void beforeShowBill(BeforeShowBillFormEvent e) {
    }

    public void beforeItemClick(BeforeItemClickEvent evt) {
    }

    public void itemClick(ItemClickEvent evt) {
    }

    public void beforeDoOperation(BeforeDoOperationEventArgs args) {
    }

    public void afterDoOperation(AfterDoOperationEventArgs args) {
    }

    public void confirmCallBack(MessageBoxClosedEvent event) {
    }
}
